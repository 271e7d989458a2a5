/*
 * Wraps the native ID-card recognizer in a lazily created singleton whose constructor loads the
 * native libraries, with their dependencies loaded first on API 17 and below. A caller creates a
 * handle with createIdcardHandle, which stores the native pointer in the CwHandle, passes that
 * handle to recogIdcard, and later passes it to destroyIdcardHandle. recogIdcard reads the
 * key-value map returned by native code and copies its fields into the caller's CwRetIdcard only
 * when card_recog_ret is 0.
 */
package lansatec.ocr.api;

import android.os.Build;

import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetIdcard;

import java.util.HashMap;

public class CwApiIdcard {
    static CwApiIdcard mInst;
    private CwApiIdcard() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            System.loadLibrary("log");
            System.loadLibrary("z");
            System.loadLibrary("m");
            System.loadLibrary("stdc++");
            System.loadLibrary("dl");
            System.loadLibrary("c");
            System.loadLibrary("DeepNet");
            System.loadLibrary("DeepNetV2");
        }
        System.loadLibrary("lansatec_sdk");
    }

    /**
     * Double-checked creation: only the first caller that finds mInst null runs the constructor,
     * and with it the library loading.
     */
    public static CwApiIdcard instance() {
        if (mInst == null) {
            synchronized (CwApiIdcard.class) {
                if (mInst == null) {
                    mInst = new CwApiIdcard();
                }
            }
        }
        return mInst;
    }

    /**
     * The native init runs even when ppHandle is null; the method then returns -1 and the returned
     * pointer is not kept anywhere.
     */
    public int createIdcardHandle(CwHandle ppHandle, String licence, String typePath) {
        long ptr  = CwNativeIdCard.init(licence, typePath);
        if(ppHandle != null) {
            ppHandle.setHanlde(ptr);
            return 0;
        }

        return -1;
    }

    public int destroyIdcardHandle(CwHandle pHandle) {
        return CwNativeIdCard.unInit(pHandle.getHanlde());
    }
    
    /**
     * The return value is the native last error code, not a success flag; the version text is
     * appended to what the builder already holds.
     */
    public int getIdcardVersion(StringBuilder ptrVersion) {
        ptrVersion.append(CwNativeIdCard.getVersion());

        return CwNativeIdCard.getLastErrorCode();
    }

    public int recogIdcard(CwHandle pHandle, byte[] idCardImg, int imgW, int imgH, int imgRotate, int type, CwRetIdcard idcardRet) {
        // The native type flag is inverted: type 0 is passed as 1, and any other type is passed as
        // 0.
        HashMap<String,Object> outJson = CwNativeIdCard.recogIdCard(pHandle.getHanlde(), idCardImg, imgW, imgH, imgRotate, type==0?1:0, true);

        // A null map returns -4, while a missing or non-numeric card_recog_ret falls back to 1
        // through getIntVal, so the caller can tell the two failures apart.
        if(outJson != null) {
            int iRet = CwUtils.getIntVal(outJson.get("card_recog_ret"), 1);
            if(iRet == 0) {
                // Stores the caller's type value, not the flag that was sent to native code.
                idcardRet.type = type;
                idcardRet.cardno = (String) outJson.get("id");
                idcardRet.name = (String) outJson.get("name");
                idcardRet.sex = (String) outJson.get("gender");
                idcardRet.folk = (String) outJson.get("race");
                idcardRet.address = (String) outJson.get("address");
                idcardRet.birthday = (String) outJson.get("birth");
                idcardRet.province = (String) outJson.get("province");
                idcardRet.city = (String) outJson.get("city");
                idcardRet.authority = (String) outJson.get("authority");
                idcardRet.validdate1 = (String) outJson.get("validdate1");
                idcardRet.validdate2 = (String) outJson.get("validdate2");

                // If a face size is missing or non-numeric, parsing throws and is swallowed, and
                // face stays null. A null map value becomes the text "null", which fails to
                // parse.
                idcardRet.face = null;
                try {
                    int faceImgW = Integer.valueOf(outJson.get("face_image_width")+"");
                    int faceImgH = Integer.valueOf(outJson.get("face_image_height")+"");
                    byte[] faceImg = (byte[]) outJson.get("face_image_data");

                    // face is set only after all three values are read, so on failure it stays
                    // null.
                    idcardRet.face = new CwRetIdcard.Face();
                    idcardRet.face.width = faceImgW;
                    idcardRet.face.height = faceImgH;
                    idcardRet.face.image = faceImg;


                } catch (Exception e) {

                }

                // Keeps a reference to the caller's input array, so later changes to that array
                // show in the result.
                idcardRet.idCardImg = idCardImg;
            }

            return iRet;
        } else {
            return -4;
        }
    }
}
