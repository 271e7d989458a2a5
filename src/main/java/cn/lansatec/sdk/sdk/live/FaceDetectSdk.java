package cn.lansatec.sdk.sdk.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import lansatec.live.api.CwApiLive;
import lansatec.live.define.CwFaceErrcode;
import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;
import lansatec.live.struct.CwFace;
import lansatec.live.struct.CwFloat;
import lansatec.live.struct.CwImage;
import lansatec.live.struct.CwInt;
import lansatec.live.struct.LivingImageFrame;

import cn.lansatec.sdk.callback.CwFaceDetectCallback;
import cn.lansatec.sdk.SdkType;
import cn.lansatec.sdk.callback.CwNativeErrorCallback;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * @ClassName: FaceDetectSdk
 * <p>
 * @Description: face detect sdk
 */
public class FaceDetectSdk {

    /**
     * BEST_FACE_INDEX
     */
    public static final int BEST_FACE_INDEX = 0;
    /**
     * BEST_NEXT_FACE_INDEX
     */
    public static final int BEST_NEXT_FACE_INDEX = 1;

    /**
     * Elements are kept in priority order, so FaceDetectFrame must be Comparable or put throws
     * ClassCastException. The queue is unbounded, so put never blocks the pushing thread.
     */
    private final PriorityBlockingQueue<FaceDetectFrame> mFrameQueue = new PriorityBlockingQueue<>();

    /**
     * handle should not be changed outside of sdk
     */
    private long handle;

    /**
     * result callback
     */
    private static CwFaceDetectCallback mCwFaceDetectCallback;

    /**
     * error callback
     */
    private static CwNativeErrorCallback mCwNativeErrorCallback;

    private long startTime;
    private int pushFrameCount; //推流帧率
    private int detectFrameCount; //每秒检测帧率
    /**
     * Volatile because it is written by callers and read by the worker thread.
     */
    private volatile boolean pushFrame;

    private Thread videoThread;

    private static final String MODEL_ASSETS_DIR = "live_models_7_0_1_20210507";
    /**
     * 人脸检测模型相对路径
     */
    private static final String FACE_DETECT_FILE_PATH = MODEL_ASSETS_DIR + File.separator + "faceDetector3_27_dpn";
    /**
     * 质量模型相对路径
     */
    private static final String FACE_QUALITY_FILE_PATH = MODEL_ASSETS_DIR + File.separator + "faceanalyze_20210118_quality15.dpn";
    /**
     * 活体模型相对路径
     */
    private static final String FACE_LIVENESS_FILE_PATH = MODEL_ASSETS_DIR + File.separator + "liveness210414_attack119.dpn";
    /**
     * 人脸框内检测模型相对路径
     */
    private static final String FACE_KEYPT_DETECT_FILE_PATH = MODEL_ASSETS_DIR + File.separator + "keypt_detect_model_sdm_9pts.bin";
    /**
     * 人脸框跟踪模型相对路径
     */
    private static final String FACE_KEYPT_TRACK_FILE_PATH = MODEL_ASSETS_DIR + File.separator + "keypt_track_model_sdm_9pts.bin";

    private static final String TAG = "FaceDetectSdk";

    private final class FrameDetectRunnable implements Runnable {
        @Override
        public void run() {
            // The interrupt check catches a release that happens while the worker is not blocked
            // in take.
            while (!videoThread.isInterrupted()) {
                // While pushing is off the loop keeps running but takes no frames. cwPushFrame
                // also clears the queue in that state.
                if (!pushFrame) {
                    continue;
                }
                FaceDetectFrame requestFrame = null;
                try {
                    // Blocks until a frame arrives. An interrupt from cwRelease ends the wait with
                    // InterruptedException, which stops this worker.
                    requestFrame = mFrameQueue.take();
                    cwFaceDetect(handle, requestFrame.getData(), requestFrame.getTimestamp(),
                            requestFrame.getWidth(), requestFrame.getHeight(), requestFrame.getFormat(),
                            requestFrame.getAngle(), requestFrame.getMirror(), requestFrame.getOps(),
                            requestFrame.getStage(), requestFrame.getMaxFaceNum());
                    // The counters cover windows of roughly one second. Both are reset together
                    // after each log line.
                    detectFrameCount++;
                    if ((System.currentTimeMillis() - startTime) > 1000L) {
                        Log.i(TAG, String.format("每秒推帧率：%d，每秒检测帧率：%d", pushFrameCount, detectFrameCount));
                        startTime = System.currentTimeMillis();
                        pushFrameCount = 0;
                        detectFrameCount = 0;
                    }
                    // Frames queued while the last frame was being detected are dropped, so the
                    // next take returns a fresh frame instead of working through a backlog.
                    mFrameQueue.clear();
                } catch (InterruptedException e) {
                    // interrupted by cwRelease while waiting for a frame: stop the worker
                    return;
                }
            }
        }
    }

