/*
 * Binds eleven required views from an inflated layout into ExamActivity's fields and clears them
 * again. Lookups happen only in the constructor, and unbind, which may run once, nulls the same
 * fields. No listeners are attached, so nothing else needs undoing.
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
import com.pelrevex.pelrevex.customerview.MyRecyclerView;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the message names the field.
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subjectTitle, "field 'tvSubjectTitle'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    // Cast to MyRecyclerView, so the view under rv_select2 must be that subclass, unlike the one
    // under rv_select.
    target.rvSelect2 = Utils.findRequiredViewAsType(source, R.id.rv_select2, "field 'rvSelect2'", MyRecyclerView.class);
    target.tvSubjectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_subjectAnswer, "field 'tvSubjectAnswer'", TextView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.tvSelectProject = Utils.findRequiredViewAsType(source, R.id.tv_selectProject, "field 'tvSelectProject'", TextView.class);
    target.mTvAnswerParse = Utils.findRequiredViewAsType(source, R.id.tv_answer_parse, "field 'mTvAnswerParse'", TextView.class);
    // Kept as a plain View with no type check, since only its presence is required.
    target.mAnswerView = Utils.findRequiredView(source, R.id.view_answer, "field 'mAnswerView'");
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // Guards against a second call, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
    target.tvSubjectTitle = null;
    target.rvSelect = null;
    target.rvSelect2 = null;
    target.tvSubjectAnswer = null;
    target.rvBottom = null;
    target.tvSelectProject = null;
    target.mTvAnswerParse = null;
    target.mAnswerView = null;
    target.tvOk = null;
    target.mLoadingView = null;
  }
}
