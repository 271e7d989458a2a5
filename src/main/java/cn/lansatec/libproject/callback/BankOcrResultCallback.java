/*
 * Receives a recognized bank card's info together with its image path.
 */
package cn.lansatec.libproject.callback;

import cn.lansatec.sdk.entity.ocr.BankCardInfo;

/**
 * 银行卡识别结果回调
 */
public interface BankOcrResultCallback {

    void onBankOcrDetFinished(BankCardInfo bankCardInfo, String imgPath);
}
