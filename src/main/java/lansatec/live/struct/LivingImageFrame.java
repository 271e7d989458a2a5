/*
 * Public-field record that pairs pixel bytes, size and channel count with keypoints and their
 * count and score. It also holds pitch, yaw and roll, a face box split into rect fields, faceId,
 * stage, quality and timestamp.
 */
package lansatec.live.struct;

/**
 * 检测引擎保存的活体图像（BGR）及其人脸信息
 */
public class LivingImageFrame {
    public byte[] data;
    public int width;
    public int height;
    public int nChannels;
    public CwFacePoint[] keypoints;
    public long timestamp;
    public float pitch;
    public float yaw;
    public float roll;
    public int nkeypt;
    public float keypoint_score;
    public int faceId;
    public int rect_x;
    public int rect_y;
    public int rect_width;
    public int rect_height;
    public int stage;
    public CwFaceQuality quality;
}
