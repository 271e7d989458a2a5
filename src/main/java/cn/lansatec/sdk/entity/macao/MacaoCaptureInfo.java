/*
 * Holds one card capture: result code, score, position in the preview, BGR bytes and size. Only
 * the result has a setter, and getRect returns the stored Rect itself, so changing it changes this
 * object.
 */
package cn.lansatec.sdk.entity.macao;

import android.graphics.Rect;

/**
 * 澳门身份证抓拍信息
 */
public class MacaoCaptureInfo {
    /**
     * 结果码：0 检测到卡片（识别后：识别成功）
     */
    private int result;
    private float score;
    /**
     * 卡片在预览图中的位置
     */
    private Rect rect = new Rect();
    /**
     * bgr 格式的卡片图像数据
     */
    private byte[] data;
    private int width;
    private int height;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public float getScore() {
        return score;
    }

    public Rect getRect() {
        return rect;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
