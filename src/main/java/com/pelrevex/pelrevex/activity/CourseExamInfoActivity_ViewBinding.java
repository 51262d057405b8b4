/*
 * Assigns CourseExamInfoActivity's annotated views from the layout, wires its two click handlers,
 * and releases everything on unbind. Each lookup fails at bind time if its view is missing or of
 * the wrong type. The buy button forwards to the no-argument onViewClicked and the start label to
 * onViewClicked(View), matching the two overloads in the activity; both listeners ignore rapid
 * repeat taps. The two stored views are the ones whose listeners unbind removes.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseExamInfoActivity_ViewBinding implements Unbinder {
  private CourseExamInfoActivity target;

  /**
   * The buy button, kept so unbind can clear its listener.
   */
  private View view2131230808;

  /**
   * The start label, kept so unbind can clear its listener.
   */
  private View view2131231291;

  @UiThread
  public CourseExamInfoActivity_ViewBinding(CourseExamInfoActivity target) {
    // Binding against the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseExamInfoActivity_ViewBinding(final CourseExamInfoActivity target, View source) {
    this.target = target;

    View view;
    target.llCourseInfo = Utils.findRequiredViewAsType(source, R.id.ll_course_info, "field 'llCourseInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The buy handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", CircleImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvExamCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'mTvExamCount'", TextView.class);
    target.mTvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'mTvExamTime'", TextView.class);
    target.mTvExamPass = Utils.findRequiredViewAsType(source, R.id.tv_exam_pass, "field 'mTvExamPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on its id reaches startExam.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseExamInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at once with
    // IllegalStateException.
    this.target = null;

    target.llCourseInfo = null;
    target.btnBuy = null;
    target.llBuy = null;
    target.mIvUser = null;
    target.mTvUser = null;
    target.mTvExamCount = null;
    target.mTvExamTime = null;
    target.mTvExamPass = null;
    target.mTvStart = null;

    // Detaching the listeners releases their hold on the activity.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
