/*
 * Binds the views of an exam-result screen to fields of ExamFinishInfoActivity and routes clicks
 * on three of its text views to the activity's onViewClicked(View). The constructor finds each
 * view by id in the source hierarchy, casts it and assigns it to the matching activity field. For
 * the clickable views it also keeps the view in a private field, so that unbind can later detach
 * the listener from that same instance. unbind may run only once: it nulls every bound field and
 * removes all three listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamFinishInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a second unbind call is detected.
   */
  private ExamFinishInfoActivity target;

  /**
   * These three views are held only so unbind can remove their listeners.
   */
  private View tvErrorView;
  private View tvPaperView;
  private View tvReExamView;

  @UiThread
  public ExamFinishInfoActivity_ViewBinding(ExamFinishInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFinishInfoActivity_ViewBinding(final ExamFinishInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CircleImageView. A layout mismatch
    // therefore fails when binding, instead of leaving a null field to fail later.
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    target.mTvExamCategory = Utils.findRequiredViewAsType(source, R.id.tv_exam_category, "field 'mTvExamCategory'", TextView.class);
    target.mTvExamScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'mTvExamScore'", TextView.class);
    target.mTvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'mTvExamTime'", TextView.class);
    target.mTvExamPosition = Utils.findRequiredViewAsType(source, R.id.tv_exam_position, "field 'mTvExamPosition'", TextView.class);
    // The description string names both the field and the click method that need this view, so a
    // failure message points to both.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onViewClicked'");
    target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", TextView.class);
    tvErrorView = view;
    // All three clickable views call the same onViewClicked, which must tell them apart by the id
    // of the view it receives. The debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper, "field 'mTvPaper' and method 'onViewClicked'");
    target.mTvPaper = Utils.castView(view, R.id.tv_paper, "field 'mTvPaper'", TextView.class);
    tvPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_exam, "field 'mTvReExam' and method 'onViewClicked'");
    target.mTvReExam = Utils.castView(view, R.id.tv_re_exam, "field 'mTvReExam'", TextView.class);
    tvReExamView = view;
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
    ExamFinishInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any further unbind call fails fast
    // with the exception above.
    this.target = null;

    target.mIvUser = null;
    target.mTvUser = null;
    target.mTvPass = null;
    target.mTvExamCategory = null;
    target.mTvExamScore = null;
    target.mTvExamTime = null;
    target.mTvExamPosition = null;
    target.mTvError = null;
    target.mTvPaper = null;
    target.mTvReExam = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvPaperView.setOnClickListener(null);
    tvPaperView = null;
    tvReExamView.setOnClickListener(null);
    tvReExamView = null;
  }
}
