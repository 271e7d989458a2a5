/*
 * Wraps the native card-front detection API around one handle. cwInit copies the models and
 * creates the handle. cwCaptureCard looks for a card inside a box on a camera frame and packs the
 * results into a CardInfo: the card image bytes and size, a float value, and a second image with
 * its size. cwRelease destroys the handle. BankCardSDK and IdCardSDK take a CardInfo like this as
 * their recognition input. mHandle is volatile, so a handle set or cleared on one thread is
 * visible to another thread that reads it through getHandle. The error callback is static and
 * shared by all instances.
 */
package cn.lansatec.sdk.sdk.ocr;

import android.content.Context;

import lansatec.ocr.api.CwApiCardfront;
import lansatec.ocr.define.CwCardFlag;
import lansatec.ocr.define.CwCardFloat;
import lansatec.ocr.define.CwCardInt;
import lansatec.ocr.define.CwHandle;

import cn.lansatec.sdk.SdkType;
import cn.lansatec.sdk.callback.CwNativeErrorCallback;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CardCaptureSdk {

    private static final int OCR_SDK_UNINITIALIZED_ERR = -1;

    public static final String MODEL_ASSETS_DIR = "card_capture_models";

    private volatile long mHandle;
    private static CwNativeErrorCallback mCwNativeErrorCallback;

    public final long getHandle() {
        return mHandle;
    }

    public boolean cwInit(Context context, String licFileName) {
        boolean ret;
        String assetsModelSavePath = context.getFilesDir().getAbsolutePath() + File.separator;
        AssetsUtil.copyAsset(context, MODEL_ASSETS_DIR, assetsModelSavePath);

        // Calling this again destroys the previous handle first, and that release clears the
        // shared error callback.
        if (0 != mHandle) {
            cwRelease();
        }

        CwHandle cwHandle = new CwHandle();
        int ret2 = CwApiCardfront.instance().createCardfrontHandle(cwHandle, licFileName, assetsModelSavePath + MODEL_ASSETS_DIR);
        // Returns true only if the status is zero and the handle written back is nonzero. A zero
        // status with a zero handle returns false silently.
        ret = (0 == ret2);
        if(0 != ret2) {
            cwOnNativeErrorCallback(ret2, "cwCreateHandle", "cwCreateHandle");
            return false;
        }
        mHandle = cwHandle.getHanlde();
        ret = ret && (mHandle != 0);
        return ret;
    }

    public boolean cwRelease() {
        boolean ret = false;
        if(0==mHandle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwDestroyHandle", "NULL");
            return ret;
        } else {
            CwHandle cwHandle = new CwHandle();
            cwHandle.setHanlde(mHandle);
            int ret2 = CwApiCardfront.instance().destroyCardfrontHandle(cwHandle);
            ret = (0 == ret2);
        }
        // Cleared whatever the destroy status is. The callback is cleared too, so it must be set
        // again after any later cwInit.
        mHandle = 0;
        cwSetErrorCallback(null);
        return ret;
    }

    /**
     * Works on the handle argument, not mHandle, so callers normally pass getHandle(). A handle of
     * 0 reports -1 and returns null. Each box corner is given with y before x.
     */
    public CardInfo cwCaptureCard(long handle, byte[] pImg, int ImageWidth, int ImageHeight, int cardLTy, int cardLTx, int cardBRy,
                int cardBRx, int ClockWiseAngle, int cardType) {
        int ret;

        if (0 == handle) {
            cwOnNativeErrorCallback(OCR_SDK_UNINITIALIZED_ERR, "cwCaptureCard", "NULL");
            return null;
        }
        CwHandle cwHandle = new CwHandle();
        cwHandle.setHanlde(handle);

        // The type is set on the handle before every detection, so one handle can switch card
        // types between frames. The same cardType is stored in the returned CardInfo.
        CwCardFlag cwCardFlag = new CwCardFlag(cardType);
        CwApiCardfront.instance().setCardfrontType(cwHandle, cwCardFlag);

        CwCardFloat cwCardFloat = new CwCardFloat();

        // The native call fills these empty streams and CwCardInt holders; they are read only when
        // the status is 0.
        ByteArrayOutputStream cardImageOutputStream = new ByteArrayOutputStream();
        CwCardInt cardImageWidth = new CwCardInt();
        CwCardInt cardImageHeight = new CwCardInt();

        ByteArrayOutputStream maskLTImageOutputStream = new ByteArrayOutputStream();
        CwCardInt maskLTImageWidth = new CwCardInt();
        CwCardInt maskLTImageHeight = new CwCardInt();
        try {
            ret = CwApiCardfront.instance().detectCardfront(cwHandle, pImg, ImageWidth, ImageHeight, cardLTy, cardLTx, cardBRy, cardBRx, ClockWiseAngle, cardImageOutputStream,
                    cardImageWidth, cardImageHeight, cwCardFloat, maskLTImageOutputStream, maskLTImageWidth, maskLTImageHeight);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from detection is printed and mapped to -1, the same code used for a
            // missing handle. Either way the method then returns null.
            ret = OCR_SDK_UNINITIALIZED_ERR;
        }
        // Only status 0 produces a CardInfo, so the status stored in it is always 0. Any other
        // status returns null without firing the callback.
        if (0 == ret) {
            return new CardInfo(cardType, ret, cwCardFloat.getValue(), cardImageOutputStream.toByteArray(), cardImageWidth.getValue(),
                    cardImageHeight.getValue(), maskLTImageOutputStream.toByteArray(), maskLTImageWidth.getValue(), maskLTImageHeight.getValue());
        } else {
            return null;
        }
    }

    public String cwGetVersion() {
        StringBuilder stringBuilder = new StringBuilder();
        // The native status is ignored, so this returns whatever the builder holds, which is empty
        // if nothing was written.
        CwApiCardfront.instance().getCardFrontVersion(stringBuilder);
        return stringBuilder.toString();
    }

    public void cwSetErrorCallback(CwNativeErrorCallback callback) {
        mCwNativeErrorCallback = callback;
    }

    private static void cwOnNativeErrorCallback(int errCode, String funcName, String Info) {
        if (null != mCwNativeErrorCallback) {
            mCwNativeErrorCallback.onNativeErrorCallback(SdkType.CARD_CAPTURE_SDK, errCode, funcName, Info);
        }
    }
}
