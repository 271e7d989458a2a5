package com.neu.si.ca_haerbin_renshe.main.util;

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
            // Reads only available() bytes in a single read, which may be less than the whole
            // stream.
            byte[] bs = new byte[is.available()];
            is.read(bs);
            return new String(bs, charSet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // "" on IOException; an unsupported charSet name is also an IOException.
        return "";
    }


    /**
     * 身份证号显示规则：在号码后追加掩码
     *
     * @param idnum
     */
    public static String getMaskedIdnum(String idnum) {
        StringBuilder builder = new StringBuilder();
        builder.append(idnum);
        // Appends the mask after the number rather than replacing any digits.
        builder.append("******************");
        return builder.toString();
    }

}
