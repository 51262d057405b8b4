/*
 * Fills ShareFriendsActivity's six image fields from its layout and sends taps on five of them to
 * onViewClicked along with the tapped view. The code image is looked up but gets no listener. Each
 * clickable view is also kept in a field of its own, so that unbind can detach its listener after
 * nulling the activity fields. A second call to unbind throws.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class ShareFriendsActivity_ViewBinding implements Unbinder {


    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ShareFriendsActivity target;

    /**
     * Clickable views in binding order, kept only so that unbind can detach their listeners.
     */
    private View view2131231053;
    private View view2131231048;
    private View view2131231047;
    private View view2131231051;
    private View view2131231052;

    @UiThread
    public ShareFriendsActivity_ViewBinding(ShareFriendsActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareFriendsActivity_ViewBinding(final ShareFriendsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, cast for its field, stored and given a debouncing
        // listener that forwards the tapped view; a missing id or wrong type throws with the field
        // named.
        view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
        target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        view2131231053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler tells the five icons apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin_circle, "field 'ivWeixinCircle' and method 'onViewClicked'");
        target.ivWeixinCircle = Utils.castView(view, R.id.iv_weixin_circle, "field 'ivWeixinCircle'", ImageView.class);
        view2131231048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        view2131231047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq_zone, "field 'ivQqZone' and method 'onViewClicked'");
        target.ivQqZone = Utils.castView(view, R.id.iv_qq_zone, "field 'ivQqZone'", ImageView.class);
        view2131231051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
        target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
        view2131231052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The code image is display-only: a typed lookup with no listener, so unbind only has to
        // null its field.
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails at the guard above.
        this.target = null;

        target.ivWeixin = null;
        target.ivWeixinCircle = null;
        target.ivQq = null;
        target.ivQqZone = null;
        target.ivWeibo = null;
        target.ivQrCode = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds.
        view2131231053.setOnClickListener(null);
        view2131231053 = null;
        view2131231048.setOnClickListener(null);
        view2131231048 = null;
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131231051.setOnClickListener(null);
        view2131231051 = null;
        view2131231052.setOnClickListener(null);
        view2131231052 = null;


    }
}
