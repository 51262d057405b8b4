/*
 * Adds left and right swipe detection to a RecyclerView. Every touch event passes through a
 * GestureDetector before normal dispatch, and its fling callback reports a mostly horizontal, fast
 * enough, long enough fling to the listener set through setSetSlideListener. Without a listener no
 * swipe is reported.
 */
package com.pelrevex.pelrevex.customerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 能识别左右滑动的 RecyclerView（做题页翻题用）
 */
public class MyRecyclerView extends RecyclerView {
    /**
     * The thresholds are raw pixels, and the velocity is in pixels per second, as GestureDetector
     * reports it; none is scaled by screen density.
     */
    private static final int MIN_DISTANCE = 100;
    private static final int MAX_OFF_PATH = 100;
    private static final int MIN_VELOCITY = 150;

    private GestureDetector mGestureDetector;
    private setSlideListener mSlideListener;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can be null when the detector missed the down event, so such a
                // fling is ignored.
                if (e1 == null || e2 == null || mSlideListener == null) {
                    return false;
                }
                // Raw coordinates are screen positions, so the distance does not change as the
                // list scrolls under the finger.
                float dx = e2.getRawX() - e1.getRawX();
                float dy = e2.getRawY() - e1.getRawY();
                // A fling that drifts more than 100 px vertically or is slower than 150 px/s
                // horizontally is rejected; for example dy = 120 fails here even with a large dx.
                if (Math.abs(dy) > MAX_OFF_PATH || Math.abs(velocityX) < MIN_VELOCITY) {
                    return false;
                }
                // A negative dx means the finger moved left: dx = -150 passes -100 and reports a
                // left slide.
                if (dx < -MIN_DISTANCE) {
                    mSlideListener.onLeftSlide();
                    return true;
                }
                if (dx > MIN_DISTANCE) {
                    mSlideListener.onRifhtSlide();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events go to the detector in dispatchTouchEvent, before children or scrolling can
        // consume them; its result is ignored, so normal list scrolling and child clicks still
        // run.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passing null turns swipe reporting off, since onFling returns early without a listener.
     */
    public void setSetSlideListener(setSlideListener listener) {
        mSlideListener = listener;
    }

    public interface setSlideListener {
        void onLeftSlide();

        void onRifhtSlide();
    }
}
