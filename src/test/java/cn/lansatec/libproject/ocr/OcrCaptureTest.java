/*
 * Robolectric tests that start card OCR through Builder.startOcrActivity and record every callback
 * as a short string in events. Card types 0 and 2 open OcrActivity and type 4 opens
 * MacaoOcrCameraActivity, which start checks against the started intent. With licences refused,
 * the first test expects one failure per screen. Later tests feed recognition results straight to
 * the presenter or fragment, and the last checks that the Macao frame thread ends when its screen
 * is destroyed.
 */
package cn.lansatec.libproject.ocr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.MacaoOcrCameraActivity;
import cn.lansatec.libproject.OcrActivity;
import cn.lansatec.libproject.R;
import cn.lansatec.libproject.callback.BankOcrResultCallback;
import cn.lansatec.libproject.callback.CardCaptureCallback;
import cn.lansatec.libproject.callback.IDCardOcrResultCallback;
import cn.lansatec.libproject.callback.MacaoIdCardOcrResultCallback;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import lansatec.ocr.struct.CwRetBankcard;
import lansatec.ocr.struct.CwRetIdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card OCR as a caller starts it (Builder.startOcrActivity): the engines refuse every licence, so
 * capture ends in the failure callback; behind that check, recognised cards reach their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrCaptureTest {

    /**
     * Copy-on-write, because callbacks may arrive from worker threads while the test thread reads
     * the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private CwOcrConfig config(int cardType) {
        return new CwOcrConfig().licence("licence").cardType(cardType)
                .cardCaptureCallback(new CardCaptureCallback() {
                    @Override
                    public void onCaptureFail(int errorCode) {
                        events.add("fail " + errorCode);
                    }

                    @Override
                    public void onCardCaptureCallback(CardInfo cardInfo, String savedImagePath) {
                        events.add("capture");
                    }

                    @Override
                    public void onCaptureCancel() {
                        events.add("cancel");
                    }
                })
                .idCardOcrResultCallback(new IDCardOcrResultCallback() {
                    @Override
                    public void onIDCardOcrDetFinished(IdCardInfo info, String imgPath) {
                        // Records the name, the number and whether JPEG bytes were produced, so
                        // one string proves that all three reached the callback.
                        events.add("id " + info.getName() + " " + info.getId() + " jpg " + (info.getJpgData().length > 0));
                    }
                })
                .bankOcrResultCallback(new BankOcrResultCallback() {
                    @Override
                    public void onBankOcrDetFinished(BankCardInfo info, String imgPath) {
                        events.add("bank " + info.getCardNumber());
                    }
                })
                .macaoIdCardOcrResultCallback(new MacaoIdCardOcrResultCallback() {
                    @Override
                    public void onUserCancel() {
                        events.add("macao cancel");
                    }

                    @Override
                    public void onFail(int errorCode) {
                        events.add("macao fail " + errorCode);
                    }

                    @Override
                    public void onRecog(MacaoIdcardInfo info, MacaoCaptureInfo captureInfo) {
                        events.add("macao recog");
                    }
                });
    }

    private <T extends Activity> T start(Class<T> expected, int cardType) {
        return start(expected, config(cardType)).get();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> expected, CwOcrConfig config) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Builder.startOcrActivity(app, config);
        // The next started intent is the one Builder just fired; its class shows which screen the
        // card type chose.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private void awaitEvent() throws InterruptedException {
        // Polls up to 250 rounds of 20 ms, about 5 s, running main-looper tasks each round and
        // stopping at the first event. A timeout is not an error here; the caller's assertion
        // catches it.
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void captureEndsInRefusedLicence() throws Exception {
        OcrActivity ocr = start(OcrActivity.class, 0);
        awaitEvent();
        // Exactly one event each: -701 through the card capture callback for type 0, and -6
        // through the Macao callback for type 4.
        assertEquals(Collections.singletonList("fail -701"), events);
        assertTrue(ocr.isFinishing());

        // Cleared so that the Macao screen's event is checked on its own.
        events.clear();
        MacaoOcrCameraActivity macao = start(MacaoOcrCameraActivity.class, 4);
        awaitEvent();
        assertEquals(Collections.singletonList("macao fail -6"), events);
        assertTrue(macao.isFinishing());
    }

    private static CwOcrPresenter presenterOf(OcrActivity activity) {
        CwBaseOcrFragment fragment = (CwBaseOcrFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cwFragmentLayout);
        return (CwOcrPresenter) fragment.mPresenter;
    }

    private static CardInfo card(int cardType) {
        // 4 x 2 pixels x 3 bytes = 24 bytes of BGR, all zero.
        byte[] bgr = new byte[4 * 2 * 3];
        return new CardInfo(cardType, 0, 0.9f, bgr, 4, 2, null, 0, 0);
    }

    @Test
    public void recognisedCardsReachTheirCallbacks() throws Exception {
        OcrActivity idActivity = start(OcrActivity.class, 0);
        CwRetIdcard id = new CwRetIdcard();
        id.name = "张三";
        id.cardno = "230102198001010014";
        // The presenter is handed a recognised ID result directly; the callback must see the name
        // and number as set, plus non-empty JPEG bytes.
        presenterOf(idActivity).onRecog(card(0), new IdCardInfo(id, 0));
        assertTrue(events.contains("id 张三 230102198001010014 jpg true"));
        assertTrue(idActivity.isFinishing());

        OcrActivity bankActivity = start(OcrActivity.class, 2);
        CwRetBankcard bank = new CwRetBankcard();
        bank.cardNum = "unknown";
        // A result whose number reads "unknown" comes first; the loop below shows it raised no
        // bank event, and only the second, with a real number, did.
        presenterOf(bankActivity).onRecog(card(2), new BankCardInfo(bank, 0, null));
        bank.cardNum = "6222020200112233445";
        presenterOf(bankActivity).onRecog(card(2), new BankCardInfo(bank, 0, null));
        assertTrue(events.contains("bank 6222020200112233445"));
        assertTrue(bankActivity.isFinishing());
        // Every event must be an ID result, the accepted bank result, or a -701 licence failure
        // that the started screens may still report.
        for (String e : events) {
            assertTrue(e, e.startsWith("id ") || e.equals("bank 6222020200112233445") || e.equals("fail -701"));
        }
    }

    @Test
    public void failedRecognitionKeepsTheMaskCardTypeAndRotation() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so autoRotate has a sensor to listen to; the final assertion
        // checks that a listener is registered.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        OcrActivity ocr = start(OcrActivity.class, config(2).autoRotate(true)).get();
        CwBaseOcrFragment fragment = (CwBaseOcrFragment) ocr.getSupportFragmentManager()
                .findFragmentById(R.id.cwFragmentLayout);
        fragment.onRecogBegin();
        // A null result is passed after onRecogBegin; one second on the clock then runs the queued
        // UI work.
        fragment.onBankCardRecog(card(2), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // auto rotate starts with the upright mask (flag 3)
        assertEquals(3, fragment.mConfig.getCardType());
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void macaoWorkerEndsWhenTheScreenCloses() throws Exception {
        ActivityController<MacaoOcrCameraActivity> macao = start(MacaoOcrCameraActivity.class, config(4));
        awaitEvent();
        // The frame thread is read by reflection and started by the test, after the refused
        // licence has been reported.
        Field field = MacaoOcrCameraActivity.class.getDeclaredField("pushFrameThread");
        field.setAccessible(true);
        Thread worker = (Thread) field.get(macao.get());
        worker.start();
        // Spins until the thread parks in WAITING, so destroy is tested against a blocked worker
        // rather than one that has not yet reached its wait.
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        macao.pause().stop().destroy();
        // join waits at most 5 s; a thread still alive after that fails the test instead of
        // hanging it.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
