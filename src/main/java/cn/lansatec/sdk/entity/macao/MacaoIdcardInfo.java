/*
 * Holds the face JPEG bytes, stored by reference through the setter.
 */
package cn.lansatec.sdk.entity.macao;

/**
 * 澳门身份证信息
 */
public class MacaoIdcardInfo {
    /**
     * 人脸JPG
     */
    private byte[] faceJpgData;

    public void setFaceJpgData(byte[] faceJpgData) {
        this.faceJpgData = faceJpgData;
    }
}
