/*
 * Wraps the native bank-card recognition API around a single handle stored as a long. cwInit
 * copies the model assets into app storage and creates the handle, cwRecogBankCard runs
 * recognition on a card image already held in a CardInfo, and cwRelease destroys the handle. Each
 * native call rebuilds a temporary CwHandle from mHandle, so a value of 0 is the only marker for
 * "not initialized". Errors are reported through a static callback that every instance shares.
 */
package cn.lansatec.sdk.sdk.ocr;

import android.content.Context;

import lansatec.ocr.api.CwApiBankcard;
import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetBankcard;

import cn.lansatec.sdk.SdkType;
import cn.lansatec.sdk.callback.CwNativeErrorCallback;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

public class BankCardSDK {

    /**
     * Package-private and not final. It names both the asset folder that gets copied and the
     * subdirectory of the files dir handed to the native create call as the model path.
     */
    String MODEL_ASSETS_DIR = "bank_card_models";

    private static final int OCR_SDK_UNINITIALIZED_ERR = -1;

    private long mHandle;
    private static CwNativeErrorCallback mCwNativeErrorCallback;

    public final long getHandle() {
        return mHandle;
    }

    public boolean cwInit(Context context, String licFileName) {
        boolean ret;
        // With a files dir of /data/app/files, this gives /data/app/files/, and the model path
        // becomes /data/app/files/bank_card_models.
        String assetsModelSavePath = context.getFilesDir().getAbsolutePath() + File.separator;
        AssetsUtil.copyAsset(context, MODEL_ASSETS_DIR, assetsModelSavePath);

        // Re-initializing destroys the old handle first. That release also clears the shared error
        // callback, so a create failure after it reaches no callback unless one is set again.
        if (0 != mHandle) {
            cwRelease();
        }

        CwHandle cwHandle = new CwHandle();
        int ret2 = CwApiBankcard.instance().createBankcardHandle(cwHandle, licFileName, assetsModelSavePath + MODEL_ASSETS_DIR);
        // Success needs both a zero status and a nonzero handle. A zero status that comes back
        // with handle 0 returns false without firing the callback.
        ret = (0 == ret2);
        if (0 != ret2) {
            cwOnNativeErrorCallback(ret2, "cwCreateHandle", "createBankCardRecog");
            return false;
        }
        mHandle = cwHandle.getHanlde();
        ret = ret && (mHandle != 0);
        return ret;
    }

    public boolean cwRelease() {
        boolean ret = false;
        if(0==mHandle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwCreateHandle", "NULL");
            return ret;
        } else {
            CwHandle cwHandle = new CwHandle();
            cwHandle.setHanlde(mHandle);
            int ret2 = CwApiBankcard.instance().destroyBankcardHandle(cwHandle);
            ret = (0 == ret2);
        }
        // mHandle is reset even when the destroy call reports failure, so a later call will not
        // try to destroy the same handle again.
        mHandle = 0;
        cwSetErrorCallback(null);
        return ret;
    }

    public BankCardInfo cwRecogBankCard(CardInfo cardInfo) {
        if(0==mHandle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwRecogBacnkCard", "NULL");
            return null;
        }
        CwHandle cwHandle = new CwHandle();
        cwHandle.setHanlde(mHandle);

        CwRetBankcard cwRetBankcard = new CwRetBankcard();

        // A BankCardInfo is built whatever the native status is, and it carries that status.
        // Callers must check the code inside it; null is returned only when there is no handle.
        int ret = CwApiBankcard.instance().recogBankcard(cwHandle, cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight(),
                1, cwRetBankcard);
        return new BankCardInfo(cwRetBankcard, ret, cardInfo.getCardData());
    }

    public String cwGetVersion() {
        String ver = "";
        StringBuilder stringBuilder = new StringBuilder();
        // Returns an empty string when the native version call fails.
        if (0 == CwApiBankcard.instance().getBankcardVersion(stringBuilder)) {
            ver = stringBuilder.toString();
        }
        return ver;
    }

    public void cwSetErrorCallback(CwNativeErrorCallback callback) {
        mCwNativeErrorCallback = callback;
    }

    private static void cwOnNativeErrorCallback(int errCode, String funcName, String Info) {
        if (null != mCwNativeErrorCallback) {
            mCwNativeErrorCallback.onNativeErrorCallback(SdkType.BANK_CARD_RECOG_SDK, errCode, funcName, Info);
        }
    }
}
