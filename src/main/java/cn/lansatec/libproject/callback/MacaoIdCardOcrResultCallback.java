/*
 * Ends a Macao ID card recognition in one of three ways: the user cancels, it fails with a code,
 * or it delivers the recognized info with the capture details.
 */
package cn.lansatec.libproject.callback;

import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;

/**
 * 澳门身份证识别结果回调
 */
public interface MacaoIdCardOcrResultCallback {

    void onUserCancel();

    /**
     * 识别失败（-6：SDK初始化失败）
     */
    void onFail(int errorCode);

    /**
     * 识别结束；在线识别时 info 为 null
     */
    void onRecog(MacaoIdcardInfo info, MacaoCaptureInfo captureInfo);
}
