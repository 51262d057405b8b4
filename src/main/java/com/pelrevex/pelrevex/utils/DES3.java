/*
 * Decrypts Base64 text from the question API with Triple DES in CBC mode and PKCS5 padding, using
 * a fixed key and IV, and returns the result as UTF-8.
 */
package com.pelrevex.pelrevex.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 试题接口返回的加密内容的解密（3DES/CBC/PKCS5Padding，密文为 Base64）
 */
public class DES3 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String SECRET_KEY = "pElReVeX@TestPool#2018kY";
    private static final String IV = "20180618";

    public static String decode(String encryptText) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(UTF_8));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // The IV must be exactly 8 bytes, the DESede block size, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(spec), new IvParameterSpec(IV.getBytes(UTF_8)));
        // Outer whitespace is trimmed before Base64 decoding; bad Base64, wrong padding or a wrong
        // key throw, and every failure reaches the caller through throws Exception.
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptText.trim(), Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }
}
