/*
 * Returns the CRC32 of a string's UTF-8 bytes as lowercase hex without leading zeros, so the
 * length of the result varies.
 */
package com.neusoft.si.base.core.utils;

import java.util.zip.CRC32;

/**
 * 哈希工具类
 */
public class HashUtil {

    public static String crc32(String str) throws Exception {
        CRC32 crc32 = new CRC32();
        crc32.update(str.getBytes("UTF-8"));
        return Long.toHexString(crc32.getValue());
    }
}
