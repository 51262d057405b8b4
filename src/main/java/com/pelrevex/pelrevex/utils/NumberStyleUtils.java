/*
 * Regroups a phone string into 3-4-4 blocks after removing its spaces; extra characters stay in
 * the last block.
 */
package com.pelrevex.pelrevex.utils;

public class NumberStyleUtils {

    /**
     * 手机号按 3-4-4 分组，如 "138 1234 5678"
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        String number = phone.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // Short input stops early: "12345" becomes "123 45".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        return sb.toString();
    }
}
