/*
 * Receives a recognized ID card's info together with its image path.
 */
package cn.lansatec.libproject.callback;

import cn.lansatec.sdk.entity.ocr.IdCardInfo;

/**
 * 身份证识别结果回调
 */
public interface IDCardOcrResultCallback {

    void onIDCardOcrDetFinished(IdCardInfo idCardInfo, String imgPath);
}
