/*
 * Subclasses call start() to launch the lansatec liveness screen, with this object registered as
 * its result callback. On a pass, the code records the result with Builder and hands the best-face
 * JPEG, as Base64, to onFace. A null result records a failure and shows a toast, while a failure
 * or a cancel only shows a toast, so onFace is never called on those paths.
 */
package com.neu.si.ca_haerbin_renshe.ycbase;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.util.Base64Util;

import com.neu.si.ca_haerbin_renshe.main.login.yc.YcLoginMainActivity;

/**
 * 资格认证用的活体检测：配置与刷脸登录相同；检测通过后把最佳人脸（Base64）在主线程交给onFace
 */
public abstract class YcFaceCheck implements FrontDetectCallback {

    private final Activity activity;

    public YcFaceCheck(Activity activity) {
        this.activity = activity;
    }

    /**
     * The licence is read from YcLoginMainActivity's static field at the moment start() runs. The
     * held activity both launches the SDK screen and receives the results.
     */
    public void start() {
        new CwLiveConfig()
                .licence(YcLoginMainActivity.licence)
                .facing("camera".charAt(0))
                .hackMode(1)
                .actionCount(2)
                .randomAction(true)
                .prepareStageTimeout(0)
                .actionStageTimeout(10)
                .playSound(false)
                .showSuccessResultPage(false)
                .showFailResultPage(true)
                .showReadyPage(true)
                .returnActionPic(false)
                .saveLogoPath("")
                .imageCompressionRatio(70)
                .frontDetectCallback(this)
                .bottomTipsString("您正在使用人脸识别")
                .startActivty(activity, LiveStartActivity.class);
    }

    /**
     * @param imgBase64 最佳人脸JPG的Base64
     */
    protected abstract void onFace(String imgBase64);

    @Override
    public void onLivenessSuccess(LiveInfo liveInfo) {
        // A success callback with no data is treated as a failed check and records FACE_LIVE_FAIL,
        // so the stored result matches what the user is told.
        if (liveInfo == null) {
            Builder.setFaceResult(activity, Builder.FACE_LIVE_FAIL);
            toast("活体检测失败，请重试");
            return;
        }
        Builder.setFaceResult(activity, Builder.FACE_LIVE_PASS);
        // Encoding runs on the calling thread, and only the final onFace call moves to the UI
        // thread; runOnUiThread runs it at once if the code is already on that thread.
        final String imgBestBase64 = Base64Util.encode(liveInfo.getBestFace());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFace(imgBestBase64);
            }
        });
    }

    /**
     * Neither this path nor the cancel path calls setFaceResult or onFace, and the error code and
     * the cancel reason are not passed on.
     */
    @Override
    public void onLivenessFail(int errorCode) {
        toast("活体检测失败，请重试");
    }

    @Override
    public void onLivenessCancel(int reason) {
        toast("活体检测已取消，请稍后重试");
    }

    // 在非主线程弹出toast会导致程序报错，这里只在主线程提示
    private void toast(String msg) {
        // On any other thread the message is dropped rather than posted, so the user sees nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