    public boolean cwInit(Context context, String licenseFile) {
        String modePath = context.getFilesDir().getAbsolutePath() + File.separator;
        // The model files are copied out of assets into the app files directory, because the
        // detector is given file paths under that directory.
        AssetsUtil.copyAsset(context, MODEL_ASSETS_DIR, modePath);
        // Any previous detector and worker are released before the new handle replaces them.
        if (0 != handle) {
            cwRelease();
        }
        String faceDetectFilePath = modePath + FACE_DETECT_FILE_PATH;
        String faceQualityFilePath = modePath + FACE_QUALITY_FILE_PATH;
        String faceLiveFilePath = modePath + FACE_LIVENESS_FILE_PATH;
        String faceKeyptDetectFilePath = modePath + FACE_KEYPT_DETECT_FILE_PATH;
        String faceKeyptTrackFilePath = modePath + FACE_KEYPT_TRACK_FILE_PATH;
        CwFaceErrcode cwFaceErrcode = new CwFaceErrcode();
        handle = CwApiLive.instance().cwCreateDetector(cwFaceErrcode, 0,
                licenseFile, faceDetectFilePath,
                faceKeyptDetectFilePath, faceKeyptTrackFilePath,
                faceQualityFilePath, faceLiveFilePath);
        Log.w("cm_init", 0 != handle ? "success" : String.format("cwErrCode(%d)", cwFaceErrcode.getValue()));
        // On failure no worker is started, so cwPushFrame drops every frame.
        if (0 == handle || cwFaceErrcode.getValue() != 0) {
            cwOnNativeErrorCallback(cwFaceErrcode.getValue(), "cwCreateHandle", "cwCreateDetector");
            return false;
        }
        videoThread = new Thread(new FrameDetectRunnable(), "cwFaceDetect");
        videoThread.start();
        return true;
    }

    /**
     * destroy handle
     *
     * @return true-success, false-failed
     */
    public boolean cwRelease() {
        // Pushing is turned off before the handle goes away, so cwPushFrame drops frames from this
        // point on. After a new cwInit, cwSetPushFrame(true) is needed again.
        cwSetPushFrame(false);
        if (null != videoThread){
            videoThread.interrupt();
            try {
                // A detection call in progress ends before the handle is freed.
                videoThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The worker has already been interrupted and has ended by this point, even when no handle
        // exists and false is returned.
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwDestroyHandle", "NULL");
            return false;
        }
        CwApiLive.instance().cwReleaseDetector(handle);
        handle = 0;
        // Both callbacks are static, so clearing them here also clears them for every other
        // instance. Because cwInit calls cwRelease on an existing handle, callbacks have to be set
        // again after a re-init.
        cwSetResultCallback(null);
        cwSetErrorCallback(null);
        return true;
    }

    /**
     * get algorithm default params
     *
     * @param params face param(e.g. COMMON_PARAM_TRACK_SCORE_THRESHOLD, ...)
     * @return value if default params , or null if failed.
     */
    public Float cwGetParams(String params) {
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwGetParams", "NULL");
            return null;
        }

        CwFloat value = new CwFloat();
        CwFaceErrcode errCode = CwApiLive.instance().cwGetParam(handle, params, value);
        // A null error code is reported and returned as -1. Any failure returns null.
        if (null == errCode || 0 != errCode.getValue()) {
            cwOnNativeErrorCallback(null == errCode ? -1 : errCode.getValue(), "cwGetParams", "cwGetParam");
            return null;
        }

        return value.getValue();
    }

