/*
 * Public-field frame record holding format, mirror and angle wrappers, width and height, pixel
 * bytes with their length, coordMap, stage flag and timestamp, all null or zero until set.
 */
package lansatec.live.struct;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

/**
 * 输入检测引擎的一帧图像
 */
public class CwImage {
    public CwImageFormat format;
    public CwImageMirror mirror;
    public CwImageAngle angle;
    public int width;
    public int height;
    public byte[] data;
    public int dataLen;
    public int coordMap;
    /**
     * 当前检测阶段：1 准备，2/4/8/16 动作
     */
    public int stageflag;
    public long timestamp;
}
