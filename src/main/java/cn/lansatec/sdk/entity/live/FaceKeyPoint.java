/*
 * Copies face keypoints from CwFacePoint structs into parallel x and y float arrays, keeping the
 * keypoint count and confidence. It can also join them into one comma-separated string.
 */
package cn.lansatec.sdk.entity.live;

import lansatec.live.struct.CwFacePoint;

import java.util.Locale;

public class FaceKeyPoint {

    /**
     * 关键点的个数
     */
    private int count;
    /**
     * 关键点置信度
     */
    private float score;
    /**
     * 人脸关键点横坐标数组
     */
    private float[] x;
    /**
     * 人脸关键点纵坐标数组
     */
    private float[] y;

    /**
     * The arrays are sized from cwKeypoints.length, not from nkeypt, so count can differ from
     * x.length. When the array is null or nkeypt is zero or negative, x and y stay null.
     */
    public FaceKeyPoint(CwFacePoint[] cwKeypoints, int nkeypt, float keypoint_score) {
        this.count = nkeypt;
        this.score = keypoint_score;
        if (cwKeypoints != null && nkeypt > 0) {
            x = new float[cwKeypoints.length];
            y = new float[cwKeypoints.length];
            for (int i = 0; i < cwKeypoints.length; i++) {
                x[i] = cwKeypoints[i].x;
                y[i] = cwKeypoints[i].y;
            }
        }
    }

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }

    public float[] getX() {
        return x;
    }

    public float[] getY() {
        return y;
    }

    @Override
    public String toString() {
        return "FaceKeyPoint{" +
                "count=" + count +
                ", score=" + score +
                ", faceKeyPtXs=" + (x == null ? "空" : x.length) +
                ", faceKeyPtYs=" + (y == null ? "空" : y.length) +
                '}';
    }

    /**
     * 获取关键点数据
     */
    public String  getKeyPointStr(){
        // The empty result happens when the constructor skipped the arrays.
        if (null == x || null == y) return "";

        StringBuilder keyXBuilder = new StringBuilder();
        StringBuilder keyYBuilder = new StringBuilder();

        for (int i = 0; i < x.length; i++) {
            keyXBuilder.append(x[i]);
            keyXBuilder.append(",");
            keyYBuilder.append(y[i]);
            keyYBuilder.append(",");
        }
        // All x values come first, each followed by a comma, then all y values the same way, then
        // the score with six decimals. For example, x={1.0,2.0}, y={3.0,4.0} and score 0.5 give
        // "1.0,2.0,3.0,4.0,0.500000".
        return String.format(Locale.CHINA, "%s%s%f",keyXBuilder.toString(),keyYBuilder.toString(),score);
    }
}
