/*
 * Stream-to-text and ID-number masking helpers.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {
    /**
     * 将InputStream 转化为String
     *
     * @param is
     *            inputStream
     * @return String　
     */
    public static String getString(InputStream is, String charSet) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bs = new byte[4096];
            int n;
            while ((n = is.read(bs)) != -1) {
                out.write(bs, 0, n);
            }
            // An unknown charSet raises UnsupportedEncodingException, which is an IOException, so
            // the method returns "" just as it does on a read failure.
            return out.toString(charSet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 身份证号显示规则：保留前6位和后4位，其余位用*遮盖
     *
     * @param idnum
     */
    public static String getMaskedIdnum(String idnum) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < idnum.length(); i++) {
            // "123456789012345678" becomes "123456********5678"; inputs of 10 characters or fewer
            // come back unmasked.
            builder.append(i < 6 || i >= idnum.length() - 4 ? idnum.charAt(i) : '*');
        }
        return builder.toString();
    }

}
