/*
 * Base fragment for card capture and OCR screens. When the view is created, it starts the
 * presenter's SDK on a worker thread, then opens the camera on resume and closes it on pause. Each
 * preview frame is forwarded to the presenter along with the recognition rectangle supplied by the
 * subclass. Results come back through onCardCapture, onIdCardRecog and onBankCardRecog, which turn
 * BGR card data into a JPEG, may save it to the configured folder, call the configured callback
 * and finish the activity. Progress and failure UI goes through mainHandler messages that map to
 * overridable hooks.
 */
package cn.lansatec.libproject.ocr;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.MainHandler;
import cn.lansatec.libproject.base.CwBaseFragment;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.camera.Size;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import cn.lansatec.util.ImgUtil;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.PermissionUtil;
import cn.lansatec.util.ThreadManager;
import cn.lansatec.util.UiUtil;
import cn.lansatec.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

/**
 * ocr
 *
 */
public abstract class CwBaseOcrFragment extends CwBaseFragment implements CwOcrContract.View {


    /**
     * Message codes for mainHandler; any other code goes to dispatchHandleMessage, whose result
     * becomes the handler's return value, while these four return false.
     */
    private static final int MESSAGE_SHOW_RECOG_PROGRESS = 1000;
    private static final int MESSAGE_DISMISS_RECOG_PROGRESS = 1001;
    private static final int MESSAGE_RECOG_FAIL = 1002;
    private static final int MESSAGE_INIT_FAIL = 1003;

