// Stands in for the native face-liveness engine (CwApiLive, JNI). It loads nothing and refuses
// every licence, so no detector handle is ever made; the other calls answer "no handle".
package lansatec.live.api;

import lansatec.live.define.CwFaceErrcode;
import lansatec.live.struct.CwFace;
import lansatec.live.struct.CwFloat;
import lansatec.live.struct.CwImage;
import lansatec.live.struct.CwInt;
import lansatec.live.struct.LivingImageFrame;

public class CwApiLive {
    /** licence refused */
    private static final int ERR_LICENCE = 20007;
    /** no detector handle */
    private static final int ERR_HANDLE = 20009;

    private static final CwApiLive INSTANCE = new CwApiLive();

    public static CwApiLive instance() {
        return INSTANCE;
    }

    private static CwFaceErrcode error(int value) {
        CwFaceErrcode errcode = new CwFaceErrcode();
        errcode.value = value;
        return errcode;
    }

    public long cwCreateDetector(CwFaceErrcode errOut, int mode, String licence, String faceDetectModel,
                                 String keyptDetectModel, String keyptTrackModel, String qualityModel,
                                 String livenessModel) {
        errOut.value = ERR_LICENCE;
        return 0;
    }

    public void cwReleaseDetector(long handle) {
    }

    public CwFaceErrcode cwGetParam(long handle, String name, CwFloat out) {
        return error(ERR_HANDLE);
    }

    public CwFaceErrcode cwSetParam(long handle, String name, CwFloat value) {
        return error(ERR_HANDLE);
    }

    public CwFaceErrcode cwFaceDetectTrack(long handle, CwImage image, CwFace[] faces, int maxCount,
                                           CwInt faceNumOut, CwInt nextStageOut, int ops) {
        return error(ERR_HANDLE);
    }

    public CwFaceErrcode cwGetLivingImageSample(long handle, int index, LivingImageFrame out) {
        return error(ERR_HANDLE);
    }

    public int cwVerifyBestImg(long handle, CwFloat scoreOut) {
        return ERR_HANDLE;
    }

    public void cwResetLivenessTarget(long handle) {
    }

    public void cwSetLogAndSaveImage(long handle, boolean log, String dir, boolean saveImage) {
    }

    public String cwGetVersionInfo(long handle) {
        return null;
    }
}
