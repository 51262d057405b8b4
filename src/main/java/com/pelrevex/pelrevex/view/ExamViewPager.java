/*
 * Both constructors make this ViewPager draw pages in reverse order with DepthPageTransformer and
 * install a touch listener. The listener returns true only for ACTION_POINTER_DOWN, so a second
 * finger touching down is consumed.
 */
package com.pelrevex.pelrevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ExamViewPager extends ViewPager {
    public ExamViewPager(Context context) {
        this(context, null);
    }

    public ExamViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setReadEffect();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setReadEffect(){
        setPageTransformer(true, new DepthPageTransformer());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                // Returning false for every other action lets single-finger events still reach the
                // pager's own swipe handling.
                if (action == MotionEvent.ACTION_POINTER_DOWN)
                    return true;
                else
                    return false;
            }
        });
    }
}
