/*
 * Implements IEnc with Base64 without line breaks, encoding text as UTF-8. It uses ";" between
 * faces and "," between a face and its info.
 */
package cn.lansatec.libproject.enc;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Enc implements IEnc {

    @Override
    public String encodeImage(byte[] jpg) {
        return Base64.encodeToString(jpg, Base64.NO_WRAP);
    }

    @Override
    public String encodeString(String keyPoints) {
        return Base64.encodeToString(keyPoints.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    @Override
    public String getFaceSplicingMark() {
        return ";";
    }

    @Override
    public String getFaceInfoSplicingMark() {
        return ",";
    }
}
