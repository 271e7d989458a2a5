package cn.lansatec.libproject.callback;

import cn.lansatec.sdk.entity.ocr.CardInfo;

/**
 * 卡片拍照事件回调
 */
public interface CardCaptureCallback {

    /**
     * 拍照失败（-701：SDK初始化失败）
     */
    void onCaptureFail(int errorCode);

    /**
     * 在线识别时返回拍到的卡片
     */
    void onCardCaptureCallback(CardInfo cardInfo, String savedImagePath);

    /**
     * 用户取消
     */
    void onCaptureCancel();
}
