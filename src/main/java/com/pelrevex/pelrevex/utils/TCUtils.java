/*
 * Counts down on a TextView held only weakly, so a pending timer does not keep the view or its
 * screen alive.
 */
package com.pelrevex.pelrevex.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 验证码按钮倒计时
 */
public class TCUtils {

    /**
     * 倒计时期间按钮不可点并显示 "Ns"，结束后显示 endText 并恢复可点；控件已回收时停止
     */
    public static void startTimer(final WeakReference<TextView> viewRef, final String endText, int seconds, int intervalSeconds) {
        TextView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.setText(seconds + "s");
        // Seconds become milliseconds as long, so large values do not overflow int.
        new CountDownTimer(seconds * 1000L, intervalSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = viewRef.get();
                if (textView == null) {
                    // Cancelling also drops the pending onFinish, so a collected view ends the
                    // countdown quietly.
                    cancel();
                    return;
                }
                textView.setEnabled(false);
                // Rounds up: 3200 ms left gives (3200 + 999) / 1000 = 4, so the label never reads
                // 0s before onFinish.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                TextView textView = viewRef.get();
                if (textView == null) {
                    return;
                }
                textView.setText(endText);
                textView.setEnabled(true);
            }
        }.start();
    }
}
