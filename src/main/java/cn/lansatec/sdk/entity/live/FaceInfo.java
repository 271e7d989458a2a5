/*
 * Copies each field from a native CwFace; a null face leaves all fields at zero.
 */
package cn.lansatec.sdk.entity.live;

import lansatec.live.struct.CwFace;

/**
 * 检测到的人脸：位置、置信度、跟踪 id
 */
public class FaceInfo {
    private int x;
    private int y;
    private int width;
    private int height;
    private float score;
    private int trackId;

    public FaceInfo(CwFace face) {
        if (face != null) {
            x = face.x;
            y = face.y;
            width = face.width;
            height = face.height;
            score = face.score;
            trackId = face.trackId;
        }
    }
}
