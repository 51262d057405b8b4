/*
 * Connects NewExamActivity's view fields to the views in its layout and wires its click handling.
 * The fields cover a pager, a bottom list, loading indicators and two text labels. The
 * select-project label and the bottom bar both get debounced listeners that forward to the same
 * onViewClicked method with the clicked view, so that method has to tell them apart. This class
 * keeps references to those two views only so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.view.ExamViewPager;

/**
 * 新的考试
 */

public class NewExamActivity_ViewBinding implements Unbinder {
  private NewExamActivity target;

  private View tvSelectProjectView;

  private View llBottomView;

  @UiThread
  public NewExamActivity_ViewBinding(NewExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExamActivity_ViewBinding(final NewExamActivity target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ExamViewPager.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_selectProject, "field 'tvSelectProject' and method 'onViewClicked'");
    target.tvSelectProject = Utils.castView(view, R.id.tv_selectProject, "field 'tvSelectProject'", TextView.class);
    tvSelectProjectView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too closely, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mProgressBar'", SpinKitView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.tvBackPosition = Utils.findRequiredViewAsType(source, R.id.tv_back_position, "field 'tvBackPosition'", TextView.class);
    target.tvNoWrong = Utils.findRequiredViewAsType(source, R.id.tv_no_wrong, "field 'tvNoWrong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExamActivity target = this.target;
    // As with the other binding, unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.rvBottom = null;
    target.tvSelectProject = null;
    target.llBottom = null;
    target.mProgressBar = null;
    target.tvLoading = null;
    target.mLoadingView = null;
    target.tvBackPosition = null;
    target.tvNoWrong = null;

    // Listeners are detached through the views held here, because the activity's own references
    // were already set to null above.
    tvSelectProjectView.setOnClickListener(null);
    tvSelectProjectView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
