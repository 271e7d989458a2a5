/*
 * Reports the liveness outcome: success with a LiveInfo, failure with an error code, or cancel
 * with a reason.
 */
package cn.lansatec.libproject.callback;

import cn.lansatec.libproject.entity.LiveInfo;

/**
 * 活体检测结果回调。618/706/攻击 在检测线程回调，其余在主线程回调。
 */
public interface FrontDetectCallback {

    void onLivenessSuccess(LiveInfo liveInfo);

    void onLivenessFail(int errorCode);

    /**
     * @param reason 0 准备页面返回，1 检测页面返回
     */
    void onLivenessCancel(int reason);
}
