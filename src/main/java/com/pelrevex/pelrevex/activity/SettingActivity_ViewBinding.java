/*
 * Connects SettingActivity's four entry fields to its layout and sends taps on them, and on a
 * fifth view, tv_customtv_left, to onViewClicked along with the tapped view. Each clickable view
 * is also kept in a field of its own, so that unbind can detach its listener. The fifth view gets
 * only a listener, because the activity has no field for it. unbind nulls the activity fields and
 * the stored views and throws if it is called a second time.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.customerview.CustomOpenView2;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    /**
     * Clickable views in binding order (about, update check, cache, logout, then
     * tv_customtv_left), kept only so that unbind can detach their listeners.
     */
    private View view2131230853;
    private View view2131230854;
    private View view2131230855;
    private View view2131231289;
    private View view2131231342;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast; a missing id produces an error naming both the
        // field and the method, a wrong type one naming only the field.
        view = Utils.findRequiredView(source, R.id.cov_aboutUs, "field 'covAboutUs' and method 'onViewClicked'");
        target.covAboutUs = Utils.castView(view, R.id.cov_aboutUs, "field 'covAboutUs'", CustomOpenView2.class);
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the single handler choose its action by the view's
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_checkUpdate, "field 'covCheckUpdate' and method 'onViewClicked'");
        target.covCheckUpdate = Utils.castView(view, R.id.cov_checkUpdate, "field 'covCheckUpdate'", CustomOpenView2.class);
        view2131230854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cov_clearCache, "field 'covClearCache' and method 'onViewClicked'");
        target.covClearCache = Utils.castView(view, R.id.cov_clearCache, "field 'covClearCache'", CustomOpenView2.class);
        view2131230855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quitLogin, "field 'tvQuitLogin' and method 'onViewClicked'");
        target.tvQuitLogin = Utils.castView(view, R.id.tv_quitLogin, "field 'tvQuitLogin'", TextView.class);
        view2131231289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here, since the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_customtv_left, "method 'onViewClicked'");
        view2131231342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.covAboutUs = null;
        target.covCheckUpdate = null;
        target.covClearCache = null;
        target.tvQuitLogin = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds.
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
        view2131230854.setOnClickListener(null);
        view2131230854 = null;
        view2131230855.setOnClickListener(null);
        view2131230855 = null;
        view2131231289.setOnClickListener(null);
        view2131231289 = null;

        // The listener-only view is detached like the others, although no activity field was
        // cleared for it.
        view2131231342.setOnClickListener(null);
        view2131231342 = null;


    }
}
