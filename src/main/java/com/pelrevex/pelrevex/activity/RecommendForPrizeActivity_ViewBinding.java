/*
 * Fills the referral screen's fields on a RecommendForPrizeActivity from a source view and sends
 * taps on the verify text, the receive text and the active-rule layout to its single
 * onViewClicked, which tells them apart by id. The three tappable views are also held here,
 * because unbind needs them to remove their listeners after it has nulled the activity's fields. A
 * binding can be unbound only once.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class RecommendForPrizeActivity_ViewBinding implements Unbinder {
    private RecommendForPrizeActivity target;

    private View verifyView;
    private View receiveView;
    private View activeRuleView;

    @UiThread
    public RecommendForPrizeActivity_ViewBinding(RecommendForPrizeActivity target) {
        // Using the decor view searches the full window hierarchy, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendForPrizeActivity_ViewBinding(final RecommendForPrizeActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // findRequiredView throws if tv_verify is missing and castView throws if it is not a
        // TextView; the message text names the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
        target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        verifyView = view;
        // All three listeners debounce the same way: a tap arriving while another is still being
        // handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
        target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_active_rule, "field 'llActiveRule' and method 'onViewClicked'");
        target.llActiveRule = Utils.castView(view, R.id.ll_active_rule, "field 'llActiveRule'", LinearLayout.class);
        activeRuleView = view;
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
        RecommendForPrizeActivity target = this.target;
        // Nulling target before the fields makes any second unbind call fail fast with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerify = null;
        target.tvVerify = null;
        target.tvReceive = null;
        target.llActiveRule = null;

        verifyView.setOnClickListener(null);
        verifyView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        activeRuleView.setOnClickListener(null);
        activeRuleView = null;
    }
}
