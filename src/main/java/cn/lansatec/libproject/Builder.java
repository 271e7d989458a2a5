package cn.lansatec.libproject;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextThemeWrapper;

import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.FrontLiveCallback;
import cn.lansatec.libproject.callback.ResultCallBack;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * All configuration lives in static fields, so every Builder instance and the static methods share
 * one live config and one OCR config.
 */
public class Builder {
    public static final int FACE_LIVE_PASS = 1;
    public static final int FACE_LIVE_FAIL = 2;
    @Deprecated
    public static final int FACE_VERFY_PASS = 1;
    @Deprecated
    public static final int FACE_VERFY_FAIL = 2;

    //新建 CwOcrConfig 实例，并设置所有字段为默认值
    private static CwOcrConfig cwOcrConfig = new CwOcrConfig();
    // 新建 CwLiveConfig 实例，并设置所有字段为默认值
    private static CwLiveConfig cwLiveConfig = new CwLiveConfig();

    /**
     * Shared across runs; startLiveActivty clears these before each launch.
     */
    public static byte[] bestFace;
    public static byte[] clipedBestFace;

    /**
     * Creating a Builder resets both shared configs to defaults and clears the face data. Settings
     * made earlier through other instances are lost.
     */
    public Builder() {
        clear(false);
    }

    /**
     * 启动活体识别界面
     *
     * @param context Context
     * @param pendingIntentClass PendingIntentClass
     */
    public static void startActivity(Context context, Class pendingIntentClass) {
        startLiveActivty(context, cwLiveConfig, pendingIntentClass);
    }

