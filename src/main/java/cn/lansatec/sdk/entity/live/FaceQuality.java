/*
 * Keeps the native CwFaceQuality by reference, without copying its values.
 */
package cn.lansatec.sdk.entity.live;

import lansatec.live.struct.CwFaceQuality;

/**
 * 人脸质量分
 */
public class FaceQuality {
    private CwFaceQuality quality;

    public FaceQuality(CwFaceQuality quality) {
        this.quality = quality;
    }
}
