/*
 * Builds a confirmation dialog with OK and Cancel buttons and returns it without showing it; OK
 * runs an optional callback.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.pelrevex.pelrevex.callback.ClickCallback;

public class DialogUtils {

    /**
     * 提示对话框（未显示），点击确定执行 callback
     */
    public static AlertDialog showNoticeDialog(Context context, String msg, final ClickCallback callback) {
        // The dialog is only created here; callers must call show() themselves.
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs, so work started in the
                        // callback does not happen under an open dialog.
                        dialog.dismiss();
                        // A null callback makes OK just close the dialog.
                        if (callback != null) {
                            callback.onClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and runs nothing.
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
