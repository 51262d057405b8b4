/*
 * Builds one settings row: a horizontal LinearLayout that inflates its two text views into itself,
 * takes the left title from the tv_left XML attribute once at construction, and lets code set the
 * right text and its colour later.
 */
package com.pelrevex.pelrevex.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;

/**
 * 设置页的一行：左边标题（属性 tv_left），右边说明文字
 */
public class CustomOpenView2 extends LinearLayout {
    private TextView mTvLeft;
    private TextView mTvRight;

    public CustomOpenView2(Context context) {
        this(context, null);
    }

    public CustomOpenView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true, the layout's children are added straight into this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_open2, this, true);
        mTvLeft = findViewById(R.id.cov_tv_left);
        mTvRight = findViewById(R.id.cov_tv_right);
        // attrs is null when the one-argument constructor is used, so the left title then stays as
        // the layout set it.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomOpenView2);
            mTvLeft.setText(a.getString(R.styleable.CustomOpenView2_tv_left));
            // The TypedArray is recycled after its single read; it must not be used after this.
            a.recycle();
        }
    }

    /**
     * The right text has no XML attribute, so code has to call this after inflation.
     */
    public void setTv_right(String text) {
        mTvRight.setText(text);
    }

    public void setTv_rightColor(int color) {
        mTvRight.setTextColor(color);
    }
}
