/*
 * Runs card capture on its own thread. pushDetectFrame keeps only the newest frame in a queue, and
 * captureLoop takes it from there. Capture pauses once the engine returns a card that reaches the
 * configured score and the view accepts it. In offline mode the card is then recognized as an ID
 * card or a bank card, and onRecog resumes capture if the view declines the result. The volatile
 * flags are shared between the calling threads and the capture thread. initSdk must succeed before
 * frames are accepted, and releaseSdk stops the thread before freeing the engines.
 */
package cn.lansatec.libproject.ocr;

import android.content.Context;

import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import cn.lansatec.sdk.sdk.ocr.BankCardSDK;
import cn.lansatec.sdk.sdk.ocr.CardCaptureSdk;
import cn.lansatec.sdk.sdk.ocr.IdCardSDK;
import cn.lansatec.util.Util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 卡片采集与识别：预览帧交给后台线程抓拍卡片，再识别身份证或银行卡，结果交给界面。
 */
public class CwOcrPresenter implements CwOcrContract.Presenter {

    private final Context mContext;
    private final CwOcrConfig mConfig;
    private final CwOcrContract.View mView;
    private final CardCaptureSdk cardCaptureSdk = new CardCaptureSdk();
    private final IdCardSDK idCardSDK = new IdCardSDK();
    private final BankCardSDK bankCardSDK = new BankCardSDK();
    /**
     * 只保留最新的一帧
     */
    private final LinkedBlockingQueue<Frame> frameQueue = new LinkedBlockingQueue<>();
    private volatile boolean capture;
    private volatile boolean needRotate90;
    private volatile int cardType;
    private volatile Thread captureThread;

    /**
     * Hands the config and itself to the view before its own fields are set. The starting card
     * type comes from the config.
     */
    public CwOcrPresenter(Context context, CwOcrConfig config, CwOcrContract.View view) {
        view.setOcrConfig(config);
        view.setPresenter(this);
        mContext = Util.checkNotNull(context);
        mConfig = config;
        mView = view;
        cardType = config.getCardType();
    }

    private static boolean isIdCard(int cardType) {
        // Types 0 and 1 count as ID cards, and every other type counts as a bank card.
        return cardType == 0 || cardType == 1;
    }

    @Override
    public boolean initSdk() {
        String licence = mConfig.getLicence();
        // The capture engine must initialize. Online mode needs no recognizer. Otherwise only the
        // recognizer for the current card type is initialized. The thread starts only when all of
        // this succeeds, so after a failed init pushDetectFrame ignores every frame.
        boolean ok = cardCaptureSdk.cwInit(mContext, licence)
                && (mConfig.isOnlineRecog() || (isIdCard(cardType)
                ? idCardSDK.cwInit(mContext, licence) : bankCardSDK.cwInit(mContext, licence)));
        if (ok) {
            captureThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    captureLoop();
                }
            }, "cwOcrCapture");
            captureThread.start();
        }
        return ok;
    }

    @Override
    public void releaseSdk() {
        // Clearing capture and interrupting wakes a take() that is blocked on the empty queue.
        // join then waits for the loop to end, so no engine call is still running when the engines
        // are released.
        capture = false;
        if (captureThread != null) {
            captureThread.interrupt();
            try {
                captureThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the failed join cleared.
                Thread.currentThread().interrupt();
            }
            captureThread = null;
        }
        cardCaptureSdk.cwRelease();
        idCardSDK.cwRelease();
        bankCardSDK.cwRelease();
    }

    @Override
    public void startCapture() {
        capture = true;
    }

    @Override
    public void stopCapture() {
        capture = false;
        // Drops any waiting frame so that an old one is not captured when capture restarts.
        frameQueue.clear();
    }

    @Override
    public void setNeedRotate90(boolean needRotate90) {
        this.needRotate90 = needRotate90;
    }

    @Override
    public void pushDetectFrame(byte[] data, int width, int height, int format, int left, int top, int right, int bottom) {
        // Frames are ignored while capture is paused or before initSdk has started the thread.
        if (!capture || captureThread == null) {
            return;
        }
        // Clearing before the offer is what drops an older frame that was never processed, and the
        // unbounded queue always accepts the offer. The data is cloned, and needRotate90 (stored
        // as angle 90 or 0) and cardType are read per frame, so later changes do not affect a
        // frame that is already queued.
        frameQueue.clear();
        // 相机会复用预览缓冲区，所以复制一份
        frameQueue.offer(new Frame(data.clone(), width, height, left, top, right, bottom,
                needRotate90 ? 90 : 0, cardType));
    }

    @Override
    public void resetCardCapture(int cardType) {
        // The new type applies to frames pushed from now on, and frames already queued are thrown
        // away.
        this.cardType = cardType;
        frameQueue.clear();
    }

    private void captureLoop() {
        // Runs until interrupted. An interrupt during take ends the thread at once.
        while (!Thread.currentThread().isInterrupted()) {
            Frame f;
            try {
                f = frameQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // A frame taken after capture was paused is skipped.
            if (!capture) {
                continue;
            }
            // 引擎的识别框参数是先 y 后 x
            CardInfo cardInfo = cardCaptureSdk.cwCaptureCard(cardCaptureSdk.getHandle(), f.data, f.width, f.height,
                    f.top, f.left, f.bottom, f.right, f.angle, f.cardType);
            // Skips the frame and tries the next one if there is no card, its quality is below the
            // configured threshold, capture was paused meanwhile, or the view returns false.
            if (cardInfo == null || cardInfo.getQualityScore() < mConfig.getCaptureScorce()
                    || !capture || !mView.onCardCapture(cardInfo)) {
                continue;
            }
            // 在线识别只回调拍到的卡片
            capture = false;
            if (mConfig.isOnlineRecog()) {
                continue;
            }
            // The recognizer is chosen by the captured card's own type, not by the cardType field.
            mView.onRecogBegin();
            onRecog(cardInfo, isIdCard(cardInfo.getCardType())
                    ? idCardSDK.cwRecogIdCard(cardInfo) : bankCardSDK.cwRecogBankCard(cardInfo));
        }
    }

    /**
     * 识别结束：按卡片类型把结果（识别失败为 null）交给界面；界面返回 false 时继续采集。
     */
    void onRecog(CardInfo cardInfo, Object result) {
        // The result is cast as it is, so a failed recognition reaches the view as null, and the
        // view decides whether that stops capture.
        boolean stop = isIdCard(cardInfo.getCardType())
                ? mView.onIdCardRecog(cardInfo, (IdCardInfo) result)
                : mView.onBankCardRecog(cardInfo, (BankCardInfo) result);
        // True from the view keeps capture paused. False turns it back on, so the loop tries the
        // next frame.
        capture = !stop;
    }

    /**
     * A snapshot of one frame with its recognition rect, angle and card type, so the capture
     * thread never reads fields that change while it works.
     */
    private static final class Frame {
        final byte[] data;
        final int width, height, left, top, right, bottom, angle, cardType;

        Frame(byte[] data, int width, int height, int left, int top, int right, int bottom, int angle, int cardType) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.angle = angle;
            this.cardType = cardType;
        }
    }
}
