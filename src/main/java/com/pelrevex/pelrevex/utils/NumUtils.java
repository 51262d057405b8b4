/*
 * Formats a millisecond count as a minutes:seconds string.
 */
package com.pelrevex.pelrevex.utils;

import java.util.Locale;

public class NumUtils {

    /**
     * 毫秒 -> "mm:ss"，分钟不按 60 取余（90 分钟为 "90:00"）
     */
    public static String formatTime(long millis) {
        // Integer division drops any partial second: 65,500 ms gives 65 s, 1 min 5 s, "01:05".
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
