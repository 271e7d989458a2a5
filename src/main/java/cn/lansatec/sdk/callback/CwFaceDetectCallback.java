package cn.lansatec.sdk.callback;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * Receives the result of each face detection pass, along with the frame that was examined.
 */
public interface CwFaceDetectCallback {

    /**
     * @param status      下一阶段状态：1 当前阶段通过，0 正常，其余为提示或攻击（负数）
     * @param otherStatus 检测错误码
     * @param faceCount   人脸个数
     * @param faces       人脸信息，没有人脸时为 null
     * @param frame       检测的帧
     */
    void onFaceDetect(int status, int otherStatus, int faceCount, FaceInfo[] faces, FaceDetectFrame frame);
}
