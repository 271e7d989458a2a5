// Stand-in for the native ID-card OCR engine (JNI in liblansatec_sdk.so). Every licence is refused,
// so init issues no handle. recogIdCard answers with recogResult (null: nothing recognised).
package lansatec.ocr.api;

import java.util.HashMap;

class CwNativeIdCard {
    static final int LICENCE_REFUSED = -1;

    static HashMap<String, Object> recogResult;
    private static int lastErrorCode;

    static long init(String licence, String modelDir) {
        lastErrorCode = LICENCE_REFUSED;
        return 0;
    }

    static int unInit(long handle) {
        return 0;
    }

    static String getVersion() {
        lastErrorCode = 0;
        return "stand-in";
    }

    static int getLastErrorCode() {
        return lastErrorCode;
    }

    static HashMap<String, Object> recogIdCard(long handle, byte[] bgrCard, int width, int height,
                                               int rotate, int isFront, boolean withFace) {
        return recogResult;
    }
}
