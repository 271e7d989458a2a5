/*
 * Immutable record of one camera frame and its detection parameters, stamped with the wall-clock
 * time at construction. compareTo orders newer timestamps first, so a sorted collection or
 * priority queue of frames yields the latest one first.
 */
package cn.lansatec.sdk.entity.live;

/**
 * One camera frame queued for detection; newer frames come first.
 */
public class FaceDetectFrame implements Comparable<FaceDetectFrame> {
    private final byte[] data;
    private final int dataLen;
    private final int width;
    private final int height;
    private final int mirror;
    private final int format;
    private final int angle;
    private final int ops;
    private final int stage;
    private final int maxFaceNum;
    private final long timestamp;

    public FaceDetectFrame(byte[] data, int dataLen, int width, int height, int mirror, int format,
                           int angle, int ops, int stage, int maxFaceNum) {
        this.data = data;
        this.dataLen = dataLen;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.format = format;
        this.angle = angle;
        this.ops = ops;
        this.stage = stage;
        this.maxFaceNum = maxFaceNum;
        // The stamp is the time of construction, not a capture time taken from the camera.
        this.timestamp = System.currentTimeMillis();
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public int getAngle() {
        return angle;
    }

    public int getMirror() {
        return mirror;
    }

    public int getOps() {
        return ops;
    }

    public int getStage() {
        return stage;
    }

    public int getMaxFaceNum() {
        return maxFaceNum;
    }

    @Override
    public int compareTo(FaceDetectFrame other) {
        // Compares instead of subtracting, avoiding long overflow; with stamps 1000 and 2000 the
        // older frame gets 1 and sorts after, and frames built in the same millisecond tie.
        return timestamp < other.timestamp ? 1 : (timestamp == other.timestamp ? 0 : -1);
    }
}
