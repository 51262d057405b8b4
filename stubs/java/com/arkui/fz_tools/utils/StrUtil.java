// Stand-in for the fz_tools library (com.arkui.fz_tools): string helper.
package com.arkui.fz_tools.utils;

public class StrUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
