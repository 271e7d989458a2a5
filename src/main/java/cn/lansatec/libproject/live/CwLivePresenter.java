/*
 * Runs the face liveness flow on top of FaceDetectSdk. initSdk initialises the SDK with the config
 * licence, sets the detection limits and resets the countdown. startLiveness registers this object
 * for results and turns on frame pushing, and pushDetectFrame wraps each camera frame with the
 * current stage flag and detection ops. onFaceDetect sends each result to the view as tips, an
 * attack or a finished action, and counts finished actions down in actionCount. When the count
 * reaches zero, it fetches and verifies the best faces, encodes them with the configured encoder
 * and hands them to the view as a LiveInfo.
 */
package cn.lansatec.libproject.live;

import android.content.Context;
import android.text.TextUtils;

import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.enc.Base64Enc;
import cn.lansatec.libproject.enc.IEnc;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.callback.CwFaceDetectCallback;
import cn.lansatec.sdk.callback.CwNativeErrorCallback;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.sdk.sdk.live.FaceDetectSdk;
import cn.lansatec.sdk.sdk.watermark.WatermarkSdk;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 活体检测
 *
 * Presenter for the liveness flow: feeds camera frames to the detector, counts finished action
 * stages and, once the last one finishes, gathers and encodes the best face images for the view.
 */
public class CwLivePresenter implements CwLiveContract.Presenter, CwFaceDetectCallback, CwNativeErrorCallback {
    private static final String TAG = "CwLivePresenter";

    /**
     * Detection limits applied through cwSetParams in initSdk; MAX_FACE_NUM is also stamped into
     * every FaceDetectFrame.
     */
    private static final float FLOW_THRES = 0.6f;
    private static final int MAX_FACE_NUM = 1;
    private static final float MAX_BRIGHTNESS = 0.95f;
    private static final int MIN_FACE = 170;
    private static final int MAX_FACE = 280;
    /**
     * 默认的检测模型种类
     */
    private static final int DEFAULT_DETECT_OPS = 32;
    private WatermarkSdk watermarkSdk;
    private Context mContext;
    private CwLiveConfig mConfig;
    private CwLiveContract.View mView;
    /**
     * Read each time a frame is wrapped, so setDetectOps affects only frames pushed after the
     * call.
     */
    private int detectOps;
    /**
     * These are volatile so values written by start, stop and reset are seen by whichever thread
     * pushes frames or receives detector results.
     */
    private volatile boolean pushFrame;
    private volatile int stageFlag;
    /**
     * Starts at the configured action count plus one, and each status 1 result takes one off; for
     * example, a count of 2 gives 3, so the third finished stage triggers best-face collection.
     */
    private volatile int actionCount;

    private FaceDetectSdk faceDetectSdk;

    /**
     * @param context 上下文
     * @param config  活体配置
     * @param view    处理结果
     */
    public CwLivePresenter(Context context, CwLiveConfig config, CwLiveContract.View view) {
        detectOps = DEFAULT_DETECT_OPS;
        view.setPresenter(this);
        view.setLiveConfig(config);
        mConfig = Util.checkNotNull(config);
        mView = Util.checkNotNull(view);
        mContext = Util.checkNotNull(context);
        faceDetectSdk = new FaceDetectSdk();
        actionCount = config.getActionCount() + 1;
    }

    public void setDetectOps(int detectOps) {
        this.detectOps = detectOps;
    }

    @Override
    public void startLiveness(int stageFlag) {
        pushFrame = true;
        this.stageFlag = stageFlag;
        // The callback is registered before the SDK starts taking frames, and stopLiveness clears
        // it first, so results are not produced without a receiver.
        faceDetectSdk.cwSetResultCallback(this);
        faceDetectSdk.cwSetPushFrame(true);
    }

    @Override
    public void stopLiveness() {
        faceDetectSdk.cwSetResultCallback(null);
        pushFrame = false;
        faceDetectSdk.cwSetPushFrame(false);
        stageFlag = 0;
    }

    @Override
    public void resetLiveness() {
        // Clears the SDK's liveness target and restores the countdown, so a new attempt needs the
        // full number of finished stages again.
        faceDetectSdk.cwResetLivenessTarget();
        actionCount = mConfig.getActionCount() + 1;
    }

    @Override
    public void pushDetectFrame(byte[] frame, int width, int height, int format, int rotation, int cameraId) {
        if (pushFrame) {
            // The frame length is taken from the array itself, and the stage flag is sampled at
            // push time, so a stage change applies from the next frame.
            FaceDetectFrame detectFrame = new FaceDetectFrame(frame,frame.length,width,height,cameraId,format,rotation,detectOps,stageFlag,MAX_FACE_NUM);
            faceDetectSdk.cwPushFrame(detectFrame);
        }
    }

