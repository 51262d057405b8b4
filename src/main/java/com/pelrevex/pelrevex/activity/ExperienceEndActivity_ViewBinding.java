/*
 * Binds two text views of ExperienceEndActivity and sends clicks on both to its
 * onViewClicked(View). That method must tell the two views apart by their ids. Each view is also
 * kept in a private field so unbind, which may run only once, can detach its listener after
 * nulling the activity fields.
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

public class ExperienceEndActivity_ViewBinding implements Unbinder {
  private ExperienceEndActivity target;

  /**
   * Held only so unbind can remove the listener from the exact view that received it.
   */
  private View tvBuyVipView;
  private View tvShareFriendsView;

  @UiThread
  public ExperienceEndActivity_ViewBinding(ExperienceEndActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceEndActivity_ViewBinding(final ExperienceEndActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tvBuyVip' and method 'onViewClicked'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    tvBuyVipView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friends, "field 'tvShareFriends' and method 'onViewClicked'");
    target.tvShareFriends = Utils.castView(view, R.id.tv_share_friends, "field 'tvShareFriends'", TextView.class);
    tvShareFriendsView = view;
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
    ExperienceEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyVip = null;
    target.tvShareFriends = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    tvBuyVipView.setOnClickListener(null);
    tvBuyVipView = null;
    tvShareFriendsView.setOnClickListener(null);
    tvShareFriendsView = null;
  }
}
