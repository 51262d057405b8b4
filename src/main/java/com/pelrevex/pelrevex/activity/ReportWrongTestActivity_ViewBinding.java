/*
 * Connects ReportWrongTestActivity's view fields to the views in its layout and sends taps on the
 * commit view to onViewClicked. The constructor fills every field from the given root view and
 * keeps the commit view, so that unbind can later detach its listener. unbind clears the fields
 * and may be called only once.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class ReportWrongTestActivity_ViewBinding implements Unbinder {


    private ReportWrongTestActivity target;

    /**
     * Commit view, kept only so that unbind can remove its click listener.
     */
    private View view2131230949;

    @UiThread
    public ReportWrongTestActivity_ViewBinding(ReportWrongTestActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportWrongTestActivity_ViewBinding(final ReportWrongTestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field name in its message when the id is missing or
        // the view has another type.
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.activityFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'activityFeedBack'", RelativeLayout.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view2131230949 = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap does not
        // start two reports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportWrongTestActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;
        target.tvNum = null;
        target.activityFeedBack = null;
        target.tvLoading = null;
        target.mLoadingView = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        view2131230949.setOnClickListener(null);
        view2131230949 = null;


    }
}
