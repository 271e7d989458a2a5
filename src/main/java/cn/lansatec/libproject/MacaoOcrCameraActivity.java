/*
 * Runs a full-screen camera scan that detects and reads a Macao identity card, then reports the
 * result through the callback held by `Builder.getCwOcrConfig()`. Camera preview frames go into a
 * priority queue. A worker thread takes one frame at a time, drops the backlog, and sends it
 * through detection, a score check and a region check. It then runs online or local recognition.
 * The worker talks back to the UI only through `mainHandler` messages, which stop, restart or
 * finish the scan. The `pushFrame` and `isSetResult` flags are shared between the two threads.
 */
package cn.lansatec.libproject;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.sdk.FaceClipSdk;
import cn.lansatec.libproject.view.OcrMaskView;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;
import cn.lansatec.sdk.sdk.macao.MacaoIdcardSdk;
import cn.lansatec.util.ImgUtil;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.PermissionUtil;
import cn.lansatec.util.ThreadManager;

import java.util.concurrent.PriorityBlockingQueue;

public class MacaoOcrCameraActivity extends CwBaseActivity {

    private final static int MESSAGE_START_RECOG = 0x0;
    private final static int MESSAGE_RECOG_ERROR = 0x1;
    private final static int MESSAGE_RECOG_SUCCESS = 0x2;
    /**
     * Passed on every call to `detectMacaoIdcard` as its final argument.
     */
    private final static float DEFAULT_THRESH_REGION = 0.99f;
    private static final int MAX_QUEUE_MID = 3;

    private CwCameraView cwCameraView;
    private OcrMaskView ocrMaskView;
    /**
     * Set to true on the main thread only when a success message arrives. Combined with
     * `pushFrame` being false, it makes the worker drain the queue instead of blocking on it.
     */
    private volatile boolean isSetResult;
    private int previewWidth;
    private int previewHeight;
    /**
     * `recogRect` holds the mask's frame in view pixels. `previewRecogRect` is the same area
     * mapped into camera-frame pixels, and a detected card must fall inside it.
     */
    private final Rect recogRect = new Rect();
    private final Rect previewRecogRect = new Rect();
    private MacaoIdcardSdk macaoIdcardSdk;
    private FaceClipSdk faceClipSdk;
    private int cardType;
    /**
     * Written on the main thread by the camera callbacks and by handler messages, and read by the
     * worker thread.
     */
    private volatile boolean pushFrame;

