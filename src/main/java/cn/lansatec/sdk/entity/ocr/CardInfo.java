/*
 * Holds one card-capture result: card type, result code, quality score, the card image with its
 * size, and a BGR face image with its size. An optional JPEG can be attached later through a
 * chaining setter. getJpgFaceData encodes the BGR face buffer to JPEG through ImgUtil on each
 * call.
 */
package cn.lansatec.sdk.entity.ocr;

import android.graphics.Bitmap;

import cn.lansatec.util.ImgUtil;

/**
 * lansatec 拍卡信息
 *
 */

public class CardInfo {

    /**
     * 证件类型
     */
    private int cardType;
    /**
     * 结果码
     */
    private int result;
    /**
     * 拍摄质量信息
     */
    private float qualityScore;


    /**
     * 卡片图像数据
     */
    private byte[] cardData;
    /**
     * 图片的宽(像素数)
     */
    private int cardWidth;
    /**
     * 图片的高(像素数)
     */
    private int cardHeight;


    /**
     * bgr 格式的人脸图像数据
     */
    private byte[] faceData;
    /**
     * 图片的宽(像素数)
     */
    private int faceWidth;
    /**
     * 图片的高(像素数)
     */
    private int faceHeight;


    /**
     * The constructor does not set this field, so it stays null until setJpgData is called.
     * toString leaves it out.
     */
    private byte[] jpgData;


    /**
     * Stores the arrays by reference. faceWidth and faceHeight must describe faceData for
     * getJpgFaceData to encode it correctly.
     */
    public CardInfo(int cardType, int result, float qualityScore, byte[] cardData, int cardWidth, int cardHeight,
                    byte[] faceData, int faceWidth, int faceHeight) {
        this.cardType = cardType;
        this.result = result;
        this.qualityScore = qualityScore;
        this.cardData = cardData;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.faceData = faceData;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(float qualityScore) {
        this.qualityScore = qualityScore;
    }

    public byte[] getCardData() {
        return cardData;
    }

    public void setCardData(byte[] cardData) {
        this.cardData = cardData;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public void setFaceData(byte[] faceData) {
        this.faceData = faceData;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public int getFaceHeight() {
        return faceHeight;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public byte[] getJpgData() {
        return jpgData;
    }

    /**
     * Returns this so the call can be chained right after construction, unlike the other setters,
     * which return void.
     */
    public CardInfo setJpgData(byte[] jpgData) {
        this.jpgData = jpgData;
        return this;
    }

    /**
     * 返回 JPG 格式人脸数据
     */
    public byte[] getJpgFaceData() {
        // Encodes at quality 100 on every call without caching, and the result is not stored in
        // jpgData.
        return ImgUtil.bgrToBinary(faceData, faceWidth, faceHeight,
                Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    public String toString() {
        // Arrays appear only as their length, or 空 when null.
        return "CardInfo{" +
                "cardType=" + cardType +
                ", result=" + result +
                ", qualityScore=" + qualityScore +
                ", cardData=" + (cardData == null ? "空" : cardData.length) +
                ", cardWidth=" + cardWidth +
                ", cardHeight=" + cardHeight +
                ", faceData=" + (faceData == null ? "空" : faceData.length) +
                ", faceWidth=" + faceWidth +
                ", faceHeight=" + faceHeight +
                '}';
    }
}
