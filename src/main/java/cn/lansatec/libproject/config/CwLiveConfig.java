/*
 * Holds the settings for a face liveness check in one chainable, serializable object. Each setter
 * stores a value, clamping a few of them, and returns the same instance, and the getters read the
 * values back. clone() copies every field and gives the copy its own action list.
 * getRandomActionList() turns actionList, actionCount and randomAction into the action codes for
 * one check; it shuffles actionList in place and can lower actionCount. startActivty() hands this
 * object to Builder to start the check, and setFaceResult() passes a result to Builder.
 */
package cn.lansatec.libproject.config;

import android.content.Context;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.FrontLiveCallback;
import cn.lansatec.libproject.callback.ResultCallBack;
import cn.lansatec.libproject.enc.Base64Enc;
import cn.lansatec.libproject.enc.IEnc;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CwLiveConfig implements Serializable {
    /**
     * Fixed at 1, so Java serialization accepts streams written before a compatible change to the
     * field list instead of computing a new id from the class shape.
     */
    private static final long serialVersionUID = 1;

    /**
     * Both marker annotations have source retention and empty bodies, so the compiler discards
     * them and checks nothing about the int values they mark.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionCount {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HackMode {
    }

    private String licence = "";
    /**
     * Defaults to 3; faceHackCount() raises any value below 1 to 1.
     */
    private int faceHackCount = 3;
    private boolean isLiveByFlashColors = false;
    private int actionGroup = 1;
    /**
     * Sets how many codes getRandomActionList() takes from actionList. That method writes back the
     * smaller of this value and the list size, so 5 with a four-entry list becomes 4 for good.
     */
    private int actionCount = 3;
    /**
     * New instances start with their own copy of the static default list.
     */
    private List<Integer> actionList;
    private boolean randomAction = true;
    private boolean returnActionPic = false;
    /**
     * Defaults to 0; the setter turns negative values into 0, while actionStageTimeout has no such
     * clamp.
     */
    private int prepareStageTimeout = 0;
    private int actionStageTimeout = 8;
    private boolean playSound = true;
    /**
     * isFrontHack() is true only when this equals 1, so the default of 2 makes it false.
     */
    private int hackMode = 2;
    private boolean showReadyPage = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;
    private boolean checkRuntimeEnvironment = true;
    private int facing = 1;
    private String saveLogoPath = "";
    private int imageCompressionRatio = 100;
    private String hiddenWatermask;

    private String bottomTipsString;
    /**
     * Java serialization skips transient fields, so a deserialized copy has all five null. That
     * includes faceParamsEnc, because deserialization does not run this class's field
     * initializers.
     */
    private transient Class fragmentClass;
    private transient IEnc faceParamsEnc = new Base64Enc();
    private transient FrontLiveCallback frontLiveCallback;
    private transient ResultCallBack resultCallBack;
    private transient FrontDetectCallback frontDetectCallback;

    /**
     * The static block fills it once, in the order 2, 4, 16, 8. That is the order a new config
     * takes its first codes from when randomAction is false.
     */
    private static final List<Integer> DEFAULT_ACTION_LIST = new ArrayList<>();
    static {
        DEFAULT_ACTION_LIST.add(2);
        DEFAULT_ACTION_LIST.add(4);
        DEFAULT_ACTION_LIST.add(16);
        DEFAULT_ACTION_LIST.add(8);
    }

    public CwLiveConfig() {
        // Each instance gets its own copy of the default list, so a shuffle reorders only it.
        actionList = new ArrayList<>(DEFAULT_ACTION_LIST);
    }

    /**
     * Builds a fresh instance through the constructor and copies each field by hand, without
     * calling Object.clone, so this class needs no Cloneable.
     */
    public CwLiveConfig clone() {
        CwLiveConfig newConfig = new CwLiveConfig();
        newConfig.licence = this.licence;
        newConfig.checkRuntimeEnvironment = this.checkRuntimeEnvironment;
        newConfig.faceHackCount = this.faceHackCount;
        newConfig.isLiveByFlashColors = this.isLiveByFlashColors;
        newConfig.actionGroup = this.actionGroup;
        newConfig.actionCount = this.actionCount;
        // Copying the list means a shuffle in getRandomActionList() on one config leaves the order
        // of the other config's list unchanged.
        newConfig.actionList = new ArrayList<>(this.actionList);
        newConfig.randomAction = this.randomAction;
        newConfig.returnActionPic = this.returnActionPic;
        newConfig.prepareStageTimeout = this.prepareStageTimeout;
        newConfig.actionStageTimeout = this.actionStageTimeout;
        newConfig.playSound = this.playSound;
        newConfig.hackMode = this.hackMode;
        newConfig.showReadyPage = this.showReadyPage;
        newConfig.showSuccessResultPage = this.showSuccessResultPage;
        newConfig.showFailResultPage = this.showFailResultPage;
        newConfig.facing = this.facing;
        newConfig.saveLogoPath = this.saveLogoPath;
        newConfig.imageCompressionRatio = this.imageCompressionRatio;
        newConfig.hiddenWatermask = this.hiddenWatermask;

        newConfig.bottomTipsString = this.bottomTipsString;
        // The transient members are shared by reference between the original and the copy, so both
        // configs report to the same callbacks and use the same encoder.
        newConfig.fragmentClass = this.fragmentClass;
        newConfig.faceParamsEnc = this.faceParamsEnc;
        newConfig.frontLiveCallback = this.frontLiveCallback;
        newConfig.resultCallBack = this.resultCallBack;
        newConfig.frontDetectCallback = this.frontDetectCallback;
        return newConfig;
    }

    /**
     * 获取Licence
     *
     * @return
     */
    public String getLicence() {
        return licence;
    }

    /**
     * 设置licence
     *
     * @param licence
     * @return
     */
    public CwLiveConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public int getFaceHackCount() {
        return faceHackCount;
    }

    /**
     * Face hack 的判断次数，最小为1
     *
     * @param faceHackCount
     * @return
     */
    public CwLiveConfig faceHackCount(int faceHackCount) {
        // Raises 0 and negative values to 1; for example, faceHackCount(-2) stores 1.
        this.faceHackCount = Math.max(faceHackCount, 1);
        return this;
    }

    public boolean isLiveByFlashColors() {
        return isLiveByFlashColors;
    }

    /**
     * 是否屏闪变换颜色
     *
     * @param isLiveByFlashColors
     * @return
     */
    public CwLiveConfig liveByFlashColors(boolean isLiveByFlashColors) {
        this.isLiveByFlashColors = isLiveByFlashColors;
        return this;
    }

    public int getActionGroup() {
        // Clamps again on read, so this getter never returns less than 1, whatever the field
        // holds.
        return Math.max(actionGroup, 1);
    }

    /**
     * 组动作次数，最小为1
     *
     * @param actionGroup
     * @return
     */
    public CwLiveConfig actionGroup(int actionGroup) {
        this.actionGroup = Math.max(actionGroup, 1);
        return this;
    }

    public int getActionCount() {
        return actionCount;
    }

    /**
     * 设置动作数量
     *
     * @param actionCount
     * @return
     */

    public CwLiveConfig actionCount(@ActionCount int actionCount) {
        // Not clamped here. getRandomActionList() treats 0 as "no actions" and caps larger values
        // at the list size.
        this.actionCount = actionCount;
        return this;
    }

    public List<Integer> getActionList() {
        // Returns the stored list itself, not a copy. Changes a caller makes show up in the next
        // selection, and random selection reorders it.
        return actionList;
    }

    /**
     * 设置动作库，支持自定义动作库
     *
     * @param actionList
     * @return
     */
    public CwLiveConfig actionList(List<Integer> actionList) {
        // Keeps the caller's list reference, so later shuffles reorder that same list. Null is
        // accepted and becomes an empty list the next time getRandomActionList() runs.
        this.actionList = actionList;
        return this;
    }

    public boolean isRandomAction() {
        return randomAction;
    }

    /**
     * 是否取随机action
     *
     * @param randomAction
     * @return
     */
    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    public boolean isReturnActionPic() {
        return returnActionPic;
    }

    /**
     * 是否返回Action图片
     *
     * @param returnActionPic
     * @return
     */
    public CwLiveConfig returnActionPic(boolean returnActionPic) {
        this.returnActionPic = returnActionPic;
        return this;
    }

    public int getPrepareStageTimeout() {
        return prepareStageTimeout;
    }

    /**
     * 准备阶段超时时间，最小为0
     *
     * @param prepareStageTimeout
     * @return
     */
    public CwLiveConfig prepareStageTimeout(int prepareStageTimeout) {
        // A negative argument is stored as 0; for example, prepareStageTimeout(-5) stores 0.
        this.prepareStageTimeout = Math.max(prepareStageTimeout, 0);
        return this;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }


    /**
     * 活体检测过程超时时长
     *
     * @param actionStageTimeout
     * @return
     */
    public CwLiveConfig actionStageTimeout(int actionStageTimeout) {
        // Stored as given, so a zero or negative duration passes through unchanged.
        this.actionStageTimeout = actionStageTimeout;
        return this;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    /**
     * 是否播放提示音
     *
     * @param playSound
     * @return
     */
    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public int getHackMode() {
        return hackMode;
    }

    /**
     * 设置是否是正面验证模式
     *
     * @param hackMode
     * @return
     */

    public CwLiveConfig hackMode(@HackMode int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    public boolean isShowReadyPage() {
        return showReadyPage;
    }

    /**
     * 是否显示准备页面
     *
     * @param showReadyPage
     * @return
     */
    public CwLiveConfig showReadyPage(boolean showReadyPage) {
        this.showReadyPage = showReadyPage;
        return this;
    }

    public boolean isShowSuccessResultPage() {
        return showSuccessResultPage;
    }

    /**
     * 动作活体检测成功后是否显示结果页面
     *
     * @param showSuccessResultPage
     * @return
     */
    public CwLiveConfig showSuccessResultPage(boolean showSuccessResultPage) {
        this.showSuccessResultPage = showSuccessResultPage;
        return this;
    }

    public boolean isShowFailResultPage() {
        return showFailResultPage;
    }

    /**
     * 动作活体检测失败后是否显示结果页面
     *
     * @param showFailResultPage
     * @return
     */
    public CwLiveConfig showFailResultPage(boolean showFailResultPage) {
        this.showFailResultPage = showFailResultPage;
        return this;
    }

    public boolean isCheckRuntimeEnvironment() {
        return checkRuntimeEnvironment;
    }

    /**
     * 是否检查运行环境
     *
     * @param checkRuntimeEnvironment
     * @return
     */
    public CwLiveConfig checkRuntimeEnvironment(boolean checkRuntimeEnvironment) {
        this.checkRuntimeEnvironment = checkRuntimeEnvironment;
        return this;
    }

    public int getFacing() {
        return facing;
    }

    /**
     * 设置前置、后置相机
     *
     * @param facing
     * @return
     */
    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public String getSaveLogoPath() {
        return saveLogoPath;
    }

    /**
     * 保存截图的文件路径
     *
     * @param saveLogoPath
     * @return
     */
    public CwLiveConfig saveLogoPath(String saveLogoPath) {
        this.saveLogoPath = saveLogoPath;
        return this;
    }

    /**
     * 设置自定义界面
     *
     * @param fragmentClass
     * @return
     */
    public CwLiveConfig ui(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public int getImageCompressionRatio() {
        return imageCompressionRatio;
    }

    /**
     * 保存截图的压缩比例
     *
     * @param imageCompressionRatio
     * @return
     */
    public CwLiveConfig imageCompressionRatio(int imageCompressionRatio) {
        this.imageCompressionRatio = imageCompressionRatio;
        return this;
    }

    public String getHiddenWatermask() {
        return hiddenWatermask;
    }

    /**
     * 隐藏水印
     *
     * @param hiddenWatermask
     * @return
     */
    public CwLiveConfig hiddenWatermask(String hiddenWatermask) {
        this.hiddenWatermask = hiddenWatermask;
        return this;
    }

    public String getBottomTipsString() {
        return bottomTipsString;
    }

    /**
     * 设置底部提示文案信息
     *
     * @param bottomTipsString
     * @return
     */
    public CwLiveConfig bottomTipsString(String bottomTipsString) {
        this.bottomTipsString = bottomTipsString;
        return this;
    }

    public IEnc getFaceParamsEnc() {
        return faceParamsEnc;
    }

    /**
     * 设置faceParams的加密方式
     *
     * @param faceParamsEnc
     * @return
     */
    public CwLiveConfig faceParamsEnc(IEnc faceParamsEnc) {
        // Replaces the Base64Enc that each new instance starts with; the field is transient and
        // clone() shares it.
        this.faceParamsEnc = faceParamsEnc;
        return this;
    }

    public FrontLiveCallback getFrontLiveCallback() {
        return frontLiveCallback;
    }

    /**
     * 注入帧活体检测结果回调
     *
     * @param frontLiveCallback
     * @return
     */
    public CwLiveConfig frontLiveCallback(FrontLiveCallback frontLiveCallback) {
        this.frontLiveCallback = frontLiveCallback;
        return this;
    }

    public ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    /**
     * 注入活体检测结果回调
     *
     * @param resultCallBack
     * @return
     */
    public CwLiveConfig resultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }

    public FrontDetectCallback getFrontDetectCallback() {
        return frontDetectCallback;
    }

    /**
     * 注入帧检测结果回调
     *
     * @param frontDetectCallback
     * @return
     */
    public CwLiveConfig frontDetectCallback(FrontDetectCallback frontDetectCallback) {
        this.frontDetectCallback = frontDetectCallback;
        return this;
    }

    public boolean isFrontHack() {
        // Derived from hackMode rather than stored, so it follows any later hackMode() call.
        return getHackMode() == 1;
    }



    /**
     * Every return path puts the code 1 at index 0, followed by up to actionCount codes from
     * actionList. If randomAction is false, the codes are the head of the list in order. Otherwise
     * the list is shuffled in place, and for 2 to 4 picks it is reshuffled until the pick contains
     * each group (2/4 and 16/8) that the list contains. As side effects, actionCount can shrink, a
     * null list becomes an immutable empty one, and the list order changes.
     */
    public List<Integer> getRandomActionList() {
        List<Integer> rendomActions = null;
        if (actionList == null) {
            // Replacing null with an empty list lets the next check return just [1] instead of
            // failing on a null list.
            actionList = Collections.emptyList();
        }
        // For example, actionCount 0 with the default list returns [1], with no action codes after
        // it.
        if (actionCount == 0 || actionList.isEmpty()) {
            List<Integer> actions = new ArrayList<>(8);
            actions.add(0, 1);
            return actions;
        }

        // Written back to the field; for example, a count of 6 with a four-entry list becomes 4,
        // and later calls and toString() see 4.
        actionCount = Math.min(actionList.size(), actionCount);

        if (!isRandomAction()) {
            rendomActions = new ArrayList<>(8);
            rendomActions.add(0, 1);
            // With the default list and count 3, this returns [1, 2, 4, 16].
            rendomActions.addAll(actionList.subList(0, actionCount));
            return rendomActions;
        }

        // The group rule applies only to picks of 2 to 4. A single pick cannot cover two groups,
        // and larger counts take the plain shuffle in the outer else.
        if (1 < actionCount && actionCount <= 4) {
            // Codes 2 and 4 form one group and codes 16 and 8 form the other; a group counts as
            // present if either of its codes is in the list.
            boolean hasActionGroupOne = actionList.contains(2) || actionList.contains(4);
            boolean hasActionGroupTwo = actionList.contains(16) || actionList.contains(8);
            if (hasActionGroupOne && hasActionGroupTwo) {
                boolean isGoodRevolution = false;
                // Each pass reshuffles the whole list and takes its first actionCount entries.
                // With the default list and count 2, four of the six possible pairs mix the
                // groups, so a pass succeeds with odds of 2 in 3.
                do {
                    Collections.shuffle(actionList);
                    // subList is a view of actionList, so the copy keeps the returned pick from
                    // changing when a later pass shuffles again.
                    rendomActions = new ArrayList<>(actionList.subList(0, actionCount));
                    //随机结果中要同时包含 2/4 和 16/8 两组动作
                    isGoodRevolution = true;
                    if (!(rendomActions.contains(2) || rendomActions.contains(4))
                            || !(rendomActions.contains(16) || rendomActions.contains(8))) {
                        isGoodRevolution = false;
                    }
                } while (!isGoodRevolution);
            } else if (hasActionGroupOne){
                boolean isGoodRevolution = false;
                do {
                    Collections.shuffle(actionList);
                    rendomActions = new ArrayList<>(actionList.subList(0, actionCount));
                    //随机结果中要包含 2/4 动作
                    isGoodRevolution = true;
                    if (!(rendomActions.contains(2) || rendomActions.contains(4))) {
                        isGoodRevolution = false;
                    }
                } while (!isGoodRevolution);
            } else if (hasActionGroupTwo) {
                boolean isGoodRevolution = false;
                do {
                    Collections.shuffle(actionList);
                    rendomActions = new ArrayList<>(actionList.subList(0, actionCount));
                    //随机结果中要包含 16/8 动作
                    isGoodRevolution = true;
                    if (!(rendomActions.contains(16) || rendomActions.contains(8))) {
                        isGoodRevolution = false;
                    }
                } while (!isGoodRevolution);
            } else {
                // Neither group is in the list, so any shuffle is accepted and no retry is needed.
                Collections.shuffle(actionList);
                rendomActions = new ArrayList<>(actionList.subList(0, actionCount));
            }
        } else {
            // Reached when actionCount is 1 or above 4; one shuffle, with no group check.
            Collections.shuffle(actionList);
            rendomActions = new ArrayList<>(actionList.subList(0, actionCount));
        }

        if (rendomActions == null) {
            rendomActions = new ArrayList<>();
        }
        // Inserting at index 0 shifts the picked codes one place right; for example, [16, 2]
        // becomes [1, 16, 2].
        rendomActions.add(0, 1);
        return rendomActions;
    }

    /**
     * 开始活体检测
     *
     * @param context 上下文
     * @param clazz
     */
    public void startActivty(Context context, Class clazz) {
        // Passes this config together with the caller's class to Builder, which does the launch.
        Builder.startLiveActivty(context, this, clazz);
    }

    /**
     * 设置翻拍检测结果
     *
     * @param context
     * @param result  翻拍结果
     */

    public static void setFaceResult(Context context, int result) {
        // Static, so a result can be reported without holding a config instance; it only forwards
        // to Builder.
        Builder.setFaceResult(context, result);
    }

    @Override
    public String toString() {
        // The success-page flag appears under the key showResultPage. The transient members are
        // not printed, and neither are hiddenWatermask and bottomTipsString.
        return "CwLiveConfig{" +
                "licence='" + licence + '\'' +
                ", faceHackCount=" + faceHackCount +
                ", isLiveByFlashColors=" + isLiveByFlashColors +
                ", actionGroup=" + actionGroup +
                ", actionCount=" + actionCount +
                ", actionList=" + actionList +
                ", randomAction=" + randomAction +
                ", returnActionPic=" + returnActionPic +
                ", prepareStageTimeout=" + prepareStageTimeout +
                ", actionStageTimeout=" + actionStageTimeout +
                ", playSound=" + playSound +
                ", hackMode=" + hackMode +
                ", showReadyPage=" + showReadyPage +
                ", showResultPage=" + showSuccessResultPage +
                ", showFailResultPage=" + showFailResultPage +
                ", facing=" + facing +
                ", saveLogoPath='" + saveLogoPath + '\'' +
                ", imageCompressionRatio=" + imageCompressionRatio +
                '}';
    }
}
