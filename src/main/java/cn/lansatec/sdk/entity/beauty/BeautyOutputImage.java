/*
 * Holds processed pixel bytes and their size, exposed only through getters.
 */
package cn.lansatec.sdk.entity.beauty;

/**
 * 美颜输出帧（由美颜引擎填写）
 */
public class BeautyOutputImage {
    private byte[] data;
    private int width;
    private int height;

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
