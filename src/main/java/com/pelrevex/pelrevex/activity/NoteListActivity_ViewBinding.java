/*
 * Fills the @BindView fields of NoteListActivity with views found under a root view, and sends
 * clicks on tv_selectProject to onViewClicked. unbind clears those fields and removes the click
 * listener, and it may run only once per binding.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pelrevex.pelrevex.R;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  private View view7f080236;

  /**
   * With no root view given, the bindings look up views in the activity window's decor view.
   */
  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(final NoteListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.vpNote = Utils.findRequiredViewAsType(source, R.id.vp_note, "field 'vpNote'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_selectProject, "field 'tvSelectProject' and method 'onViewClicked'");
    target.tvSelectProject = Utils.castView(view, R.id.tv_selectProject, "field 'tvSelectProject'", TextView.class);
    // Keeps the clicked view so unbind can detach its listener.
    view7f080236 = view;
    // DebouncingOnClickListener collapses rapid repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNumber = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'rvNumber'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNote = null;
    target.tvSelectProject = null;
    target.rvNumber = null;
    target.rlBottom = null;
    target.spinKit = null;
    target.tvLoading = null;
    target.tvEmpty = null;
    target.mLoadingView = null;

    view7f080236.setOnClickListener(null);
    view7f080236 = null;
  }
}
