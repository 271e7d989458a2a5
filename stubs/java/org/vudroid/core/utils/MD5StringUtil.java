// Stand-in for vudroid's org.vudroid.core.utils.MD5StringUtil (bundled with android-pdfview).
package org.vudroid.core.utils;

import java.security.MessageDigest;

public class MD5StringUtil {

    public static String md5StringFor(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
