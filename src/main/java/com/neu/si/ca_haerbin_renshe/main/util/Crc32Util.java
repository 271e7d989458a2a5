/*
 * Returns the CRC-32 of a string's bytes in the platform default charset as uppercase hex, or ""
 * if anything throws, including on null input.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import com.neusoft.si.base.core.utils.LogUtil;

import java.util.Locale;
import java.util.zip.CRC32;

public class Crc32Util {

    public static String Crc32(String value) {
        String sCur = "";
        try {


            CRC32 crc32 = new CRC32();
            crc32.update(value.getBytes());
            long lngValue = crc32.getValue();

            // No zero padding: a checksum of 0x0ABC yields "ABC", so results run from 1 to 8
            // characters.
            sCur = Long.toHexString(lngValue);

            //转成大写
            sCur = sCur.toUpperCase(Locale.getDefault());

        } catch (Exception ex) {
            LogUtil.d(Crc32Util.class.getSimpleName(), ex.getMessage());
            sCur = "";
        }

        return sCur;
    }
}
