/*
 * Shows a dialog from the custom_dialog layout with an optional title, a main line, an optional
 * second line and two buttons. All text is stored in fields first, and initText pushes it to the
 * views. Setters therefore work before showing, when onCreate applies them, and after, when they
 * refresh the views directly. A button click goes to the OnCloseListener if one is set; otherwise
 * the dialog closes.
 */
package com.pelrevex.pelrevex.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;

/**
 * 标题 + 一到两行内容 + 左右两个按钮的对话框。
 * 右边（positive）按钮回调 confirm = true，左边（negative）按钮回调 confirm = false。
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvContent2;
    private TextView mTvNegative;
    private TextView mTvPositive;

    private String title;
    private String content;
    private String content2;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;

    public CustomDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public CustomDialog(Context context, String content, String content2) {
        super(context);
        this.content = content;
        this.content2 = content2;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * into cd_title rather than the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        // The views are null until onCreate runs; until then the value simply waits in the field.
        if (mTvTitle != null) {
            initText();
        }
    }

    public void setNegativeButton(String name) {
        this.negativeName = name;
        if (mTvNegative != null) {
            initText();
        }
    }

    public void setPositiveButton(String name) {
        this.positiveName = name;
        if (mTvPositive != null) {
            initText();
        }
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        if (getWindow() != null) {
            // Replaces the default window background with a transparent one, so only the layout's
            // own drawing is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTvTitle = findViewById(R.id.cd_title);
        mTvContent = findViewById(R.id.cd_content);
        mTvContent2 = findViewById(R.id.cd_content2);
        mTvNegative = findViewById(R.id.cd_negative);
        mTvPositive = findViewById(R.id.cd_positive);
        mTvNegative.setOnClickListener(this);
        mTvPositive.setOnClickListener(this);
        initText();
    }

    private void initText() {
        // A null or empty title hides the title row instead of leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvContent.setText(content);
        if (TextUtils.isEmpty(content2)) {
            mTvContent2.setVisibility(View.GONE);
        } else {
            mTvContent2.setVisibility(View.VISIBLE);
            mTvContent2.setText(content2);
        }
        // Empty button names keep whatever label the layout defines.
        if (!TextUtils.isEmpty(negativeName)) {
            mTvNegative.setText(negativeName);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            mTvPositive.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the positive button, which here means the negative one, gives false.
        boolean confirm = v.getId() == R.id.cd_positive;
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            // When a listener is set, the listener decides whether to dismiss; otherwise the
            // dialog stays open.
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
