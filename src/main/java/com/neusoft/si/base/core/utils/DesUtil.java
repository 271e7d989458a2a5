/*
 * Symmetric helpers in which encrypt and decrypt share one cipher builder, so both must get the
 * same key string for a round trip.
 */
package com.neusoft.si.base.core.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密（密钥取key字符串的前8个字节，密文为Base64文本；null进null出）
 */
public class DesUtil {

    /**
     * Keys longer than 8 UTF-8 bytes are cut, and shorter ones are zero-padded; for example, "abc"
     * fills bytes 0 to 2 and leaves bytes 3 to 7 as zero. A null key throws at getBytes.
     */
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] src = key.getBytes("UTF-8");
        System.arraycopy(src, 0, keyBytes, 0, Math.min(8, src.length));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
        return cipher;
    }

    public static String encrypt(String data, String key) throws Exception {
        if (data == null) return null;
        // PKCS5 padding rounds up to whole 8-byte blocks, so 10 input bytes give 16 cipher bytes,
        // which become 24 Base64 characters.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        if (data == null) return null;
        // Text that was not encrypted with this key can fail here, either in Base64 decoding or on
        // padding.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }
}
