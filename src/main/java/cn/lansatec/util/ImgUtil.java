/*
 * Converts packed BGR frames into ARGB bitmaps, encodes bitmaps to compressed bytes or a JPEG
 * file, and crops a scaled box around a rectangle. bgrToBinary chains conversion and encoding,
 * then recycles the intermediate bitmap; cwClipBitmap clamps its crop to the source and falls back
 * to the whole image.
 */
package cn.lansatec.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * BGR data: 3 bytes per pixel in B, G, R order, rows without padding.
 */
public class ImgUtil {

    /**
     * Reads three bytes per pixel, so bgr must hold at least width*height*3 bytes or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Bitmap bgrToBitmap(byte[] bgr, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int b = bgr[i * 3] & 0xFF;
            int g = bgr[i * 3 + 1] & 0xFF;
            int r = bgr[i * 3 + 2] & 0xFF;
            // Masking with 0xFF turns signed bytes into 0..255; e.g. B=0x10, G=0x20, R=0x30 packs
            // to 0xFF302010 with full alpha.
            pixels[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap byteArrayBGRToBitmap(byte[] bgr, int width, int height) {
        return bgrToBitmap(bgr, width, height);
    }

    public static byte[] bitmapToByte(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }

    public static byte[] bgrToBinary(byte[] bgr, int width, int height, Bitmap.CompressFormat format, int quality) {
        Bitmap bitmap = bgrToBitmap(bgr, width, height);
        byte[] data = bitmapToByte(bitmap, format, quality);
        // The bitmap is only an intermediate here, so it is recycled once its bytes are taken.
        bitmap.recycle();
        return data;
    }

    public static boolean saveJPGE_After(Bitmap bitmap, String path, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Returns compress's own result; an IOException opening the path is logged and yields
            // false, and the stream is closed in every case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LoggerUtil.e("ImgUtil.saveJPGE_After：" + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 以人脸框中心为中心，宽高分别放大 scaleW、scaleH 倍后裁剪（不超出原图）
     *
     * @param outRect 不为空时写入实际裁剪区域
     * @return 新的 Bitmap
     */
    public static Bitmap cwClipBitmap(Bitmap src, int x, int y, int width, int height,
                                      float scaleW, float scaleH, Rect outRect) {
        float cx = x + width / 2f;
        float cy = y + height / 2f;
        float halfW = width * scaleW / 2f;
        float halfH = height * scaleH / 2f;
        // Example: x=100, width=50, scaleW=2 gives cx=125 and halfW=50, so left=75 and right=175
        // before clamping to the image.
        int left = Math.max(0, Math.round(cx - halfW));
        int top = Math.max(0, Math.round(cy - halfH));
        int right = Math.min(src.getWidth(), Math.round(cx + halfW));
        int bottom = Math.min(src.getHeight(), Math.round(cy + halfH));
        // A box wholly outside the image clamps to an empty or inverted range; the whole image is
        // used instead.
        if (right <= left || bottom <= top) {
            left = 0;
            top = 0;
            right = src.getWidth();
            bottom = src.getHeight();
        }
        if (outRect != null) {
            outRect.set(left, top, right, bottom);
        }
        Bitmap clip = Bitmap.createBitmap(src, left, top, right - left, bottom - top);
        // 调用方会回收原图，所以不能返回原图本身
        return clip == src ? src.copy(src.getConfig(), false) : clip;
    }
}
