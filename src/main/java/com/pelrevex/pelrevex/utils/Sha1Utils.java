/*
 * Returns a SHA-1 digest as a 40-character hex string.
 */
package com.pelrevex.pelrevex.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Sha1Utils {

    /**
     * UTF-8 字节的 SHA-1，小写十六进制
     */
    public static String shaEncrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255, and %02x pads to two
                // digits: -1 gives "ff", 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, a null text included, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