    @Override
    public boolean initSdk() {
        LoggerUtil.d("============================================================================");
        faceDetectSdk.cwSetErrorCallback(this);
        // If initialisation fails, none of the parameters, the log path or the reset are applied,
        // and the caller receives false.
        if (!faceDetectSdk.cwInit(mContext, mConfig.getLicence())) {
            return false;
        }

        faceDetectSdk.cwSetParams("min_face", MIN_FACE);
        faceDetectSdk.cwSetParams("max_face", MAX_FACE);
        faceDetectSdk.cwSetParams("maxFaceNumPerImg", MAX_FACE_NUM);
        faceDetectSdk.cwSetParams("max_brightness", MAX_BRIGHTNESS);
        faceDetectSdk.cwSetParams("flow_thres", FLOW_THRES);
        faceDetectSdk.cwSetParams("mask", 1);

        // A log path is set only when the configured one is non-empty.
        if (!TextUtils.isEmpty(mConfig.getSaveLogoPath())) {
            faceDetectSdk.cwSetLogPath(mConfig.getSaveLogoPath());
        }

        String sdkVer = faceDetectSdk.cwGetVersion();
        LoggerUtil.i(TAG+".initSdk: SDK版本信息："+sdkVer);
        resetLiveness();
        return true;
    }

    @Override
    public void releaseSdk() {
        // Null checks on each SDK let a repeated call skip what has already been released.
        if (faceDetectSdk != null) {
            faceDetectSdk.cwRelease();
            faceDetectSdk = null;
        }
        if (watermarkSdk != null) {
            watermarkSdk.cwRelease();
            watermarkSdk = null;
        }

        mContext = null;
        mConfig = null;
        mView = null;
    }

    @Override
    public void onNativeErrorCallback(int sdkType, int errorCode, String jniMethod, String algoMethod) {
        LoggerUtil.e(String.format(Locale.CHINA,"native error info: sdk type = %d,errorCode = %d," +
                "jniMethodName = %s, algoMethodName = %s",sdkType,errorCode,jniMethod,algoMethod));
    }

    @Override
    public void onFaceDetect(int status, int otherStatus, int count, FaceInfo[] faceInfoLst, FaceDetectFrame frame) {
        // The view receives face info for every result, before any status checks.
        mView.onFaceInfo(faceInfoLst,count);
        // An otherStatus of 20002 is reported as attack 700 only when stageFlag is neither 0 nor
        // 1; the status is then not examined at all.
        if(otherStatus == 20002 && (stageFlag != 0 && stageFlag != 1)){
            mView.onAttack(700);
            return;
        }

        // Status 0, or any status above 1, becomes a tip, 1 means the current action finished, and
        // anything below 0 is passed through as an attack code.
        if (status > 20000) {
            mView.onSwitchTips(status, stageFlag);
        } else if (status > 1 || status == 0) {
            mView.onSwitchTips(status, stageFlag);
        } else if (status == 1) {
            mView.onActionFinish(stageFlag, frame);
            // The view is told about the finished action before the count drops, so it hears about
            // every stage, including the last.
            --actionCount;
            if (actionCount != 0) {
                return;
            }
            mView.onFrontVerifyStart();
            // Up to getFaceHackCount best faces are fetched by index, stopping at the first null,
            // and only index 0 also contributes a clipped face.
            int frontHack = mConfig.getFaceHackCount();
            List<byte[]> bestPicList = new ArrayList<>(frontHack+1);
            List<byte[]> clipPicLst = new ArrayList<>(frontHack+1);
            List<String> keyPointsLst = new ArrayList<>(frontHack+1);
            for (int i = 0; i < frontHack; ++i) {
                FaceLivingImg bestFaceImg = faceDetectSdk.cwGetBestFace(i);
                if (null == bestFaceImg) {
                    break;
                }
                //仅获取第一张图片的抠图
                if(i == 0){
                    clipPicLst.add(bestFaceImg.getClipFaceData(mConfig.getImageCompressionRatio()));
                }
                bestPicList.add(bestFaceImg.getJpgData(mConfig.getImageCompressionRatio()));
                keyPointsLst.add(bestFaceImg.getKeyPointStr());
            }
            boolean verifyResult = faceDetectSdk.cwVerifyBestFace();
            //对传输的照片、关键点集进行编码
            IEnc faceEnc = mConfig.getFaceParamsEnc();
            if(faceEnc == null) {
                faceEnc = new Base64Enc();
            }
            StringBuilder encoderParams = new StringBuilder();
            String encFace;
            String encKeyPoint;
            // With two images the result is face0, info mark, keypoints0, face mark, face1, info
            // mark, keypoints1; with none it stays empty.
            for (int i = 0; i < bestPicList.size(); ++i) {
                encFace = faceEnc.encodeImage(bestPicList.get(i));
                encKeyPoint = faceEnc.encodeString(keyPointsLst.get(i));

                if(i > 0) {
                    encoderParams.append(faceEnc.getFaceSplicingMark());
                }
                encoderParams.append(encFace);
                encoderParams.append(faceEnc.getFaceInfoSplicingMark());
                encoderParams.append(encKeyPoint);
            }
            LiveInfo liveInfo = new LiveInfo(bestPicList,clipPicLst,keyPointsLst,null,null,encoderParams.toString());
            mView.onFrontVerifyEnd(liveInfo, verifyResult);
        } else {
            mView.onAttack(status);
        }
    }
}
