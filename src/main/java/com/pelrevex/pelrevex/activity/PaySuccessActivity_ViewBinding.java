/*
 * Connects the payment-success screen's views to fields of a PaySuccessActivity and routes taps on
 * the open-lib and work text views to its onViewClicked. The constructor looks up each view by id
 * inside a source view and stores it on the activity. The two tappable views are also kept here so
 * unbind can detach their listeners. unbind reverses the constructor by nulling every field it set
 * and clearing both listeners, and it may run only once per binding.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View verifyView;

    private View workView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Binding against the window's decor view searches the activity's whole view hierarchy, so
        // the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // stated class, so a layout change that drops or retypes one of these views fails here at
        // bind time.
        target.ivPaySuccess = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'ivPaySuccess'", ImageView.class);
        target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvSize1 = Utils.findRequiredViewAsType(source, R.id.tv_size1, "field 'tvSize1'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvExpiry1 = Utils.findRequiredViewAsType(source, R.id.tv_expiry1, "field 'tvExpiry1'", TextView.class);
        target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tv_expiry, "field 'tvExpiry'", TextView.class);
        target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_open_lib, "field 'tvOpenLib' and method 'onViewClicked'");
        target.tvOpenLib = Utils.castView(view, R.id.tv_open_lib, "field 'tvOpenLib'", TextView.class);
        // Kept so unbind can remove this listener after the activity's field has been nulled.
        verifyView = view;
        // The debouncing listener drops a tap that arrives while a previous tap is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onViewClicked'");
        target.tvWork = Utils.castView(view, R.id.tv_work, "field 'tvWork'", TextView.class);
        workView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewRenewal = Utils.findRequiredViewAsType(source, R.id.view_renewal, "field 'viewRenewal'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second call finds target null and throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPaySuccess = null;
        target.tvPaySuccess = null;
        target.tvGoods = null;
        target.tvGoodsName = null;
        target.tvSize1 = null;
        target.tvSize = null;
        target.tvExpiry1 = null;
        target.tvExpiry = null;
        target.tvPay1 = null;
        target.tvPay = null;
        target.tvOpenLib = null;
        target.tvWork = null;
        target.viewRenewal = null;

        // Listeners are detached through the views held here, because the activity's fields were
        // already nulled just above.
        verifyView.setOnClickListener(null);
        verifyView = null;
        workView.setOnClickListener(null);
        workView = null;
    }
}
