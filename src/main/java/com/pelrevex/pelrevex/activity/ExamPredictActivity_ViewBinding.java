/*
 * Binds seven views of the forecast screen to ExamPredictActivity fields by id and sets no click
 * handlers. unbind clears all seven fields, and it throws if called again after the first time.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pelrevex.pelrevex.R;

public class ExamPredictActivity_ViewBinding implements Unbinder {
  private ExamPredictActivity target;

  @UiThread
  public ExamPredictActivity_ViewBinding(ExamPredictActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPredictActivity_ViewBinding(ExamPredictActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, for example if pie_chart is not
    // a PieChart, so a layout mismatch fails at bind time.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mTvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    target.mTvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'mTvRightRate'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mTvWrongRate = Utils.findRequiredViewAsType(source, R.id.tv_wrong_rate, "field 'mTvWrongRate'", TextView.class);
    target.mTvUndo = Utils.findRequiredViewAsType(source, R.id.tv_un_do, "field 'mTvUndo'", TextView.class);
    target.mTvUndoRate = Utils.findRequiredViewAsType(source, R.id.tv_un_do_rate, "field 'mTvUndoRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPredictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of nulling the fields
    // twice.
    this.target = null;

    target.mPieChart = null;
    target.mTvTrue = null;
    target.mTvRightRate = null;
    target.mTvWrong = null;
    target.mTvWrongRate = null;
    target.mTvUndo = null;
    target.mTvUndoRate = null;
  }
}
