/*
 * Recognition step for bank cards: it takes the card image cropped by detection and runs the
 * bank-card recognizer on it with the given handle and flags. It returns the filled result only
 * when bank name, card name, card type and card number are all non-empty. Every failure is logged
 * and yields null.
 */
package cn.lansatec.libproject.ocr.sdkuse.impl;

import android.text.TextUtils;

import lansatec.ocr.api.CwApiBankcard;
import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetBankcard;
import lansatec.ocr.struct.CwRetBase;

import cn.lansatec.libproject.ocr.sdkuse.sdk.CardFrontData;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IRecogBase;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IRecogInterface;
import cn.lansatec.util.Logs;

public class WorkBankCard implements IRecogBase {
    //调测日志
    final String TAG = this.getClass().getSimpleName();
    //识别回调
    IRecogInterface _recog_callback = null;

    @Override
    public void setRecogCallBack(IRecogInterface callBack) {
        // 回调 动作外抛
        _recog_callback = callBack;
    }

    @Override
    public CwRetBase doWork(long hCwHandle, CardFrontData tagData, int flags) {
        //检测结果为空则退出
        if (null == tagData) {
            Logs.W("doWork", "失败：检测未通过");
            return null;
        }

        //识别
        CwHandle pCwHandle = new CwHandle();
        pCwHandle.setHanlde(hCwHandle);
        // A handle value of zero returns null before the callback fires.
        if (null == pCwHandle || pCwHandle.getHanlde() == 0) {
            Logs.E(TAG, "failed：没有句柄");
            return null;
        }
        //动作外抛
        if (null != _recog_callback) {
            // Called before recognition, so it fires even when recognition then fails.
            _recog_callback.onRecoging();
        }
        CwRetBankcard pAllInfo = new CwRetBankcard();
        int ret_code = CwApiBankcard.instance().recogBankcard(pCwHandle,
                tagData.getCardImgData(),
                tagData.getCardWidth(),
                tagData.getCardHeight(),
                flags,
                pAllInfo);
        // Any nonzero return code counts as failure, and the partly filled result is dropped.
        if (0 != ret_code) {
            Logs.W("doWork", "失败：银行卡信息识别");
            return null;
        }

        //字段校验
        String sBankName = pAllInfo.bankName;
        String sCardName = pAllInfo.cardName;
        String sCardType = pAllInfo.cardType;
        String sCardNum = pAllInfo.cardNum;
        // Both null and "" fail TextUtils.isEmpty, so a result missing any one of the four fields
        // is rejected.
        boolean bOk = !(TextUtils.isEmpty(sBankName) ||
                TextUtils.isEmpty(sCardName) ||
                TextUtils.isEmpty(sCardType) ||
                TextUtils.isEmpty(sCardNum));
        if (!bOk) {
            Logs.W("doWork", "失败：字段信息不完整");
            return null;
        }

        return pAllInfo;
    }
}
