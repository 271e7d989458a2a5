/*
 * Keeps one detected card as BGR bytes with its width, height, score and card flag. Fields are
 * final and set only by the constructor, but the image array is kept by reference, so later writes
 * to it show through getCardImgData.
 */
package cn.lansatec.libproject.ocr.sdkuse.sdk;

/**
 * 检测到的卡片（bgr 图像）
 */
public class CardFrontData {
    private final int cardFlag;
    private final float score;
    private final byte[] cardImg;
    private final int cardW;
    private final int cardH;

    public CardFrontData(int cardFlag, float score, byte[] cardImg, int cardW, int cardH,
                         byte[] faceImg, int faceW, int faceH) {
        this.cardFlag = cardFlag;
        this.score = score;
        this.cardImg = cardImg;
        this.cardW = cardW;
        this.cardH = cardH;
    }

    public float getScore() {
        return score;
    }

    public byte[] getCardImgData() {
        return cardImg;
    }

    public int getCardWidth() {
        return cardW;
    }

    public int getCardHeight() {
        return cardH;
    }

    public int getCardFlag() {
        return cardFlag;
    }
}
