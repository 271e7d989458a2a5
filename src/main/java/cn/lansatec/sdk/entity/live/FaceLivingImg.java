/*
 * Holds a snapshot of one liveness frame copied from a LivingImageFrame: pixel bytes, size, head
 * pose angles, face box, tracking id, stage and keypoints. FaceKeyPoint and FaceQuality wrappers
 * are built from these at construction. The encoders read the pixel buffer as three bytes per
 * pixel in B, G, R order and convert it to ARGB in a Bitmap. They then compress either the whole
 * frame or a face crop made through ImgUtil to JPEG. If the frame passed in is null, every field
 * keeps its default value and both wrappers stay null.
 */
package cn.lansatec.sdk.entity.live;

import android.graphics.Bitmap;

import lansatec.live.struct.CwFacePoint;
import lansatec.live.struct.CwFaceQuality;
import lansatec.live.struct.LivingImageFrame;

import cn.lansatec.util.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * 活体帧数据
 *
 */

public class FaceLivingImg {

    /**
     * 帧数据
     */
    private byte[] data;
    /**
     * 宽度
     */
    private int width;
    /**
     * 高度
     */
    private int height;
    /**
     * 通道信息
     */
    private int nChannels;
    /**
     * 关键点
     */
    private CwFacePoint[] cwKeypoints;
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 上下旋转角
     */
    private float pitch;
    /**
     * 左右旋转角
     */
    private float yaw;
    /**
     * 平面内旋转角
     */
    private float roll;
    /**
     * 关键点个数
     */
    private int nkeypt;
    /**
     * 关键点综合置信度
     */
    private float keypoint_score;
    /**
     * 人脸的跟踪id
     */
    private int faceId;

    /**
     * 人脸框左上角x
     */
    private int rect_x;
    /**
     * 人脸框左上角y
     */
    private int rect_y;

    /**
     * 人脸框宽度
     */
    private int rect_width;

    /**
     * 人脸框高度
     */
    private int rect_height;

    /**
     * 该帧所属的阶段
     */
    private int stage;

    /**
     * The constructor only reads this to build the FaceQuality wrapper.
     */
    private CwFaceQuality cwQuality;

    //对其他数据的索引

    FaceQuality quality;
    /**
     * Like quality above, this is a package-visible wrapper built from the copied fields, and it
     * stays null when the frame was null.
     */
    FaceKeyPoint keyPoint;

    /**
     * The constructor copies references, not contents: data and cwKeypoints are the frame's own
     * arrays.
     */
    @SuppressWarnings("ConstantConditions") public FaceLivingImg(LivingImageFrame cwFrame) {
        if (cwFrame != null) {
            this.data = cwFrame.data;
            this.width = cwFrame.width;
            this.height = cwFrame.height;
            this.nChannels = cwFrame.nChannels;
            this.cwKeypoints = cwFrame.keypoints;
            this.timestamp = cwFrame.timestamp;
            this.pitch = cwFrame.pitch;
            this.yaw = cwFrame.yaw;
            this.roll = cwFrame.roll;
            this.nkeypt = cwFrame.nkeypt;
            this.keypoint_score = cwFrame.keypoint_score;
            this.faceId = cwFrame.faceId;
            this.rect_x = cwFrame.rect_x;
            this.rect_y = cwFrame.rect_y;
            this.rect_width = cwFrame.rect_width;
            this.rect_height = cwFrame.rect_height;
            this.stage = cwFrame.stage;
            this.cwQuality = cwFrame.quality;
            // These wrappers must be built after the fields above, because they read cwKeypoints,
            // nkeypt, keypoint_score and cwQuality from this object.
            this.keyPoint = new FaceKeyPoint(cwKeypoints, nkeypt, keypoint_score);
            this.quality = new FaceQuality(cwQuality);
        }

    }

