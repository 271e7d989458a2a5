/*
 * Recognition step for ID cards: it runs the ID-card recognizer on the card image cropped by
 * detection and passes the card flag along, so front (0) and back (1) are read accordingly. It
 * returns the result only if it passes a field check for that side. Every failure is logged and
 * yields null.
 */
package cn.lansatec.libproject.ocr.sdkuse.impl;

import android.text.TextUtils;

import lansatec.ocr.api.CwApiIdcard;
import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetBase;
import lansatec.ocr.struct.CwRetIdcard;

import cn.lansatec.libproject.ocr.sdkuse.sdk.CardFrontData;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IRecogBase;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IRecogInterface;
import cn.lansatec.util.Logs;

public class WorkIdCard implements IRecogBase {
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
            // Fires before recognition, even if recognition then fails.
            _recog_callback.onRecoging();
        }
        CwRetIdcard pAllInfo = new CwRetIdcard();
        int ret_code = CwApiIdcard.instance().recogIdcard(pCwHandle,
                tagData.getCardImgData(),
                tagData.getCardWidth(),
                tagData.getCardHeight(),
                flags,
                tagData.getCardFlag(),
                pAllInfo);
        if (0 != ret_code) {
            Logs.W("doWork", "失败：身份证信息识别");
            return null;
        }

        //字段校验：正面不校验，背面校验签发机关和有效期，其他类型失败
        boolean bOk = true;
        // The back needs the issuing authority and both validity dates to be non-empty. The front
        // is accepted as it is, and any other flag is rejected, but only after recognition has
        // already run.
        if (1 == tagData.getCardFlag()) {
            bOk = !(TextUtils.isEmpty(pAllInfo.authority) ||
                    TextUtils.isEmpty(pAllInfo.validdate1) ||
                    TextUtils.isEmpty(pAllInfo.validdate2));
        } else if (0 != tagData.getCardFlag()) {
            bOk = false;
        }
        if (!bOk) {
            Logs.W("doWork", "失败：字段信息不完整");
            return null;
        }

        return pAllInfo;
    }
}
