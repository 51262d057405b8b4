/*
 * Connects MyExaminationActivity's four annotated view fields to views found in its layout and
 * clears them again on unbind. The single-argument constructor searches the activity's whole
 * window decor view, and each lookup is required, so a missing id fails at bind time.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

/**
 * 我的考试
 */

public class MyExaminationActivity_ViewBinding implements Unbinder {
  private MyExaminationActivity target;

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target, View source) {
    this.target = target;

    target.mRvMineExam = Utils.findRequiredViewAsType(source, R.id.rv_mine_exam, "field 'mRvMineExam'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationActivity target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMineExam = null;
    target.mLoadingView = null;
    target.tvLoading = null;
    target.tvEmpty = null;
  }
}