    /**
     * setOcrConfig and setPresenter must run before onCreateView, which reads the card type and
     * starts presenter initialisation.
     */
    protected CwOcrConfig mConfig;
    protected CwOcrContract.Presenter mPresenter;
    protected MainHandler mainHandler = new MainHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            boolean isDispatchHandleMessage = false;
            switch (message.what) {
                case MESSAGE_SHOW_RECOG_PROGRESS:
                    showRecogProgrss();
                    break;

                case MESSAGE_DISMISS_RECOG_PROGRESS:
                    disMissRecogProgress();
                    break;

                case MESSAGE_RECOG_FAIL:
                    onRecogFail();
                    break;

                case MESSAGE_INIT_FAIL:
                    onInitFail();
                    break;

                default:
                    isDispatchHandleMessage = dispatchHandleMessage(message);
                    break;
            }
            return isDispatchHandleMessage;
        }
    });
    /**
     * Starts at 0x0, so the first opened camera always triggers adjustPreviewView; reopening at
     * the same resolution skips it.
     */
    private Size size = new Size(0,0);
    protected CwCameraView.Callback cameraCallback = new CwCameraView.Callback() {
        @Override
        public void onCameraOpened(CwCameraView cameraView) {
            super.onCameraOpened(cameraView);
            if (!size.equals(cameraView.getResolutionSize())) {
                size = cameraView.getResolutionSize();
                int oritation = getResources().getConfiguration().orientation;
                adjustPreviewView(size, UiUtil.getScreenSize(getContext()), oritation);
            }
            // Capture starts only after the preview layout has been adjusted for the current
            // resolution.
            mPresenter.startCapture();
        }

        @Override
        public void onCameraClosed(CwCameraView cameraView) {
            super.onCameraClosed(cameraView);
            mPresenter.stopCapture();
        }

        @Override
        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int width, int height, int format, int rotation, int cameraFacing) {
            super.onPreviewFrame(cameraView, data, width, height, format, rotation, cameraFacing);
            Rect rect = getRecogRect();
            // Frames are dropped while the subclass reports an empty recognition rectangle.
            if (rect.isEmpty()) {
                return;
            }

            // The rotation flag is refreshed before every push, so the subclass's answer may
            // change between frames.
            mPresenter.setNeedRotate90(isNeedRotate90());
            mPresenter.pushDetectFrame(data, width, height, format, rect.left, rect.top, rect.right, rect.bottom);
        }
    };
    protected CwCameraView cwCameraView;
    protected boolean isIdCardOcr;
    protected boolean isAutoRotate;

    /**
     * Runs on the main thread via MESSAGE_INIT_FAIL, finishes the activity and then reports -701
     * through the callback in Builder's global OCR config rather than mConfig.
     */
    private void onInitFail() {
        LoggerUtil.e("CwBaseOcrFragment.onCreateView SDK初始化失败");
        FragmentActivity activity = getActivity();
        if (null != activity) {
            activity.finish();
        }
        if (Builder.getCwOcrConfig().getCardCaptureCallback() != null) {
            Builder.getCwOcrConfig().getCardCaptureCallback().onCaptureFail(-701);
        }
    }

    @Override
    public void setOcrConfig(CwOcrConfig config) {
        mConfig = Util.checkNotNull(config);
    }

    @Override
    public void setPresenter(CwOcrContract.Presenter presenter) {
        mPresenter = Util.checkNotNull(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Card types 0 and 1 count as ID cards; auto-rotate is enabled only for other card types
        // when the config allows it.
        isIdCardOcr = mConfig.getCardType() == 0
                || mConfig.getCardType() == 1;
        isAutoRotate = !isIdCardOcr && mConfig.isAutoRotate();
        // initSdk runs off the main thread, and a false result is posted back to the handler, so
        // onInitFail touches the activity on the main thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (!mPresenter.initSdk()) {
                    mainHandler.sendEmptyMessage(MESSAGE_INIT_FAIL);
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();

        // Drops pending messages, including the delayed focus and any delayed failure, so none of
        // them run after the pause.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The SDK is released on a worker thread, after the view is already gone.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                mPresenter.releaseSdk();
            }
        });

    }

    protected final void openCamera() {
        // Without camera permission, neither method touches the camera or its callback
        // registration.
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.openCamera：打开相机");
            cwCameraView.addCallback(cameraCallback);
            cwCameraView.start();

            // Focus is requested 1.5 seconds after start; onPause cancels it if the pause comes
            // first.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cwCameraView.focus();
                }
            }, 1500);
        }
    }

    protected final void closeCamera() {
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.closeCamera：关闭相机");
            cwCameraView.removeCallback(cameraCallback);
            cwCameraView.stop();
        }
    }

    /**
     * Capture is stopped before the config and presenter switch card type, then restarted, so no
     * frame is processed under a half-updated type; isAutoRotate is left unchanged.
     */
    protected final void resetCardCapture(int cardType) {
        if (getActivity() == null) {
            return;
        }
        isIdCardOcr = cardType == 0
                || cardType == 1;
        mPresenter.stopCapture();
        mConfig.cardType(cardType);
        mPresenter.resetCardCapture(cardType);
        mPresenter.startCapture();
    }

    @Override
    public boolean onCardCapture(CardInfo cardInfo) {
        if (cardInfo == null) {
            return false;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // In online mode the card image goes straight to the capture callback and the activity
        // closes; otherwise the method only returns true.
        if (mConfig.isOnlineRecog()) {

            Bitmap bitmap = ImgUtil.byteArrayBGRToBitmap(cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight());
            cardInfo.setJpgData(bitmapToBinary(bitmap));

            if (mConfig.getCardCaptureCallback() != null) {
                mConfig.getCardCaptureCallback().onCardCaptureCallback(cardInfo,
                        saveOutImage(bitmap, String.format(Locale.CHINA, "CardCapture_%d.jpg", cardInfo.getCardType())));
            }
            activity.finish();
            return true;
        }

        return true;
    }

    @Override
    public void onRecogBegin() {
        mainHandler.sendEmptyMessage(MESSAGE_SHOW_RECOG_PROGRESS);
    }

    /**
     * 识别结束。(正常识别的结果和异常识别的结果都会返回。)
     *
     * @param cardInfo   采集到的身份证信息。
     * @param idCardInfo 采集到的身份证信息。
     * @return true:停止采集图片；false:不停止采集，继续识别图片。
     */
    @Override
    public boolean onIdCardRecog(CardInfo cardInfo, IdCardInfo idCardInfo) {
        // A null result posts the failure hook one second later and returns false, so capture
        // keeps running.
        if (idCardInfo == null) {
            Message message = mainHandler.obtainMessage(MESSAGE_RECOG_FAIL);
            mainHandler.sendMessageDelayed(message, 1000);
            return false;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        String imgPath = "";
        // imgPath stays empty when there is no card data or saving is not configured.
        if (cardInfo.getCardData() != null) {
            Bitmap recogCardBitmap = ImgUtil.byteArrayBGRToBitmap(cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight());
            idCardInfo.setJpgData(bitmapToBinary(recogCardBitmap));
            imgPath = saveOutImage(recogCardBitmap, "IdCard.jpg");
            // The bitmap is recycled only after both the JPEG bytes and the saved file have been
            // produced from it.
            recogCardBitmap.recycle();
        }

        if (mConfig.getIdCardOcrResultCallback() != null) {
            mConfig.getIdCardOcrResultCallback().onIDCardOcrDetFinished(idCardInfo, imgPath);
        }

        // The dismiss message is queued before finishing, so the progress hook still runs on the
        // main thread.
        mainHandler.sendEmptyMessage(MESSAGE_DISMISS_RECOG_PROGRESS);
        activity.finish();
        return true;
    }

    /**
     * 识别结束。(正常识别的结果和异常识别的结果都会返回。)
     * <p>
     * 识别失败提示识别失败
     *
     * @param cardInfo     采集到的银行卡信息。
     * @param bankCardInfo 采集到的银行卡信息。
     * @return true:停止采集图片；false:不停止采集，继续识别图片。
     */
    @Override
    public boolean onBankCardRecog(CardInfo cardInfo, BankCardInfo bankCardInfo) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // A missing, empty or "unknown" card number is handled like a null result: a delayed
        // failure message and a return of false.
        if (bankCardInfo == null || TextUtils.isEmpty(bankCardInfo.getCardNumber()) ||
                "unknown".equals(bankCardInfo.getCardNumber())) {
            Message message = mainHandler.obtainMessage(MESSAGE_RECOG_FAIL);
            mainHandler.sendMessageDelayed(message, 1000);
            return false;
        }

        String imgPath = "";
        if (cardInfo.getCardData() != null) {
            Bitmap recogCardBitmap = ImgUtil.byteArrayBGRToBitmap(cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight());
            bankCardInfo.setJpgData(bitmapToBinary(recogCardBitmap));
            imgPath = saveOutImage(recogCardBitmap, "BankCard.jpg");
            recogCardBitmap.recycle();
        }

        if (mConfig.getBankOcrResultCallback() != null) {
            mConfig.getBankOcrResultCallback().onBankOcrDetFinished(bankCardInfo, imgPath);
        }

        mainHandler.sendEmptyMessage(MESSAGE_DISMISS_RECOG_PROGRESS);
        activity.finish();
        return true;
    }

    /**
     * Default hooks do nothing; subclasses override them to adjust the layout or to show progress
     * and failure UI.
     */
    protected void adjustPreviewView(Size previewSize, Point screenSize, int screenOrientation) {
    }

    protected boolean dispatchHandleMessage(Message message) {
        return false;
    }

    protected abstract Rect getRecogRect();

    protected abstract boolean isNeedRotate90();

    protected void showRecogProgrss() {

    }

    protected void disMissRecogProgress() {

    }

    protected void onRecogFail() {
    }

    /**
     * Returns an empty string when no folder is configured or the folder cannot be created;
     * otherwise it writes at quality 100 and returns the folder plus separator plus name.
     */
    private String saveOutImage(Bitmap bitmap, String name) {
        if (TextUtils.isEmpty(mConfig.getSaveRecogImage())) {
            return "";
        }

        File storeDir = new File(mConfig.getSaveRecogImage());
        if (!storeDir.exists() && !storeDir.mkdirs()) {
            return "";
        }

        String imgPath = mConfig.getSaveRecogImage() + File.separator + name;
        ImgUtil.saveJPGE_After(bitmap, imgPath, 100);
        return imgPath;
    }

    // 压缩为JPEG，超过512KB时逐步降低质量
    private byte[] bitmapToBinary(Bitmap recogCardBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 60;
        recogCardBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        byte[] binaryData = baos.toByteArray();

        // Integer division means the loop runs only from 513 KB (525312 bytes) upward; for
        // example, output over that at quality 60 is retried at 45, then 30, and so on.
        while (binaryData.length / 1024 > 512) {
            baos.reset();
            quality -= 15;
            recogCardBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            binaryData = baos.toByteArray();
        }
        return binaryData;
    }
}