    /**
     * Expects data to hold at least width*height*3 bytes in B, G, R order; nChannels is not
     * consulted. quality goes straight to Bitmap.compress, which takes values from 0 to 100.
     */
    public byte[] getJpgData(int quality) {
        int[] bgr = new int[width * height * 1];
        int range = height * width;
        for (int i = 0; i < range; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes 255.
            int B = 0x000000FF & data[i * 3];
            int G = 0x000000FF & data[i * 3 + 1];
            int R = 0x000000FF & data[i * 3 + 2];
            if (B < 0) {
                B = 0;
            } else if (B > 255) {
                B = 255;
            }
            if (G < 0) {
                G = 0;
            } else if (G > 255) {
                G = 255;
            }
            if (R < 0) {
                R = 0;
            } else if (R > 255) {
                R = 255;
            }
            // Packs an opaque ARGB pixel with alpha 0xFF, then R, G and B. For example, B=16, G=32
            // and R=64 give 0xFF402010.
            bgr[i] = 0xff000000 + (R << 16) + (G << 8) + B;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width, so the rows are read back to back with no padding.
        bitmap.setPixels(bgr, 0, width, 0, 0, width, height);

        //编码为JPG
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        return baos.toByteArray();
    }

    public String getKeyPointStr() {
        // The result is the keypoint string followed by pitch, yaw and roll with six decimals
        // each. When keyPoint has no coordinates, the result starts with a comma because
        // FaceKeyPoint returns an empty string. If the object was built from a null frame,
        // keyPoint is null and this call throws NullPointerException.
        return String.format(Locale.CHINA, "%s,%f,%f,%f", keyPoint.getKeyPointStr(), pitch, yaw, roll);
    }

    /**
     * Does the same BGR-to-ARGB conversion as getJpgData, then crops around the face box, passing
     * factors 1.5f and 1.8f to ImgUtil.cwClipBitmap, before encoding to JPEG.
     */
    public byte[] getClipFaceData(int quality) {
        int[] bgr = new int[width * height * 1];
        int range = height * width;
        for (int i = 0; i < range; i++) {
            int B = 0x000000FF & data[i * 3];
            int G = 0x000000FF & data[i * 3 + 1];
            int R = 0x000000FF & data[i * 3 + 2];
            if (B < 0) {
                B = 0;
            } else if (B > 255) {
                B = 255;
            }
            if (G < 0) {
                G = 0;
            } else if (G > 255) {
                G = 255;
            }
            if (R < 0) {
                R = 0;
            } else if (R > 255) {
                R = 255;
            }
            bgr[i] = 0xff000000 + (R << 16) + (G << 8) + B;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(bgr, 0, width, 0, 0, width, height);
        //截图，并裁边适应显示
        Bitmap faceBitmap = ImgUtil.cwClipBitmap(bitmap, rect_x, rect_y, rect_width, rect_height,
                1.5f, 1.8f, null);
        // The full-frame bitmap is recycled once the crop exists, and the crop is recycled after
        // it is encoded, so both pixel buffers are released before returning.
        bitmap.recycle();
        byte[] result = ImgUtil.bitmapToByte(faceBitmap, Bitmap.CompressFormat.JPEG, quality);
        faceBitmap.recycle();
        return result;
    }


    public byte[] getData() {
        return data;
    }

    /**
     * This replaces the pixel buffer without changing width or height, so the new buffer must
     * match the size and layout the encoders expect.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getnChannels() {
        return nChannels;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getPitch() {
        return pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    public int getNkeypt() {
        return nkeypt;
    }

    public float getKeypoint_score() {
        return keypoint_score;
    }

    public int getFaceId() {
        return faceId;
    }

    public int getRect_x() {
        return rect_x;
    }

    public int getRect_y() {
        return rect_y;
    }

    public int getRect_width() {
        return rect_width;
    }

    public int getRect_height() {
        return rect_height;
    }

    public int getStage() {
        return stage;
    }

    public FaceKeyPoint getKeyPoint() {
        return keyPoint;
    }

    public FaceQuality getQuality() {
        return quality;
    }
}
