/*
 * Connects EditUserInfoActivity's view fields and click handling to an inflated layout, and later
 * releases them. The constructor looks up each required view under the source root and assigns it
 * to the activity. Seven of those views also get a debounced click listener that forwards the
 * clicked view to the activity's onViewClicked. The same seven views are kept in this object's own
 * fields so that unbind can detach their listeners. unbind may run at most once after
 * construction, and it drops every reference.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private EditUserInfoActivity target;

  /**
   * These clickable views are held only so unbind can remove the listeners attached in the
   * constructor; the activity's own fields are cleared separately.
   */
  private View ivUserLogoView;
  private View btnChangeLogoView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlAddressView;
  private View btnConfirmView;
  private View llChangePwdView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, carried from the lookup to the cast into the activity
    // field and then to the listener attachment.
    View view;
    // A required lookup throws when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etSlogan = Utils.findRequiredViewAsType(source, R.id.etSlogan, "field 'etSlogan'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivUserLogo, "field 'ivUserLogo' and method 'onViewClicked'");
    target.ivUserLogo = Utils.castView(view, R.id.ivUserLogo, "field 'ivUserLogo'", CircleImageView.class);
    ivUserLogoView = view;
    // The debouncing listener drops quick repeat taps; the anonymous class captures target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopbg = Utils.findRequiredViewAsType(source, R.id.ivTopbg, "field 'ivTopbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeLogo, "field 'btnChangeLogo' and method 'onViewClicked'");
    target.btnChangeLogo = Utils.castView(view, R.id.btnChangeLogo, "field 'btnChangeLogo'", TextView.class);
    btnChangeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.rlTrueName = Utils.findRequiredViewAsType(source, R.id.rlTrueName, "field 'rlTrueName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSlogan = Utils.findRequiredViewAsType(source, R.id.rlSlogan, "field 'rlSlogan'", RelativeLayout.class);
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rlInvitationCode, "field 'rlInvitationCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Layout id ll_change_pwd feeds the field llChangePwd; the id, not the field name, decides
    // which view is found.
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    llChangePwdView = view;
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
    EditUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws here, before it would reach the
    // already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the object counts as unbound from this point.
    this.target = null;

    target.etRealName = null;
    target.etSlogan = null;
    target.tvSex = null;
    target.tvCity = null;
    target.tvBirthday = null;
    target.ivUserLogo = null;
    target.ivTopbg = null;
    target.btnChangeLogo = null;
    target.rlUserInfo = null;
    target.rlTrueName = null;
    target.rlSex = null;
    target.rlBirthday = null;
    target.rlAddress = null;
    target.rlSlogan = null;
    target.rlInvitationCode = null;
    target.btnConfirm = null;
    target.sv = null;
    target.llChangePwd = null;

    // Removing each listener breaks the link from the views, which may outlive this binding, back
    // to the activity captured in the listeners.
    ivUserLogoView.setOnClickListener(null);
    ivUserLogoView = null;
    btnChangeLogoView.setOnClickListener(null);
    btnChangeLogoView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
  }
}
