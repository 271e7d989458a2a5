// Stand-in for the native card-front (card capture) engine. Every licence is refused, so no
// handle is created and no card is ever detected.
package lansatec.ocr.api;

import java.io.ByteArrayOutputStream;

import lansatec.ocr.define.CwCardFlag;
import lansatec.ocr.define.CwCardFloat;
import lansatec.ocr.define.CwCardInt;
import lansatec.ocr.define.CwHandle;

public class CwApiCardfront {
    private static final int LICENCE_REFUSED = -1;
    private static final int NO_CARD = -1;
    private static final CwApiCardfront INSTANCE = new CwApiCardfront();

    public static CwApiCardfront instance() {
        return INSTANCE;
    }

    public int createCardfrontHandle(CwHandle handle, String licence, String modelDir) {
        return LICENCE_REFUSED;
    }

    public int destroyCardfrontHandle(CwHandle handle) {
        return 0;
    }

    public int getCardFrontVersion(StringBuilder out) {
        out.append("stand-in");
        return 0;
    }

    public void setCardfrontType(CwHandle handle, CwCardFlag flag) {
    }

    public int detectCardfront(CwHandle handle, byte[] img, int width, int height, int cardLTy, int cardLTx, int cardBRy, int cardBRx, int clockWiseAngle,
                               ByteArrayOutputStream cardOut, CwCardInt cardW, CwCardInt cardH, CwCardFloat score,
                               ByteArrayOutputStream faceOut, CwCardInt faceW, CwCardInt faceH) {
        return NO_CARD;
    }
}
