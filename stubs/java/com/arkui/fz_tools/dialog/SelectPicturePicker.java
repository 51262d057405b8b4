// Stand-in for the fz_tools library (com.arkui.fz_tools): asks where a picture should come from.
package com.arkui.fz_tools.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class SelectPicturePicker extends DialogFragment {

    public interface OnPictureClickListener {
        void onSelectPicture();
    }

    private OnPictureClickListener mListener;

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onSelectPicture();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
