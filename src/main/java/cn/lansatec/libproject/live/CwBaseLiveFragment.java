/*
 * Base fragment that runs a camera-driven liveness check as a timed sequence of actions and
 * reports one result. The presenter reports tips, finished actions, attacks and front verification
 * through the View callbacks, and the fragment turns each into delayed messages on its handler:
 * step view, voice, countdown and the start of the next action's detection. In the lifecycle,
 * onAttach registers a local broadcast receiver, onCreateView starts SDK init off the caller
 * thread, onResume opens the camera, and each camera open restarts the sequence. onPause stops all
 * of it and drops every pending message, and onDestroyView releases the SDK. setPresenter,
 * setLiveConfig and cwCameraView must all be set before these run, since they are dereferenced
 * without null checks.
 */
package cn.lansatec.libproject.live;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.MainHandler;
import cn.lansatec.libproject.base.CwBaseFragment;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.camera.Size;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.PermissionUtil;
import cn.lansatec.util.ThreadManager;
import cn.lansatec.util.UiUtil;
import cn.lansatec.util.Util;

import java.util.List;
import java.util.Locale;

public class CwBaseLiveFragment extends CwBaseFragment implements CwLiveContract.View {


    /**
     * Passed to startTipsVoice after any action other than the preparation action (type 1)
     * finishes.
     */
    public static final int VOICE_TYPE_PASS = 6;

    /**
     * Used only when sound is on, as the delay in ms before the step view, voice and countdown of
     * the next action; with sound off 200 ms is used.
     */
    private static final int DEFAULT_DEALY_UPDATE_UI = 1000;
    /**
     * Used only when sound is on, as the delay in ms before detection of the next action starts;
     * with sound off it is 500 ms after a finished action and 200 ms after a restart.
     */
    private static final int DEFAULT_DEALY_ACTION_DETECT = 1300;

    /**
     * Codes handled by the handler below; any other what value is passed to dispatchHandleMessage,
     * so subclass messages must avoid 2000 to 2008.
     */
    private final int MESSAGE_UPDATE_TIPS = 2000;
    private final int MESSAGE_ACTION_FINISH = 2001;
    private final int MESSAGE_SHOW_HACK_DIALOG = 2002;
    private final int MESSAGE_COUNT_DOWN = 2003;
    private final int MESSAGE_STEP_VIEW = 2004;
    private final int MESSAGE_PLAY_VOICE = 2005;
    private final int MESSAGE_SET_MAX_PROGRESS = 2006;
    private final int MESSAGE_DISMISS_PROGRESS = 2007;
    private final int MESSAGE_INIT_FAIL = 2008;

    protected CwLiveConfig mConfig;
    protected CwLiveContract.Presenter mPresenter;
    protected CwCameraView cwCameraView;

    /**
     * 本轮需要执行的动作列表
     */
    private List<Integer> execActionList;
    /**
     * 这是当前的步骤
     */
    private int currentStep = 0;

    /**
     * Set by the first start2ResultPage call; the receiver also checks it so a broadcast cannot
     * open the result page a second time.
     */
    private boolean isStartActivity;
    /**
     * Set by the first doCallback call and never cleared, so a fragment instance delivers at most
     * one result.
     */
    private boolean isSetResult;
    /**
     * Starts at 0x0 and is compared with the camera resolution on each open; adjustPreviewView
     * runs only when the two differ.
     */
    private Size size = new Size(0,0);//预览Size

    private LiveBroadcastReceiver liveBroadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Together with lastTipsId, throttles onSwitchTips to one accepted change per second.
     */
    private long lastTipsTime;
    private int lastTipsId;

    /**
     * Optional; when set it is told of every finished action before any other handling.
     */
    CwLiveCallback mCwLiveCallback = null;

    protected void setCwLiveCallback(CwLiveCallback cwLiveCallback) {
        this.mCwLiveCallback = cwLiveCallback;
    }

