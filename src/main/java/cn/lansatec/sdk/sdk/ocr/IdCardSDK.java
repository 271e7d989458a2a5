/*
 * Wraps the native ID-card recognition API around one handle stored as a long. cwInit copies the
 * model assets and creates the handle, cwRecogIdCard reads the fields from a captured card image
 * held in a CardInfo, and cwRelease destroys the handle. mHandle equal to 0 means uninitialized,
 * and each native call wraps it in a fresh CwHandle. Errors go to a static callback that all
 * instances share.
 */
package cn.lansatec.sdk.sdk.ocr;

import android.content.Context;

import lansatec.ocr.api.CwApiIdcard;
import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetIdcard;

import cn.lansatec.sdk.SdkType;
import cn.lansatec.sdk.callback.CwNativeErrorCallback;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

public class IdCardSDK {

    private static final int OCR_SDK_UNINITIALIZED_ERR = -1;

    private static final String MODEL_ASSETS_DIR = "id_card_models";

    private long mHandle;
    private static CwNativeErrorCallback mCwNativeErrorCallback;

    public final long getHandle() {
        return mHandle;
    }

    public boolean cwInit(Context context, String licFileName) {
        boolean ret;
        String assetsModelSavePath = context.getFilesDir().getAbsolutePath() + File.separator;
        AssetsUtil.copyAsset(context, MODEL_ASSETS_DIR, assetsModelSavePath);

        // A repeated init destroys the old handle first. That release also sets the shared
        // callback to null.
        if (0 != mHandle) {
            cwRelease();
        }

        CwHandle cwHandle = new CwHandle();
        int ret2 = CwApiIdcard.instance().createIdcardHandle(cwHandle, licFileName, assetsModelSavePath + MODEL_ASSETS_DIR);
        // Both a zero status and a nonzero handle are needed for true. If the status is zero but
        // the handle is 0, the method returns false with no callback.
        ret = (0 == ret2);
        if (0 != ret2) {
            cwOnNativeErrorCallback(ret2, "cwCreateHandle", "createIdCardRecog");
            return false;
        }
        mHandle = cwHandle.getHanlde();
        ret = ret && (mHandle != 0);
        return ret;
    }

    public boolean cwRelease() {
        boolean ret = false;
        if (0 == mHandle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwDestroyHandle", "NULL");
            return ret;
        } else {
            CwHandle cwHandle = new CwHandle();
            cwHandle.setHanlde(mHandle);
            int ret2 = CwApiIdcard.instance().destroyIdcardHandle(cwHandle);
            ret = (0 == ret2);
        }
        // Cleared even if the destroy call fails, so the stale value is never destroyed twice.
        mHandle = 0;
        cwSetErrorCallback(null);
        return ret;
    }

    public IdCardInfo cwRecogIdCard(CardInfo cardInfo) {
        if (0 == mHandle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwRecogBacnkCard", "NULL");
            return null;
        }
        CwHandle cwHandle = new CwHandle();
        cwHandle.setHanlde(mHandle);

        CwRetIdcard cwRetIdcard = new CwRetIdcard();

        int ret = CwApiIdcard.instance().recogIdcard(cwHandle, cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight(),
                1, cardInfo.getCardType() == 0 ? 0 : 1, cwRetIdcard);
        // Unlike the bank-card path, a nonzero status returns null. The native code is dropped and
        // no callback fires.
        if (ret == 0) {
            return new IdCardInfo(cwRetIdcard, ret);
        }
        return null;
    }

    public String cwGetVersion() {
        String ver = "";
        StringBuilder stringBuilder = new StringBuilder();
        // Returns an empty string when the native version call fails.
        if (0 == CwApiIdcard.instance().getIdcardVersion(stringBuilder)) {
            ver = stringBuilder.toString();
        }
        return ver;
    }

    public void cwSetErrorCallback(CwNativeErrorCallback callback) {
        mCwNativeErrorCallback = callback;
    }

    private static void cwOnNativeErrorCallback(int errCode, String funcName, String Info) {
        if (null != mCwNativeErrorCallback) {
            mCwNativeErrorCallback.onNativeErrorCallback(SdkType.ID_CARD_RECOG_SDK, errCode, funcName, Info);
        }
    }
}
