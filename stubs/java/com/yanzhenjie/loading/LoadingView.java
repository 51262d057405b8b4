/*
 * Stand-in for LoadingView of com.yanzhenjie:loading 1.0.2, which recyclerview-swipe 1.1.4's
 * load-more footer inflates and colours. The registry serves only 1.0.0, which lacks
 * setCircleColors. Draws three dots in the given colours.
 */
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors = {0xFF888888, 0xFFAAAAAA, 0xFFCCCCCC};

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        mColors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (48 * density), (int) (16 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        for (int i = 0; i < 3; i++) {
            mPaint.setColor(mColors[i]);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, Math.min(step, getHeight()) / 3f, mPaint);
        }
    }
}
