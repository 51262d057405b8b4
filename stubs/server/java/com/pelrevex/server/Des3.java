// Stand-in for the app's HTTP server (the real one cannot be had): the server side of the DES3 encoding
// that the app's DES3.decode undoes for Pelrevex/test_pool_pelrevex replies.
package com.pelrevex.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Des3 {

    /** 24 ASCII bytes shared with the app. */
    static final String KEY = "pElReVeX@TestPool#2018kY";
    static final String IV = "20180618";

    private Des3() {
    }

    /** DESede/CBC/PKCS5Padding over the UTF-8 text, Base64 without line breaks. */
    public static String encode(String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "DESede"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }
}
