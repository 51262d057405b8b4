/*
 * Binds MainFragment's views and clicks. The constructor looks up each view by id in the source
 * view, casts it to its field's type and stores it on the fragment. Clickable views also get a
 * debounced listener that forwards to the fragment's single onViewClicked(View). Those views are
 * kept in this object's fields so unbind can clear both the fragment's fields and the listeners.
 * Binding must happen on the UI thread, and unbind may run only once.
 */
package com.pelrevex.pelrevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevex.pelrevex.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which also marks that unbinding has happened.
   */
  private MainFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener after the fragment's
   * fields are cleared.
   */
  private View ivTitleRightView;
  private View ivTitleLeftView;
  private View tvProcess_predictedView;
  private View tvProcessExamView;
  private View llExamInformationView;
  private View tvExamUndoView;
  private View tvExamWrongView;
  private View llExamDynamicView;
  private View mExamViewView;
  private View mPracticeViewView;
  private View mCategoryAllView;
  /**
   * Holds the iv_practice view bound for its click listener, so unbind can detach that listener.
   */
  private View view2131230995;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description text is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    // castView checks that the view is an ImageView before it is stored, and throws with the
    // description if it is not.
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // Every listener forwards to the same onViewClicked, so the fragment has to tell the views
    // apart by the id of p0. The debouncing base suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    // iv_title_left is cast to TextView, so the fragment's ivTitleLeft field and the layout view
    // must both be TextView-compatible.
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", TextView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept on this object.
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tvTitleTitle'", TextView.class);
    target.bgabanner = Utils.findRequiredViewAsType(source, R.id.bgabanner, "field 'bgabanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.tv_process_predicted, "field 'tvProcess_predicted' and method 'onViewClicked'");
    target.tvProcess_predicted = Utils.castView(view, R.id.tv_process_predicted, "field 'tvProcess_predicted'", TextView.class);
    tvProcess_predictedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_process_exam, "field 'tvProcessExam' and method 'onViewClicked'");
    target.tvProcessExam = Utils.castView(view, R.id.tv_process_exam, "field 'tvProcessExam'", TextView.class);
    tvProcessExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExamDynamic = Utils.findRequiredViewAsType(source, R.id.tv_exam_dynamic, "field 'tvExamDynamic'", TextView.class);
    // viewExamDynamic is stored as a plain View, so no cast check is made.
    target.viewExamDynamic = Utils.findRequiredView(source, R.id.view_exam_dynamic, "field 'viewExamDynamic'");
    view = Utils.findRequiredView(source, R.id.ll_exam_information, "field 'llExamInformation' and method 'onViewClicked'");
    target.llExamInformation = Utils.castView(view, R.id.ll_exam_information, "field 'llExamInformation'", LinearLayout.class);
    llExamInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_undo, "field 'tvExamUndo' and method 'onViewClicked'");
    target.tvExamUndo = Utils.castView(view, R.id.tv_exam_undo, "field 'tvExamUndo'", TextView.class);
    tvExamUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_wrong, "field 'tvExamWrong' and method 'onViewClicked'");
    target.tvExamWrong = Utils.castView(view, R.id.tv_exam_wrong, "field 'tvExamWrong'", TextView.class);
    tvExamWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both RecyclerViews are only bound here; their layout managers and adapters are set
    // elsewhere.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.mAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mAverageScore'", TextView.class);
    target.tvExamInformation = Utils.findRequiredViewAsType(source, R.id.tv_exam_information, "field 'tvExamInformation'", TextView.class);
    target.viewExamInformation = Utils.findRequiredView(source, R.id.view_exam_information, "field 'viewExamInformation'");
    view = Utils.findRequiredView(source, R.id.ll_exam_dynamic, "field 'llExamDynamic' and method 'onViewClicked'");
    target.llExamDynamic = Utils.castView(view, R.id.ll_exam_dynamic, "field 'llExamDynamic'", LinearLayout.class);
    llExamDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    // The ll_mock_exam view goes into the fragment's mExamView as a plain View, so the view only
    // has to exist, not to be of a given type.
    view = Utils.findRequiredView(source, R.id.ll_mock_exam, "field 'mExamView' and method 'onViewClicked'");
    target.mExamView = view;
    mExamViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'mPracticeView' and method 'onViewClicked'");
    target.mPracticeView = view;
    mPracticeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPracticeCount = Utils.findRequiredViewAsType(source, R.id.tv_practice_count, "field 'mPracticeCount'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    // ll_category_all is bound as a plain View, like the exam and practice entries above.
    view = Utils.findRequiredView(source, R.id.ll_category_all, "field 'mCategoryAll' and method 'onViewClicked'");
    target.mCategoryAll = view;
    mCategoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_practice is looked up again here: ivPractice was already bound above without a listener,
    // and this lookup only attaches the click handler.
    view = Utils.findRequiredView(source, R.id.iv_practice, "method 'onViewClicked'");
    view2131230995 = view;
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
    // A local copy lets the field be cleared first while the fragment's fields are still reached.
    MainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the fragment is nulled so the fragment holds no views after unbinding.
    target.ivTitleRight = null;
    target.ivTitleLeft = null;
    target.rlActionbar = null;
    target.tvTitleTitle = null;
    target.bgabanner = null;
    target.tvProcess_predicted = null;
    target.tvProcessExam = null;
    target.tvExamDynamic = null;
    target.viewExamDynamic = null;
    target.llExamInformation = null;
    target.tvExamUndo = null;
    target.tvExamWrong = null;
    target.rvContent = null;
    target.mAverageScore = null;
    target.tvExamInformation = null;
    target.viewExamInformation = null;
    target.llExamDynamic = null;
    target.ivPractice = null;
    target.mExamView = null;
    target.mPracticeView = null;
    target.mPracticeCount = null;
    target.rvItem = null;
    target.mCategoryAll = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable; the stored views are then dropped too.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvProcess_predictedView.setOnClickListener(null);
    tvProcess_predictedView = null;
    tvProcessExamView.setOnClickListener(null);
    tvProcessExamView = null;
    llExamInformationView.setOnClickListener(null);
    llExamInformationView = null;
    tvExamUndoView.setOnClickListener(null);
    tvExamUndoView = null;
    tvExamWrongView.setOnClickListener(null);
    tvExamWrongView = null;
    llExamDynamicView.setOnClickListener(null);
    llExamDynamicView = null;
    mExamViewView.setOnClickListener(null);
    mExamViewView = null;
    mPracticeViewView.setOnClickListener(null);
    mPracticeViewView = null;
    mCategoryAllView.setOnClickListener(null);
    mCategoryAllView = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
