// Stand-in for the fz_tools library (com.arkui.fz_tools): title + message dialog with a confirm button.
package com.arkui.fz_tools.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class CommonDialog extends DialogFragment {

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private String mTitle;
    private String mContent;
    private boolean mNoCancel;
    private OnConfirmClickListener mListener;

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /** Leaves out the cancel button. */
    public CommonDialog setNoCancel() {
        mNoCancel = true;
        return this;
    }

    public CommonDialog setConfirmClick(OnConfirmClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setMessage(mContent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onConfirmClick();
                        }
                    }
                });
        if (!mNoCancel) {
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }
}