    /**
     * 启动活体检测sdk
     *
     * @param context Context
     * @param config 活体识别配置
     * @param pendingIntentClass 显示准备页面时启动的界面
     */
    public static void startLiveActivty(Context context, CwLiveConfig config,
                                        Class pendingIntentClass) {
        // The config is stored globally before the screen starts, so it is in place when the
        // launched screen runs.
        setCwLiveConfig(Util.checkNotNull(config));

        Class clzz = LiveActivity.class;
        // With the ready page enabled, pendingIntentClass is launched instead of LiveActivity and
        // must then be non-null.
        if (config.isShowReadyPage()) {
            clzz = pendingIntentClass;
        }

        // Clears faces from any earlier run so a new session cannot return them.
        clearFaceInfo();

        Intent intent = new Intent(context, clzz);
        // 非 Activity 的 Context 启动界面时需要新任务栈
        if (!(context instanceof ContextThemeWrapper
                || context instanceof android.support.v7.view.ContextThemeWrapper
        )) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 对外提供传递人脸识别结果的方法
     *
     * @param context Context
     * @param result  1通过 2未通过
     */
    public static void setFaceResult(Context context,
                                     int result) {
        // Sent through LocalBroadcastManager, so it reaches only receivers registered inside this
        // app process.
        Intent intent = new Intent("action.broadcast.live");
        intent.setClassName(context.getPackageName(), "LiveBroadcastReceiver");
        intent.putExtra("resultCode", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 启动识别身份证界面
     *
     * @param context   Context
     * @param ocrConfig 识别界面参数
     */
    public static void startOcrActivity(Context context, CwOcrConfig ocrConfig) {
        setCwOcrConfig(Util.checkNotNull(ocrConfig));

        Intent intent;
        // Card types 4 and 5 open MacaoOcrCameraActivity. Every other value, including unknown
        // ones, opens OcrActivity.
        if (ocrConfig.getCardType() == 4 || ocrConfig.getCardType() == 5) {
            intent = new Intent(context, MacaoOcrCameraActivity.class);
        } else {
            intent = new Intent(context, OcrActivity.class);
        }
        // Same rule as in startLiveActivty: without NEW_TASK, starting from an application or
        // service context throws.
        if (!(context instanceof ContextThemeWrapper
                || context instanceof android.support.v7.view.ContextThemeWrapper
        )) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void clear(boolean release) {
        clearFaceInfo();
        clearConfig(release);
    }

    public static void clearFaceInfo() {
        bestFace = null;
        clipedBestFace = null;
    }

    /**
     * With release true, both getters return null until a setter or clear(false) installs a config
     * again. The deprecated instance setters also need a non-null live config.
     */
    public static void clearConfig(boolean release) {
        if (release) {
            cwOcrConfig = null;
            cwLiveConfig = null;
        } else {
            cwLiveConfig = new CwLiveConfig();
            cwOcrConfig = new CwOcrConfig();
        }
    }

    /**
     * 获取当前活体识别配置
     *
     * @return CwLiveConfig 实例
     */
    public static CwLiveConfig getCwLiveConfig() {
        return cwLiveConfig;
    }

    /**
     * 设置活体识别配置
     *
     * @param config 需要设置的 CwLiveConfig 实例
     */
    public static void setCwLiveConfig(CwLiveConfig config) {
        Builder.cwLiveConfig = Util.checkNotNull(config);
    }

    /**
     * 获取SDK 版本号
     *
     * @return sdk version
     */
    public static String getSdkVersion() {
        return "live-action-v1.0.6.20210607-NL";
    }

    /**
     * 获取当前身份证识别配置
     */
    public static CwOcrConfig getCwOcrConfig() {
        return cwOcrConfig;
    }

    /**
     * 设置身份证识别配置
     *
     * @param config 需要设置的 CwOcrConfig 实例
     */
    public static void setCwOcrConfig(CwOcrConfig config) {
        Builder.cwOcrConfig = Util.checkNotNull(config);
    }

    /**
     * 授权文件
     * <b>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#licence(String)} 设置。
     * </b>
     *
     * @param licence 从客户开通的产品中获得licence文件
     */
    @Deprecated
    public Builder setLicence(String licence) {
        // Like every deprecated setter below, this writes to the shared static live config, not to
        // per-instance state.
        cwLiveConfig.licence(licence);
        return this;
    }

    /**
     * 设置防攻击模式
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#hackMode(int)} 设置。
     * </p>
     *
     * @param hackMode hack模式 1 :普通模式 2:安全模式
     */
    @Deprecated
    public Builder setAntiHackMethod(int hackMode) {
        cwLiveConfig.hackMode(hackMode);
        return this;
    }

    /**
     * 设置是否显示结果回调页面（成功或失败）
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#showFailResultPage(boolean)} 和
     * {@link CwLiveConfig#showSuccessResultPage(boolean)} 进行设置。
     * </p>
     *
     * @param isResultPage true：显示结果回调页面 false：否
     */
    @Deprecated
    public Builder isResultPage(boolean isResultPage) {
        cwLiveConfig.showSuccessResultPage(isResultPage);
        cwLiveConfig.showFailResultPage(isResultPage);
        return this;
    }

    /**
     * 设置是否播放动作提示音
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#playSound(boolean)} 设置。
     * </p>
     *
     * @param isPlaySound true：播放动作提示音 false：不播放动作提示音
     */
    @Deprecated
    public Builder setPlaySound(boolean isPlaySound) {
        cwLiveConfig.playSound(isPlaySound);
        return this;
    }

    /**
     * 设置动作超时时间
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#actionStageTimeout(int)} 设置。
     * </p>
     *
     * @param time 超时时间
     */
    @Deprecated
    public Builder setLiveTime(int time) {
        cwLiveConfig.actionStageTimeout(time);
        return this;
    }

    /**
     * 设置日志保存位置
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#saveLogoPath(String)} 设置。
     * </p>
     *
     * @param path 日志保存位置
     */
    @Deprecated
    public Builder setLogImagePath(String path) {
        cwLiveConfig.saveLogoPath(path);
        return this;
    }

    /**
     * 开启正面视频录制
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#frontLiveCallback(FrontLiveCallback)} 设置。
     * </p>
     *
     * @param frontLiveCallback 正面活体视频回调
     */
    @Deprecated
    public Builder setFrontLiveFace(FrontLiveCallback frontLiveCallback) {
        cwLiveConfig.frontLiveCallback(frontLiveCallback);
        return this;
    }

    /**
     * 结果回调
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#resultCallBack(ResultCallBack)} 设置。
     * </p>
     *
     * @param resultCallBack 结果回调
     */
    @Deprecated
    public Builder setResultCallBack(ResultCallBack resultCallBack) {
        cwLiveConfig.resultCallBack(resultCallBack);
        return this;
    }

    /**
     * 活体检测最清晰图回调
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#frontDetectCallback(FrontDetectCallback)} 设置。
     * </p>
     *
     * @param frontDetectCallback 正面静默活体最清晰图回调
     */
    @Deprecated
    public Builder setFrontDetectCallback(FrontDetectCallback frontDetectCallback) {
        cwLiveConfig.frontDetectCallback(frontDetectCallback);
        return this;
    }

    /**
     * 设置动作列表
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#actionList(List)}、{@link
     * CwLiveConfig#actionCount(int)}、{@link CwLiveConfig#randomAction(boolean)} 和 {@link CwLiveConfig#returnActionPic(boolean)}
     * 进行设置。
     * </p>
     *
     * @param lives            活体类型
     * @param count            需要做动作（可以小于总动作数,范围需在动作数范围内）
     * @param randomAction     是否设置随机性
     * @param isReturnActionPic 是否返回动作照片
     * @param isReturnCutImage 未使用
     */
    @Deprecated
    public Builder setLives(List<Integer> lives, int count, boolean randomAction,
                            boolean isReturnActionPic, int isReturnCutImage) {
        cwLiveConfig.actionList(lives)
                .actionCount(count)
                .randomAction(randomAction)
                .returnActionPic(isReturnActionPic);
        return this;
    }

    /**
     * 设置人脸识别结果
     * <p>
     * 不推荐使用该方法，请使用 {@link Builder#setFaceResult(Context, int)} 设置
     * </p>
     *
     * @param context  Context
     * @param result   结果
     * @param confirm  置信率
     * @param code     业务流水号
     * @param desc     返回原因说明
     */
    @Deprecated
    public void setFaceResult(Context context, int result, double confirm,
                              String code, String desc) {
        setFaceResult(context, result);
    }

    /**
     * 设置活体人脸比对结果
     * <p>
     * 不推荐使用该方法，请使用 {@link Builder#setFaceResult(Context, int)} 代替
     * </p>
     *
     * @param context      Context
     * @param liveDetLevel 活体结果
     * @param verfyScore   比对结果
     */
    @Deprecated
    public void setFaceLiveResult(Context context, int liveDetLevel,
                                  int verfyScore) {
        // Only verfyScore is forwarded as the result code; liveDetLevel is not used.
        setFaceResult(context, verfyScore);
    }

    /**
     * 设置是否显示准备阶段
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#showReadyPage(boolean)} 设置。
     * </p>
     *
     * @param isShowReady isShowReady
     */
    @Deprecated
    public Builder setEnterGuidePage(boolean isShowReady) {
        cwLiveConfig.showReadyPage(isShowReady);
        return this;
    }

    // ----------------------------------低版本部分方法 废弃 ------------------------------

    /**
     * 设置活体类型{@link #setLives(List, int, boolean, boolean, int)}
     * 需要做的动作
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#actionList(List)} 代替。
     * </p>
     *
     * @param lives 活体类型集合
     */
    @Deprecated
    public Builder setLiveList(ArrayList<Integer> lives) {
        cwLiveConfig.actionList(lives);
        return this;
    }

    /**
     * 设置动作个数
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#actionCount(int)} 代替。
     * </p>
     *
     * @param count 动作个数
     */
    @Deprecated
    public Builder setLiveCount(int count) {
        cwLiveConfig.actionCount(count);
        return this;
    }

    /**
     * 设置是否返回动作照片
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#returnActionPic(boolean)} 代替
     * </p>
     *
     * @param isReturn true: 返回动作照片 false：不返回动作照片
     */
    @Deprecated
    public Builder setLivesPicReturn(boolean isReturn) {
        cwLiveConfig.returnActionPic(isReturn);
        return this;
    }
    // ----------------------------------低版本部分方法 至此 ------------------------------

    /**
     * 设置活体人脸比对的
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#hackMode(int)} 代替。
     * </p>
     *
     * @param isHack (值为true时, hackMode 为 1; 值为false时, hackMode 为 2.)
     */
    @Deprecated
    public Builder isFrontHack(boolean isHack) {
        cwLiveConfig.hackMode(isHack ? 1 : 2);
        return this;
    }

    /**
     * 设置活体人脸比对的 (1 : 普通模式 2: 安全模式)
     * <p>
     * 不推荐使用该方法，请使用 {@link CwLiveConfig#hackMode(int)} 代替。
     * </p>
     *
     * @param serverHack (值为true时, hackMode 为 2; 值为false时, hackMode 为 1.)
     */
    @Deprecated
    public Builder isServerLive(boolean serverHack) {
        cwLiveConfig.hackMode(serverHack ? 2 : 1);
        return this;
    }
}
