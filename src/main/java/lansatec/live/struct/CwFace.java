/*
 * Public-field record of a face box (x, y, width and height) plus score and trackId.
 */
package lansatec.live.struct;

/**
 * 检测引擎输出的人脸
 */
public class CwFace {
    public int x;
    public int y;
    public int width;
    public int height;
    public float score;
    public int trackId;
}