    /**
     * set algorithm params.
     *
     * @param params the name of the params which set
     * @return 0 on success, otherwise the error code
     */
    public int cwSetParams(String params, float value) {
        // -1 is returned both when there is no handle and when the native call returns no error
        // code.
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwSetParams", "NULL");
            return -1;
        }

        CwFaceErrcode errCode = CwApiLive.instance().cwSetParam(handle, params, new CwFloat(value));
        if (null == errCode || 0 != errCode.getValue()) {
            cwOnNativeErrorCallback(null == errCode ? -1 : errCode.getValue(), "cwSetParams", "cwSetParam");
            return null != errCode ? errCode.getValue() : -1;
        }
        return 0;
    }

    /**
     * get the LivingImage result.
     *
     * @param faceIdx best face (index is 0); best old face (index is 1).
     * @return the living image, or null if failed
     */
    public FaceLivingImg cwGetBestFace(int faceIdx) {
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwFaceDetect", "NULL");
            return null;
        }

        LivingImageFrame livingImageFrame = new LivingImageFrame();
        CwFaceErrcode err = CwApiLive.instance().cwGetLivingImageSample(handle, faceIdx, livingImageFrame);
        if (0 != err.getValue()) {
            cwOnNativeErrorCallback(err.getValue(), "cwGetLivingImageSample", "NULL");
            return null;
        }
        // A frame with no image data returns null without calling the error callback.
        if (null == livingImageFrame || null == livingImageFrame.data) {
            return null;
        }
        return new FaceLivingImg(livingImageFrame);
    }

    /**
     * verify the save best image.
     *
     * @return true if the save best image is OK, or false if error.
     */
    public boolean cwVerifyBestFace() {
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwVerifyBestFace", "");
            return false;
        }
        // The value written into cwFloat is not returned; only whether the native result equals 0
        // is returned.
        CwFloat cwFloat = new CwFloat();
        return 0 == CwApiLive.instance().cwVerifyBestImg(handle, cwFloat);
    }

    /**
     * reset liveness target.
     *
     * @return true-success, false-failed
     */
    public boolean cwResetLivenessTarget() {
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwResetLivenessTarget", "");
            return false;
        }
        CwApiLive.instance().cwResetLivenessTarget(handle);
        return true;
    }

    /**
     * set the log store path.
     *
     * @param dir path
     * @return true-success,false-failed
     */
    public boolean cwSetLogPath(String dir) {
        // An empty dir skips directory creation but is still passed to the native call. The
        // directory is created even when there is no handle.
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return false;
                }
            }
        }

        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwSetLog", "");
            return false;
        }

        CwApiLive.instance().cwSetLogAndSaveImage(handle, true, dir, true);
        return true;
    }

    /**
     * get library version and build information
     *
     * @return string
     */
    public String cwGetVersion() {
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwGetVersion", "");
            return null;
        }

        return CwApiLive.instance().cwGetVersionInfo(handle);
    }

    /**
     * set the face detection result callback.
     *
     * @param callback callback
     */
    public void cwSetResultCallback(CwFaceDetectCallback callback) {
        mCwFaceDetectCallback = callback;
    }

    /**
     * set the error callback.
     *
     * @param callback callback
     */
    public void cwSetErrorCallback(CwNativeErrorCallback callback) {
        mCwNativeErrorCallback = callback;
    }

    private static void cwOnNativeErrorCallback(int errCode, String faceInterface, String interfaceSupport) {
        if (null != mCwNativeErrorCallback) {
            mCwNativeErrorCallback.onNativeErrorCallback(SdkType.LIVE_ACTION_SDK, errCode, faceInterface, interfaceSupport);
        }
    }

    private static void cwOnFaceDetectCallback(int stageFlag, int errCode, int faceNum, FaceInfo[] faceInfo, FaceDetectFrame image) {
        if (null != mCwFaceDetectCallback) {
            mCwFaceDetectCallback.onFaceDetect(stageFlag, errCode, faceNum, faceInfo, image);
        }
    }

    /**
     * input an image frame to algorithm to get the result of face detection tracking.
     *
     * @param handle           the handle which created before
     * @param data             the byte data of image
     * @param timeStamp        the time stamp of byte data
     * @param width            the width of image
     * @param height           the height of image
     * @param format           the format of image
     * @param angle            the degree of the image rotate
     * @param mirror           the mirror of the image
     * @param ops              the operation code of the algorithm detection.
     * @param stateFlag        the state flag of algorithm.
     * @param faceProcessCount the count of process face
     * @return face detection errcode
     */
    public static int cwFaceDetect(long handle, byte[] data, long timeStamp, int width, int height, int format, int angle, int mirror, int ops, int stateFlag, final int faceProcessCount) {
        // 20009 is returned when there is no handle, 20000 when data is null, and 20001 when the
        // data length does not match the format.
        if (0 == handle) {
            cwOnNativeErrorCallback(20009, "cwFaceDetect", "NULL");
            return 20009;
        }


        if (null == data) {
            cwOnNativeErrorCallback(20000, "cwFaceDetect", "NULL");
            return 20000;
        }
        int imageLength = data.length;
        // the data length must match the size expected for the image format
        boolean check;
        // Expected byte counts: format 0 uses 1 byte per pixel, 1 uses 3, 2 uses 4, and 3–5 use
        // 1.5. For example, 640x480 in formats 3–5 needs 640*480*3/2 = 460800 bytes. Any other
        // format skips the check.
        switch (format) {
            case 0:
                check = (imageLength == width * height);
                break;
            case 1:
                check = (imageLength == width * height * 3);
                break;
            case 2:
                check = (imageLength == width * height * 4);
                break;
            case 3:
            case 4:
            case 5:
                check = (imageLength == width * height * 3 / 2);
                break;
            default:
                check = true;
        }
        if (!check) {
            cwOnNativeErrorCallback(20001, "cwFaceDetect", "NULL");
            return 20001;
        }

        CwImage image = new CwImage();
        image.format = new CwImageFormat(format);
        image.mirror = new CwImageMirror(mirror);
        image.angle = new CwImageAngle(angle);
        image.width = width;
        image.height = height;
        image.data = data;
        image.dataLen = data.length;
        image.coordMap = 0;
        image.stageflag = stateFlag;
        image.timestamp = timeStamp;

        // faceProcessCount sets the array size, so a negative value throws
        // NegativeArraySizeException. The copy loop below relies on faceNum never exceeding this
        // count.
        CwFace[] detectFaces = new CwFace[faceProcessCount];
        CwInt faceNum = new CwInt(0);
        CwInt next_stage = new CwInt(0);

        CwFaceErrcode errcode = CwApiLive.instance().cwFaceDetectTrack(handle, image, detectFaces, faceProcessCount, faceNum, next_stage, ops);
        Log.w("cm_cwFaceDetectTrack", "face=" + faceNum.value + " err=" + errcode.getValue() + " to_next_stage = " + next_stage.value);
        // Stays null when no face is found, so callbacks must handle a null array.
        FaceInfo[] faceInfo = null;
        if (faceNum.getValue() > 0) {
            faceInfo = new FaceInfo[faceNum.getValue()];
            for (int idx = 0; idx < faceNum.getValue(); idx++) {
                faceInfo[idx] = new FaceInfo(detectFaces[idx]);
            }
        }

        // The callback gets a new frame object wrapping the same data array, not a copy of it.
        // When this is called from the worker, the callback runs on the "cwFaceDetect" thread.
        FaceDetectFrame faceDetectFrame = new FaceDetectFrame(data, data.length, width, height, mirror, format, angle, ops, stateFlag, faceProcessCount);
        cwOnFaceDetectCallback(next_stage.getValue(), errcode.getValue(), faceNum.getValue(), faceInfo, faceDetectFrame);
        return errcode.getValue();
    }

    public void cwPushFrame(FaceDetectFrame faceDetectFrame) {
        // Frames that arrive while pushing is off, before a worker exists, or as null clear any
        // pending frames instead of queueing.
        if (!pushFrame || null == videoThread || null == faceDetectFrame) {
            mFrameQueue.clear();
            return;
        }
        // The rate window starts at the first accepted push, which always comes before the
        // worker's first detection.
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }
        pushFrameCount++;
        mFrameQueue.put(faceDetectFrame);
    }

    public void cwSetPushFrame(boolean isPush) {
        pushFrame = isPush;
    }
}