    /**
     * The worker thread sends these messages, so every camera and view change below happens on the
     * main thread.
     */
    private final MainHandler mainHandler = new MainHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MESSAGE_START_RECOG:
                    // A candidate card was accepted. Capture stops and the frame-scanning progress
                    // gives way to a busy spinner while recognition runs.
                    closeCamera();
                    stopCapture();
                    ocrMaskView.stopProgress();
                    ocrMaskView.startCircleProgress();
                    break;
                case MESSAGE_RECOG_ERROR:
                    ocrMaskView.stopCircleProgress();
                    ocrMaskView.startProgress();
                    // Recognition or face clipping failed. The camera reopens and scanning
                    // resumes; `onCameraOpened` also calls `startCapture`.
                    openCamera();
                    startCapture();
                    break;
                case MESSAGE_RECOG_SUCCESS:
                    isSetResult = true;
                    ocrMaskView.stopCircleProgress();
                    finish();
                    break;
            }
            // Returning false lets the handler's own `handleMessage` run after this callback as
            // well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cw_macao_idcard_ocr);
        initView();
        initSdk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        ocrMaskView.startProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
        ocrMaskView.stopProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs asynchronously: the worker thread frees both SDKs itself once its loop
        // ends.
        releaseSdk();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // `super.onBackPressed()` finishes the activity first; the cancel callback fires
        // afterwards, only if a callback is configured.
        if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
            Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onUserCancel();
        }
    }

    private void initView() {
        findViewById(R.id.cw_macao_ocr_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        cwCameraView = (CwCameraView) findViewById(R.id.cw_ocr_preview);
        ocrMaskView = (OcrMaskView) findViewById(R.id.cw_ocr_maskview);
        ocrMaskView.setFlag(Builder.getCwOcrConfig().getCardType(), true);
        // A config card type of 4 maps to 0 and anything else maps to 1. Type 0 is the only one
        // that later gets a face crop.
        cardType = Builder.getCwOcrConfig().getCardType() == 4 ? 0 : 1;
        ocrMaskView.setChangeRecogRectListener(new OcrMaskView.OnChangeRecogRectListener() {
            @Override
            public void onChange(Rect rect) {
                recogRect.set(rect);
                // Each mask change re-maps the rect immediately, provided the preview size is
                // already known.
                resetPreviewRecogRect();
            }
        });
    }

    private void resetPreviewRecogRect() {
        // An empty mask rect, or no preview frame yet (size 0), clears the preview rect. The
        // worker then recomputes it on the next candidate.
        if (recogRect.isEmpty() || previewWidth == 0 || previewHeight == 0) {
            previewRecogRect.setEmpty();
            return;
        }
        // Outside landscape mode the method returns without touching `previewRecogRect`, so any
        // earlier mapping stays in use.
        if (!ocrMaskView.isLand()) {
            return;
        }
        int cameraWidth = previewWidth;
        int cameraHeight = previewHeight;
        Rect tempRect = new Rect(recogRect);
        // Map the on-screen rect into the rotated camera preview coordinates
        float scaleX = cwCameraView.getWidth() * 1.0f / cameraHeight;
        // Example: a 1080x1920 view with 1280x720 frames gives `scaleX` = 1080/720 = 1.5 and
        // `scaleY` = 1920/1280 = 1.5.
        float scaleY = cwCameraView.getHeight() * 1.0f / cameraWidth;
        int recogLeft = (int) (tempRect.left / scaleX);
        int recogTop = (int) (tempRect.top / scaleY);
        int recogRight = (int) (tempRect.right / scaleX);
        int recogBottom = (int) (tempRect.bottom / scaleY);
        // Rotates by 90 degrees: view y becomes frame x, and frame y is measured from the far
        // edge. With the numbers above, a view rect of (150,300,930,900) scales to
        // (100,200,620,600) and then maps to (200,100,600,620).
        previewRecogRect.set(recogTop, cameraHeight - recogRight, recogBottom, cameraHeight - recogLeft);
        // Widens the target area by 20% around its centre, so a card slightly outside the mask
        // still qualifies.
        scaleRect(previewRecogRect, 1.2f, 1.2f);
    }

    /**
     * Scales around the centre, in place. Example: (100,100,200,150) at 1.2 gives w=120, h=60,
     * left=90, top=95, so the result is (90,95,210,155).
     */
    private void scaleRect(Rect rect, float scaleW, float scaleH) {
        int w = (int) (rect.width() * scaleW);
        int h = (int) (rect.height() * scaleH);
        int ltX = (int) (rect.left - ((w - rect.width()) * 0.5f));
        int ltY = (int) (rect.top - ((h - rect.height()) * 0.5f));
        rect.set(ltX, ltY, ltX + w, ltY + h);
    }

    private void initSdk() {
        macaoIdcardSdk = new MacaoIdcardSdk();
        faceClipSdk = new FaceClipSdk();
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Licence-based init runs off the main thread. Only the OCR SDK's result decides
                // success; the face SDK's return value is ignored.
                boolean isInit = macaoIdcardSdk.cwInit(getContext(), Builder.getCwOcrConfig().getLicence());
                faceClipSdk.cwInit(getContext(), Builder.getCwOcrConfig().getLicence());
                if (isInit) {
                    // The worker starts only after a successful init, so detection never runs
                    // against an uninitialised SDK.
                    pushFrameThread.start();
                } else {
                    if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onFail(-6);
                    }
                    finish();
                }
            }
        });
    }

    private void releaseSdk() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Interrupting wakes a blocked `take()`, which ends the loop and triggers the SDK
                // release at the bottom of `run()`.
                pushFrameThread.interrupt();
            }
        });
    }

    private void openCamera() {
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.openCamera：打开相机");
            // The callback is registered before `start()` so that `onCameraOpened` is delivered
            // and turns capture on.
            cwCameraView.addCallback(cameraCallback);
            cwCameraView.start();
            // Focus is requested 1.5 s after start, through the main handler.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cwCameraView.focus();
                }
            }, 1500);
        }
    }

    private void closeCamera() {
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.closeCamera：关闭相机");
            cwCameraView.removeCallback(cameraCallback);
            cwCameraView.stop();
        }
    }

    private void stopCapture() {
        pushFrame = false;
    }

    private void startCapture() {
        pushFrame = true;
    }

    private final CwCameraView.Callback cameraCallback = new CwCameraView.Callback() {
        @Override
        public void onCameraOpened(CwCameraView cameraView) {
            super.onCameraOpened(cameraView);
            startCapture();
        }

        @Override
        public void onCameraClosed(CwCameraView cameraView) {
            super.onCameraClosed(cameraView);
            stopCapture();
        }

        @Override
        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int width, int height, int format,
                                   int rotation, int cameraFacing) {
            super.onPreviewFrame(cameraView, data, width, height, format, rotation, cameraFacing);
            // Records the frame size that `resetPreviewRecogRect` needs to map the mask into frame
            // pixels.
            previewWidth = width;
            previewHeight = height;
            // Every frame is tagged with format 4, whatever `format` the camera reported.
            pushDetectFrame(data, width, height, 4);
        }
    };

    private void pushDetectFrame(byte[] data, int width, int height, int format) {
        // Frames are queued even when `pushFrame` is false. The worker's checks decide whether
        // anything is processed.
        if (mFrameQueue == null || data == null) {
            return;
        }
        FaceDetectFrame frame = new FaceDetectFrame(data, data.length, width, height, 0, format,
                0, 0, 0,
                1);
        mFrameQueue.add(frame);
    }

    private final PriorityBlockingQueue<FaceDetectFrame> mFrameQueue = new PriorityBlockingQueue<>();
    private final Thread pushFrameThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Runs until interrupted. An `InterruptedException` from `take()` also breaks out.
            while (!isInterrupted()) {
                // After a success, with capture stopped, stale frames are dropped without
                // blocking; the loop keeps spinning until interrupted.
                if (!pushFrame && isSetResult) {
                    mFrameQueue.clear();
                    continue;
                }
                try {
                    FaceDetectFrame frame = mFrameQueue.take();
                    // Only the frame at the head of the queue is handled. Everything queued
                    // meanwhile is discarded, so a slow detection never builds a backlog.
                    mFrameQueue.clear();
                    byte[] data = frame.getData();
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    MacaoCaptureInfo captureInfo = macaoIdcardSdk.detectMacaoIdcard(data, width, height,
                            frame.getFormat(), cardType, DEFAULT_THRESH_REGION);
                    // A non-zero result means no usable card in this frame, so the worker moves to
                    // the next frame.
                    if (captureInfo.getResult() != 0) {
                        continue;
                    }
                    Log.e("####", "run: 抓拍分数:" + captureInfo.getScore());
                    // For non-negative scores, comparing the IEEE bit patterns orders them the
                    // same as comparing the float values.
                    if (Float.floatToIntBits(captureInfo.getScore()) <
                            Float.floatToIntBits(Builder.getCwOcrConfig().getCaptureScorce())) {
                        continue;
                    }
                    // Recovers from an empty mapping, for example when the mask rect arrived
                    // before the first preview frame.
                    if (previewRecogRect.isEmpty()) {
                        resetPreviewRecogRect();
                    }
                    // The whole detected card rect must lie inside the enlarged target area.
                    if (!previewRecogRect.contains(captureInfo.getRect())) {
                        continue;
                    }
                    mainHandler.sendEmptyMessage(MESSAGE_START_RECOG);
                    // In online mode the raw capture goes to the callback with null card info, and
                    // local recognition is skipped.
                    if (Builder.getCwOcrConfig().isOnlineRecog() &&
                            Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onRecog(null, captureInfo);
                        mainHandler.sendEmptyMessage(MESSAGE_RECOG_SUCCESS);
                        continue;
                    }
                    // The success check reads the result from `captureInfo`, not from the returned
                    // `recoginfo`.
                    MacaoIdcardInfo recoginfo = macaoIdcardSdk.recogMacaoIdcard(captureInfo);
                    if (captureInfo.getResult() != 0) {
                        mainHandler.sendEmptyMessage(MESSAGE_RECOG_ERROR);
                        continue;
                    }
                    if (cardType == 0) {
                        // Converts the captured BGR image to a bitmap and crops the first face
                        // with a 1.5 scale factor. Its JPEG at quality 90 is attached to the
                        // result.
                        Bitmap cardBitmap = ImgUtil.bgrToBitmap(captureInfo.getData(), captureInfo.getWidth(), captureInfo.getHeight());
                        Bitmap[] bitmapFace = faceClipSdk.cwClipFace(cardBitmap, 1, 1.5f, 1.5f);
                        if (bitmapFace != null && bitmapFace[0] != null) {
                            recoginfo.setFaceJpgData(ImgUtil.bitmapToByte(bitmapFace[0], Bitmap.CompressFormat.JPEG, 90));
                        } else {
                            mainHandler.sendEmptyMessage(MESSAGE_RECOG_ERROR);
                            continue;
                        }
                    }
                    if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onRecog(recoginfo, captureInfo);
                    }
                    mainHandler.sendEmptyMessage(MESSAGE_RECOG_SUCCESS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            macaoIdcardSdk.cwRelease();
            faceClipSdk.cwRelease();
        }
    };
}
