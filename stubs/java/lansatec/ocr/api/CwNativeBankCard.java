// Stand-in for the native bank-card OCR engine (JNI in liblansatec_sdk.so). Every licence is
// refused, so init issues no handle, and nothing is ever recognised.
package lansatec.ocr.api;

import java.util.HashMap;

class CwNativeBankCard {
    static final int LICENCE_REFUSED = -1;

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

    static HashMap<String, Object> recogBankCard(long handle, byte[] bgrCard, int width, int height,
                                                 int rotate, boolean flag) {
        return null;
    }
}
