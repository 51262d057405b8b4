/*
 * Shows short toasts through the application context, so no activity is held; a null context is
 * ignored.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
