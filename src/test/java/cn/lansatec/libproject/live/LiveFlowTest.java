/*
 * Robolectric tests that drive the liveness screens as a caller would. A CwLiveConfig starts
 * LiveStartActivity, each next page is read from the shadow's started intents and built by open,
 * and outcomes land in three fields set by the FrontDetectCallback. awaitWorker drains the
 * ThreadManager queue and idle runs due main-looper messages; between them they set the order of
 * work. Engine answers are pushed straight into the presenter through onFaceDetect, and result
 * pages are checked by their result_code extra and by a view they must contain. The last test
 * drives FaceDetectSdk's detection thread through reflection.
 */
package cn.lansatec.libproject.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveActivity;
import cn.lansatec.libproject.LiveResultActivity;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.R;
import cn.lansatec.libproject.camera.CwBeautyCameraView;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.sdk.live.FaceDetectSdk;
import cn.lansatec.util.ThreadManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * The liveness flow: the engine stand-in refuses the licence (720); tests behind that check hand
 * the presenter the engine's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so these start fresh every time; -1 and null mean
     * the callback has not fired.
     */
    private LiveInfo success;
    private int failCode = -1;
    private int cancelReason = -1;

    private final FrontDetectCallback callback = new FrontDetectCallback() {
        @Override
        public void onLivenessSuccess(LiveInfo liveInfo) {
            success = liveInfo;
        }

        @Override
        public void onLivenessFail(int errorCode) {
            failCode = errorCode;
        }

        @Override
        public void onLivenessCancel(int reason) {
            cancelReason = reason;
        }
    };

    @Before
    public void setUp() {
        // Camera is granted before every test; the permission test denies it again for its own
        // run.
        Builder.clear(false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private CwLiveConfig config() {
        // actionCount(2) gives two action stages after the ready stage, which is why the success
        // test pushes three passing results.
        return new CwLiveConfig().licence("any").actionCount(2).playSound(false).frontDetectCallback(callback);
    }

    /** Waits until the SDK init queued on the (single) worker thread has run. */
    private static void awaitWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadManager.execute(done::countDown);
        // Fails after ten seconds instead of hanging when the queue never drains.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static void idle(long millis) {
        // idleFor moves Robolectric's clock forward and runs every message due by then; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // getComponent must be set or this throws; the assertion checks that the intent targets
        // the expected class before setup() creates, starts and resumes the page.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the live page with a front camera and drops the engine's licence refusal. */
    private CwBaseLiveFragment livePageBehindCheck(LiveActivity[] activity) throws InterruptedException {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The gate task occupies the worker, so the SDK init that the page queues cannot run until
        // the fragment is in hand.
        CountDownLatch gate = new CountDownLatch(1);
        ThreadManager.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        // With showReadyPage(false) the next started activity is LiveActivity itself, as open
        // asserts.
        config().showReadyPage(false).startActivty(app, LiveStartActivity.class);
        activity[0] = open(LiveActivity.class, shadowOf(app).getNextStartedActivity());
        CwBaseLiveFragment fragment = (CwBaseLiveFragment) activity[0].getSupportFragmentManager()
                .findFragmentById(R.id.cwFragmentLayout);
        // Releases the worker, waits for the queued init to finish, then clears any pending
        // message 2008 from the fragment's handler before the main looper is idled.
        gate.countDown();
        awaitWorker();
        fragment.handler.removeMessages(2008);
        return fragment;
    }

    @Test
    public void flowFromReadyPageEndsWith720WhenLicenceIsRefused() throws Exception {
        config().startActivty(app, LiveStartActivity.class);
        LiveStartActivity ready = open(LiveStartActivity.class, shadowOf(app).getNextStartedActivity());
        // The start button finishes the ready page, and the live page is then started from the
        // ready activity, not the application.
        ready.findViewById(R.id.cw_start_live_button).performClick();
        assertTrue(ready.isFinishing());

        LiveActivity live = open(LiveActivity.class, shadowOf(ready).getNextStartedActivity());
        // The queued init runs on the worker, then idle(0) delivers its result on the main thread:
        // failure 720, the live page finishing, and a LiveResultActivity intent carrying
        // result_code 720.
        awaitWorker();
        idle(0);

        assertEquals(720, failCode);
        assertTrue(live.isFinishing());
        Intent result = shadowOf(live).getNextStartedActivity();
        assertEquals(720, result.getIntExtra("result_code", 0));
        LiveResultActivity page = open(LiveResultActivity.class, result);
        assertNotNull(page.findViewById(R.id.cw_live_restart));
    }

    @Test
    public void actionStagesHandLiveInfoToCallbackAndVerdictOneShowsSuccessPage() throws Exception {
        LiveActivity[] live = new LiveActivity[1];
        CwBaseLiveFragment fragment = livePageBehindCheck(live);
        CwLivePresenter presenter = (CwLivePresenter) fragment.mPresenter;
        TextSwitcher tips = (TextSwitcher) live[0].findViewById(R.id.cw_live_tips_textswitcher);
        // 640*480*3/2 = 460800 bytes, the size of a 640x480 YUV 4:2:0 frame.
        FaceDetectFrame frame = new FaceDetectFrame(new byte[640 * 480 * 3 / 2], 640 * 480 * 3 / 2,
                640, 480, 1, 4, 270, 32, 1, 1);

        // ready stage, then the two actions: each one passed by the engine (next stage = 1)
        for (int stage = 0; stage < 3; stage++) {
            // Each stage advances 1500 ms before its tip is read; stage 0 must show the ready tip
            // and later stages something else.
            idle(1500);
            String tip = ((TextView) tips.getCurrentView()).getText().toString();
            if (stage == 0) {
                assertEquals(app.getString(R.string.cw_live_action_ready), tip);
            } else {
                assertTrue(tip, !tip.equals(app.getString(R.string.cw_live_action_ready)));
            }
            assertNull(success);
            // success is null before each push and set only after the third, so the callback fires
            // on the final stage.
            presenter.onFaceDetect(1, 0, 1, null, frame);
        }
        assertNotNull(success);
        assertEquals(-1, failCode);

        // The verdict is set separately from liveness; a value of 1 leads to the pass view on the
        // result page.
        Builder.setFaceResult(app, 1);
        idle(0);
        LiveResultActivity page = open(LiveResultActivity.class, shadowOf(live[0]).getNextStartedActivity());
        assertNotNull(page.findViewById(R.id.cw_live_result_pass));
        assertTrue(live[0].isFinishing());
    }

    @Test
    public void verdictTwoShowsFailPage() throws Exception {
        LiveActivity[] live = new LiveActivity[1];
        livePageBehindCheck(live);

        // A verdict of 2 yields result_code 706 and the page with the restart view.
        CwLiveConfig.setFaceResult(app, 2);
        idle(0);
        Intent result = shadowOf(live[0]).getNextStartedActivity();
        assertEquals(706, result.getIntExtra("result_code", 0));
        assertNotNull(open(LiveResultActivity.class, result).findViewById(R.id.cw_live_restart));
    }

    @Test
    public void attackDuringAnActionFailsWith700() throws Exception {
        LiveActivity[] live = new LiveActivity[1];
        CwBaseLiveFragment fragment = livePageBehindCheck(live);
        CwLivePresenter presenter = (CwLivePresenter) fragment.mPresenter;
        // Passes the ready stage after 1500 ms, then waits 1000 ms inside the first action before
        // the failing result arrives.
        idle(1500);
        presenter.onFaceDetect(1, 0, 1, null, null);
        idle(1000);

        // failCode is checked with no idling, so the expected 700 must come out of onFaceDetect
        // synchronously; the result page intent carries the same code.
        presenter.onFaceDetect(0, 20002, 1, null, null);
        assertEquals(700, failCode);
        assertEquals(700, shadowOf(live[0]).getNextStartedActivity().getIntExtra("result_code", 0));
    }

    @Test
    public void backOnReadyPageCancelsWithZero() {
        config().startActivty(app, LiveStartActivity.class);
        LiveStartActivity ready = open(LiveStartActivity.class, shadowOf(app).getNextStartedActivity());
        ready.onBackPressed();
        assertEquals(0, cancelReason);
        assertTrue(ready.isFinishing());
    }

    @Test
    public void interruptedPermissionRequestClosesTheLivePage() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        config().showReadyPage(false).startActivty(app, LiveStartActivity.class);
        LiveActivity live = open(LiveActivity.class, shadowOf(app).getNextStartedActivity());
        // Android delivers empty arrays when a permission request is interrupted; the test passes
        // that shape with request code 0x88 and expects the page to finish.
        live.onRequestPermissionsResult(0x88, new String[0], new int[0]);
        assertTrue(live.isFinishing());
    }

    @Test
    public void beautyLevelWithoutAReadyEngineIsKept() {
        CwBeautyCameraView view = new CwBeautyCameraView(app);
        // Setting the level before and after a failed cwInit must not throw; nothing else is
        // asserted about it.
        view.setLevle(3);
        assertFalse(view.cwInit("any"));
        view.setLevle(4);
    }

    @Test
    public void releaseWaitsForTheDetectionInProgress() throws Exception {
        FaceDetectSdk sdk = new FaceDetectSdk();
        // Reflection gives the SDK a non-zero handle and installs a FrameDetectRunnable thread as
        // videoThread. The thread is built through the inner class's constructor, which takes the
        // enclosing FaceDetectSdk.
        Field handle = FaceDetectSdk.class.getDeclaredField("handle");
        handle.setAccessible(true);
        handle.setLong(sdk, 1L);
        Constructor<?> runnable = Class.forName(FaceDetectSdk.class.getName() + "$FrameDetectRunnable")
                .getDeclaredConstructor(FaceDetectSdk.class);
        runnable.setAccessible(true);
        Thread worker = new Thread((Runnable) runnable.newInstance(sdk));
        Field videoThread = FaceDetectSdk.class.getDeclaredField("videoThread");
        videoThread.setAccessible(true);
        videoThread.set(sdk, worker);
        CountDownLatch detecting = new CountDownLatch(1);
        sdk.cwSetResultCallback((status, otherStatus, faceCount, faces, frame) -> {
            detecting.countDown();
            // A 300 ms (300_000_000 ns) busy loop, unlike sleep, cannot be ended early by an
            // interrupt, so release has to wait it out.
            for (long end = System.nanoTime() + 300_000_000L; System.nanoTime() < end; ) {
                // a detection call that takes a while
            }
        });
        worker.start();
        sdk.cwSetPushFrame(true);
        // 4*2*3/2 = 12 bytes, a 4x2 YUV 4:2:0 frame.
        sdk.cwPushFrame(new FaceDetectFrame(new byte[4 * 2 * 3 / 2], 4 * 2 * 3 / 2, 4, 2, 1, 4, 270, 32, 1, 1));
        assertTrue(detecting.await(10, TimeUnit.SECONDS));
        // Called while the callback is still busy; the worker must be dead the moment cwRelease
        // returns, so release has to join it.
        sdk.cwRelease();
        assertFalse(worker.isAlive());
    }
}