    /**
     * Every sequencing and UI step goes through this handler as a message, so onPause can cancel
     * all of them with one removeCallbacksAndMessages call; handleMessage returns false for every
     * code.
     */
    protected final MainHandler handler = new MainHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPDATE_TIPS://更新动作提示语
                    updateTipsView(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_ACTION_FINISH://开始检测下一个动作
                    LoggerUtil.d("CwBaseLiveFragment.startNextActionDetect：开始检测下一个动作：" + msg.arg1);
                    mPresenter.startLiveness(msg.arg1);
                    break;
                case MESSAGE_SHOW_HACK_DIALOG://显示前端loading框
                    showHackDialog();
                    break;
                // Self-repeating countdown: with arg1 = 3 it shows 3, 2 and 1 a second apart, and
                // the next message with 0 ends the action as timed out.
                case MESSAGE_COUNT_DOWN://倒计时
                    if (msg.arg1 > 0) {
                        updateProgressBar(msg.arg1);
                        // The pre-decrement gives the next tick one less, and reposting every 1000
                        // ms keeps the chain going until arg1 reaches 0 or stopCountDown removes
                        // it.
                        Message message = handler.obtainMessage(MESSAGE_COUNT_DOWN, --msg.arg1, 0);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        mPresenter.stopLiveness();
                        // actionGroup works as the number of attempts left: with 3, two timeouts
                        // each restart the sequence and the third shows the timeout dialog.
                        if (mConfig.getActionGroup() > 1) {
                            mConfig.actionGroup(mConfig.getActionGroup() - 1);
                            restartActionDetect();
                        } else {
                            showTimeOutDialog();
                        }
                    }
                    break;
                case MESSAGE_STEP_VIEW://更新动作步骤提示信息
                    updateStepView(msg.arg1);
                    break;
                case MESSAGE_PLAY_VOICE://播放提示语
                    startTipsVoice(msg.arg1);
                    break;
                case MESSAGE_SET_MAX_PROGRESS://设置圆弧控件的最大值
                    setMaxProgress(msg.arg1);
                    break;
                case MESSAGE_DISMISS_PROGRESS://隐藏或者显示倒计时控件
                    dismissProgress(msg.arg1);
                    break;
                case MESSAGE_INIT_FAIL://sdk初始化失败
                    onInitFail();
                    break;
                default:
                    dispatchHandleMessage(msg);
                    break;

            }
            return false;
        }
    });

    private void onInitFail(){
        LoggerUtil.e("CwBaseLiveFragment.onCreateView：SDK初始化失败");
        // isFinish is true, so the result page opens with code 720 even when result callbacks are
        // configured.
        doCallback(true, false, false, 720
                ,null);
    }

    public CwBaseLiveFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listens only on this app's local broadcasts for "action.broadcast.live"; onDetach
        // unregisters the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.broadcast.live");
        liveBroadcastReceiver = new LiveBroadcastReceiver();
        localBroadcastManager.registerReceiver(liveBroadcastReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // initSdk runs on a ThreadManager thread, and a failure is routed through the handler so
        // onInitFail runs in the handler's context rather than the worker's.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (!mPresenter.initSdk()){
                    handler.sendEmptyMessage(MESSAGE_INIT_FAIL);
                }
            }
        });
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening the camera leads to onCameraOpened, which restarts the action sequence, so each
        // resume begins again from the first action.
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopLiveness();
        stopCountDown();
        stopTipsVoice();
        // startNextActionDetect leaves currentStep one past the running action, so stepping back
        // points it at the interrupted action.
        if (currentStep > 0) {
            currentStep--;
        }
        stopPreviewAnim();
        closeCamera();
        // Drops every pending step, voice, countdown and detection-start message so nothing fires
        // while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissHackDialog();
        dismissTimeOutDialog();
        // SDK release also runs off the caller thread, mirroring the init in onCreateView.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                mPresenter.releaseSdk();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both fields are null if onAttach did not run to completion, so the unregister is
        // skipped.
        if (localBroadcastManager != null && liveBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(liveBroadcastReceiver);
        }
    }

    @Override
    public final void setPresenter(CwLiveContract.Presenter presenter) {
        mPresenter = Util.checkNotNull(presenter);
    }

    @Override
    public final void setLiveConfig(CwLiveConfig liveConfig) {
        this.mConfig = Util.checkNotNull(liveConfig);
    }

    protected final void openCamera() {
        // Without camera permission nothing is opened, no frames arrive and the action sequence
        // never starts.
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseLiveFragment.openCamera：打开相机");
            cwCameraView.addCallback(cameraCallback);
            cwCameraView.start();
        }
    }

    protected CwCameraView.Callback cameraCallback = new CwCameraView.Callback() {
        @Override
        public void onCameraOpened(CwCameraView cameraView) {
            super.onCameraOpened(cameraView);

            if (!size.equals(cameraView.getResolutionSize())){
                size = cameraView.getResolutionSize();
                Point screenSize = UiUtil.getScreenSize(getContext());
                int orientation = getResources().getConfiguration().orientation;
                adjustPreviewView(size,screenSize,orientation);
            }

            // Runs on every open, resetting the sequence and picking a new random action list.
            restartActionDetect();
            startPreviewAnim();
        }

        @Override
        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int width, int height,
                                   int format, int rotation, int cameraId) {
            super.onPreviewFrame(cameraView, data, width, height, format, rotation, cameraId);
            // Every preview frame goes to the presenter, which does the detection; results come
            // back through the View callbacks.
            mPresenter.pushDetectFrame(data, width, height, format, rotation, cameraId);
        }
    };

    /**
     * 关闭相机
     */
    protected final void closeCamera() {
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseLiveFragment.closeCamera：关闭相机");
            cwCameraView.stop();
            cwCameraView.removeCallback(cameraCallback);
        }
    }

    /**
     * 获取当前的动作
     */
    protected final int getCurrentAction() {
        //开始初始化，都会调用一次，此时currentStep=0，返回动作列表中的第一个
        if (currentStep == 0) {
            // execActionList is set by restartActionDetect; before the first camera open it is
            // null, and an empty list makes get(0) throw.
            return execActionList.get(currentStep);
        }
        //执行下一个动作之前，currentStep已经自加1，返回当前动作需要减一
        return execActionList.get(currentStep - 1);
    }

    /**
     *开始动作倒计时
     * @param dealy     倒记时开始之前的延时
     * @param countTime  倒计时时间
     */
    private void startCountDown(int dealy,int countTime) {
        // Clears any running countdown chain first so two chains never tick at once.
        stopCountDown();
        LoggerUtil.d("CwBaseLiveFragment.startCountDown：开始倒计时，倒计时时间：" + countTime);
        if (countTime <= 0) {//隐藏倒计时
            LoggerUtil.d("CwBaseLiveFragment.startCountDown：倒计时时间<=0，隐藏倒计时控件：");
            // arg1 0x04 is the hide value for dismissProgress; the branch below sends 0 to show
            // it.
            Message message = handler.obtainMessage(MESSAGE_DISMISS_PROGRESS, 0x04, 0);
            handler.sendMessageDelayed(message, dealy);
        } else {//显示并启动倒计时
            // All three messages share the same delay and are queued in this order, so the control
            // is shown, then its maximum is set, then the first tick runs.
            Message dismissMsg = handler.obtainMessage(MESSAGE_DISMISS_PROGRESS, 0, 0);
            handler.sendMessageDelayed(dismissMsg, dealy);

            Message maxMsg = handler.obtainMessage(MESSAGE_SET_MAX_PROGRESS, countTime, 0);
            handler.sendMessageDelayed(maxMsg, dealy);//设置最大值

            Message startMsg = handler.obtainMessage(MESSAGE_COUNT_DOWN, countTime, 0);
            handler.sendMessageDelayed(startMsg, dealy);
        }
    }

    /**
     * 停止动作计时
     */
    private void stopCountDown() {
        LoggerUtil.d("CwBaseLiveFragment.stopCountDown：停止倒计时");
        handler.removeMessages(MESSAGE_COUNT_DOWN);
    }

    /**
     * 当检测出提示信息发生变化时
     *
     * @param info   对应的提示语
     * @param action 将要执行的动作
     */
    @Override
    public final void onSwitchTips(int info, int action) {
        // A tip is dropped if it equals the last accepted one or comes less than 1000 ms after it:
        // A at 0 ms is shown, B at 600 ms is dropped, B at 1100 ms is shown. Since lastTipsId
        // starts at 0, a tip with id 0 is dropped until another id has been accepted.
        if (lastTipsId != info && System.currentTimeMillis() - lastTipsTime >= 1000) {
            LoggerUtil.d(String.format(Locale.CHINA,
                    "CwBaseLiveFragment.onSwitchTips：更新提示信息（info = %d,antion = %d）",
                    info,action));
            lastTipsId = info;
            lastTipsTime = System.currentTimeMillis();
            Message message = handler.obtainMessage(MESSAGE_UPDATE_TIPS, info, action);
            message.sendToTarget();
        }
    }

    /**
     * 当检测到一个动作完成之后
     *
     * @param action    完成的动作
     * @param frameData 当前动作结束的最后一帧图像
     */
    @Override
    public final void onActionFinish(int action, FaceDetectFrame frameData) {
        if (mCwLiveCallback != null) {
            mCwLiveCallback.onActionFinished(action);
        }

        LoggerUtil.d("CwBaseLiveFragment.onActionFinish：动作检测通过，当前动作：" + action);
        // Detection and the countdown stop before the next step is chosen, so a late timeout
        // cannot fire against the finished action.
        mPresenter.stopLiveness();
        stopCountDown();

        //完成的动作不是准备动作时，播放通过提示音
        if (getCurrentAction()!=1){
            startTipsVoice(VOICE_TYPE_PASS);
        }
        //所有动作执行结束
        if (currentStep >= execActionList.size()) {
            return;
        }

        // With sound off the next step view, voice and countdown appear at 200 ms and detection
        // starts at 500 ms; with sound on at 1000 ms and 1300 ms.
        int delay = 200;
        int action2Delay = 500;
        if (mConfig.isPlaySound()) {
            delay = DEFAULT_DEALY_UPDATE_UI;
            action2Delay = DEFAULT_DEALY_ACTION_DETECT;
        }
        startNextActionDetect(delay,action2Delay);
    }

    /**
     * 前端防Hack验证开始之前
     */
    @Override
    public final void onFrontVerifyStart() {
        LoggerUtil.d("CwBaseLiveFragment.onFrontVerifyStart：所有动作全部检测通过，开启前端验证");
        mPresenter.stopLiveness();
        stopCountDown();
        // The hack dialog appears 200 ms later, once detection and the countdown have stopped.
        handler.sendEmptyMessageDelayed(MESSAGE_SHOW_HACK_DIALOG, 200);
    }

    /**
     * 前端验证结束
     */
    @Override
    public final void onFrontVerifyEnd(LiveInfo liveInfo, boolean hasHack) {
        LoggerUtil.d("CwBaseLiveFragment.onFrontVerifyEnd：前端防Hack验证结果：" + hasHack);
        // With front hack on, hasHack gives 618 and no hack gives 706; with it off the code is
        // always 618. doCallback treats 618 as success.
        int resultCode = hasHack ? 618 : 706;
        int code = mConfig.isFrontHack() ? resultCode : 618;
        doCallback(false, true, hasHack, code, liveInfo);
    }

    /**
     * 检测到攻击时
     *
     * @param attackType 攻击类型
     */
    @Override
    public final void onAttack(int attackType) {
        LoggerUtil.d("CwBaseLiveFragment.onAttack：检测到攻击，攻击类型：" + attackType);
        mPresenter.stopLiveness();
        // Same retry rule as a timeout; on the last attempt the attack type itself becomes the
        // result code, and isFinish forces the result page.
        if (mConfig.getActionGroup() > 1) {
            mConfig.actionGroup(mConfig.getActionGroup() - 1);
            restartActionDetect();
        } else {
            doCallback(true, false, false, attackType, null);
        }
    }

    /**
     * 检测下一个动作
     */
    protected final void startNextActionDetect(int delay,int detectDelay) {
        // The post-increment below leaves currentStep at index + 1; when it already equals the
        // list size there is no action left.
        if (execActionList.size() == currentStep) {
            return;
        }

        int action = execActionList.get(currentStep++);
        //更新动作步骤提示信息
        Message message = handler.obtainMessage(MESSAGE_STEP_VIEW, action, 0);
        handler.sendMessageDelayed(message, delay);

        int time;
        // Action 1 is the preparation step: it uses the prepare timeout and a fixed detection
        // delay of 1500 ms or 1000 ms, overriding the caller's detectDelay.
        if (action == 1) {
            time = mConfig.getPrepareStageTimeout();
            //准备动作使用固定的检测延时
            detectDelay = mConfig.isPlaySound() ? 1500 : 1000;
        } else {
            time = mConfig.getActionStageTimeout();
        }
        // The countdown, step view and voice all share `delay`, while detection starts on its own
        // `detectDelay` timer.
        startCountDown(delay,time);

        Message start_play_sound = handler.obtainMessage(MESSAGE_PLAY_VOICE,action,0);
        handler.sendMessageDelayed(start_play_sound,delay);

        Message startMsg = handler.obtainMessage(MESSAGE_ACTION_FINISH, action, 0);
        // Detection of the action starts after detectDelay, independent of the step view and
        // voice delay.
        handler.sendMessageDelayed(startMsg, detectDelay);
    }

    /**
     * 重置活体检测
     */
    protected final void restartActionDetect() {
        LoggerUtil.d("CwBaseLiveFragment.restartActionDetect：重置活体检测：");
        mPresenter.stopLiveness();
        mPresenter.resetLiveness();
        // Each restart takes a fresh random action list and clears the static best-face fields in
        // Builder, so a later result cannot carry a face from an earlier round.
        execActionList = mConfig.getRandomActionList();
        currentStep = 0;
        Builder.bestFace = null;
        Builder.clipedBestFace = null;

        // The step view, voice and countdown of the first action show at once; its detection
        // starts after 1300 ms with sound or 200 ms without.
        int delayTime = mConfig.isPlaySound() ? DEFAULT_DEALY_ACTION_DETECT : 200;
        startNextActionDetect(0,delayTime);
    }

    /**
     * 调用回调方法把活体检测结果传出
     */
    protected final void doCallback(boolean isFinish, boolean hasfrontPass,
                                    boolean hasHack, int code, LiveInfo liveInfo) {
        // Only the first result is delivered; later attacks, timeouts or verify results return
        // here.
        if (isSetResult) {
            return;
        }
        isSetResult = true;

        boolean hasCallback = false;

        byte[] silentFrontData;
        String silentFrontInfo;
        byte[] clipFrontData;

        //前端活体传入结果
        if (liveInfo == null || liveInfo.getFaceDataList() == null || liveInfo.getFaceDataList().isEmpty()
                || liveInfo.getFaceInfoList() == null || liveInfo.getFaceInfoList().isEmpty()) {
            silentFrontData = null;
            clipFrontData = null;
            silentFrontInfo = null;
        } else {
            silentFrontData = liveInfo.getFaceDataList().get(0);
            silentFrontInfo = liveInfo.getFaceInfoList().get(0);
            clipFrontData = liveInfo.getFaceClipDataList().get(0);
        }

        // Shared through a static field on Builder, so it is visible outside this fragment.
        Builder.bestFace = silentFrontData;

        //前端活体回调
        if (mConfig.getFrontLiveCallback() != null) {
            hasCallback = true;
            byte[] silentBackData;
            String silentBackInfo;

            // The second entries are used as back data only when both lists hold at least two
            // items.
            if (liveInfo == null || liveInfo.getFaceDataList() == null || liveInfo.getFaceDataList().size()<=1
                    || liveInfo.getFaceInfoList() == null || liveInfo.getFaceInfoList().size()<=1) {
                silentBackData = null;
                silentBackInfo = null;
            } else {
                silentBackData = liveInfo.getFaceDataList().get(1);
                silentBackInfo = liveInfo.getFaceInfoList().get(1);
            }
            mConfig.getFrontLiveCallback().onFrontLivessFinished(silentFrontData, silentFrontInfo,
                    silentBackData, silentBackInfo, clipFrontData, hasHack);
        }

        //前端活体回调
        if (mConfig.getFrontDetectCallback() != null) {
            hasCallback = true;
            // 618 is the success code here; any other code goes to onLivenessFail.
            if (code == 618) {
                mConfig.getFrontDetectCallback().onLivenessSuccess(liveInfo);
            } else {
                mConfig.getFrontDetectCallback().onLivenessFail(code);
            }
        }

        //SDK完整流程回调
        if (mConfig.getResultCallBack() != null) {
            hasCallback = true;
            // hasfrontPass fills both of the first two arguments, with an empty string and 0.0 in
            // the following two.
            mConfig.getResultCallBack().result(hasfrontPass, hasfrontPass, "", 0.0, code,
                    silentFrontData, clipFrontData, liveInfo != null ? liveInfo.getLiveDataMap() : null);
        }

        //调用跳转结果页
        if (!hasCallback || isFinish) {
            start2ResultPage(code);
        }
    }


    /*供子类重写的方法       start*/
    /**
     * 调整预览控件比例
     * @param cameraSize        当前预览
     * @param screenSize        屏幕大小
     * @param orientation       当前设备方向
     */
    protected void adjustPreviewView(Size cameraSize, Point screenSize, int orientation){
        // Each default hook here only logs, except showTimeOutDialog and start2ResultPage;
        // subclasses override them to drive the real UI.
        LoggerUtil.d("CwBaseLiveFragment.adjustPreviewView 更新预览控件大小");
    }

    protected void startPreviewAnim() {
        LoggerUtil.d("CwBaseLiveFragment.startPreviewAnim 开始预览动画");
    }

    protected void stopPreviewAnim() {
        LoggerUtil.d("CwBaseLiveFragment.stopPreviewAnim 停止预览动画");
    }

    protected void startTipsVoice(int tips) {
        LoggerUtil.d("CwBaseLiveFragment.startTipsVoice 播放提示音：" + tips);
    }

    protected void stopTipsVoice() {
        LoggerUtil.d("CwBaseLiveFragment.stopTipsVoice 停止提示音：");
    }

    protected void setMaxProgress(int max) {
        LoggerUtil.d("CwBaseLiveFragment.setMaxProgress 设置最大倒计时：");
    }

    protected void updateProgressBar(int time) {
        LoggerUtil.d("CwBaseLiveFragment.updateProgressBar 更新倒计时：" + time);
    }

    protected void dismissProgress(int hide) {
        LoggerUtil.d("CwBaseLiveFragment.dismissProgress 隐藏或显示倒计时控件：" + hide);

    }

    protected void updateTipsView(int info, int action) {
        LoggerUtil.d(String.format(Locale.CHINA,
                "CwBaseLiveFragment.updateTipsView：更新提示信息（info = %d,antion = %d）",
                info,action));
    }

    protected void updateStepView(int action) {
        LoggerUtil.d("CwBaseLiveFragment.updateStepView 更新动作提示信息：" + action);
    }

    protected void showHackDialog() {
        LoggerUtil.d("CwBaseLiveFragment.showHackDialog 显示后端Hack loading框 ");
    }

    protected void dismissHackDialog() {
        LoggerUtil.d("CwBaseLiveFragment.dismissHackDialog 隐藏后端Hack loading框 ");
    }

    protected void showTimeOutDialog(){
        // Also stops detection, so an override that skips super must stop it too.
        mPresenter.stopLiveness();
        LoggerUtil.d("CwBaseLiveFragment.showTimeOutDialog 显示超时对话框  ");
    }

    protected void dismissTimeOutDialog(){
        LoggerUtil.d("CwBaseLiveFragment.dismissTimeOutDialog 隐藏超时对话框  ");
    }

    protected void start2ResultPage(int code){
        // Opens the result page at most once per fragment; an override that skips super loses this
        // guard and the receiver's check.
        if (isStartActivity) {
            return;
        }
        isStartActivity = true;
        LoggerUtil.d("CwBaseLiveFragment.start2ResultPage 跳转至结果页面  "+code);
    }

    /**
     * Receives any handler message whose what is not one of the codes above; the default ignores
     * it.
     */
    protected void dispatchHandleMessage(Message msg){

    }

    /*供子类重写的方法       end*/

    /**
     * 接收SDK结果广播，跳转结果页面
     */
    public class LiveBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as FACE_LIVE_FAIL, so it maps to 706; pass maps to 618 and
            // any other code is used as it is.
            int code = intent.getIntExtra("resultCode", Builder.FACE_LIVE_FAIL);
            LoggerUtil.d("CwBaseLiveFragment.onReceive 接收到广播结果：  " + code);
            if (isStartActivity) {
                return;
            }

            if (code == Builder.FACE_LIVE_PASS){
                start2ResultPage(618);
            }else if (code == Builder.FACE_LIVE_FAIL){
                start2ResultPage(706);
            }else {
                start2ResultPage(code);
            }

        }
    }
    @Override
    public void onFaceInfo(FaceInfo[] faceInfos, int count) {

    }
}
