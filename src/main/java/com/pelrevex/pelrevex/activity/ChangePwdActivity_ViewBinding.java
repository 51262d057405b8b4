/*
 * Connects ChangePwdActivity's annotated fields and its click method to views in the layout, and
 * undoes the connection on unbind. The constructor looks up each required view in the given source
 * and assigns it to the activity; a missing view, or one of the wrong type, makes binding fail.
 * The two clickable views get debouncing listeners that forward to onViewClicked. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Holds the get-code label so unbind can detach its click listener.
   */
  private View view2131231243;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131230806;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view2131231243 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131230806 = view;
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
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already null. After unbind the activity's view fields are null and must not be read.
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.ivPassword = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
