/*
 * Binds the sign-up screen's two step panels, inputs and buttons to fields of a RegisterActivity.
 * Taps on the next button, the verification text, the register button and the question text are
 * forwarded to its onViewClicked. The constructor fills every field from a source view, and the
 * four tappable views are kept in this object so unbind can remove their listeners after clearing
 * the activity's fields. unbind may run once; a second call throws.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View btnNextView;

    private View verifyView;

    private View btnRegisterView;

    private View registerQuestionView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view covers the whole window, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The panels are bound as plain View with no class check, since the activity only changes
        // their visibility.
        target.mViewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'mViewPhone'");
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // findRequiredView fails if btn_next is missing, then castView fails if it is not a
        // Button; the message text names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // Debounced: a second tap arriving before the first has been handled is dropped, which
        // keeps a double tap from sending two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewVerify = Utils.findRequiredView(source, R.id.view_verification, "field 'mViewVerify'");
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerify' and method 'onViewClicked'");
        // The countdown in RegisterActivity reads mTvVerify and checks it for null to detect that
        // this binding has been cleared.
        target.mTvVerify = Utils.castView(view, R.id.tv_verification, "field 'mTvVerify'", TextView.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVerify2 = Utils.findRequiredViewAsType(source, R.id.tv_verification2, "field 'mTvVerify2'", TextView.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerify'", EditText.class);
        target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_question, "field 'mTvRegisterQuestion' and method 'onViewClicked'");
        target.mTvRegisterQuestion = Utils.castView(view, R.id.tv_register_question, "field 'mTvRegisterQuestion'", TextView.class);
        registerQuestionView = view;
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeat call hits the exception above.
        this.target = null;

        target.mViewPhone = null;
        target.mEtPhone = null;
        target.mBtnNext = null;
        target.mViewVerify = null;
        target.mTvVerify = null;
        target.mTvVerify2 = null;
        target.mEtVerify = null;
        target.mEtPassWord = null;
        target.mBtnRegister = null;
        target.mTvRegisterQuestion = null;

        // Listeners are removed through the views held here rather than through the activity's
        // fields, which are already null at this point.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        registerQuestionView.setOnClickListener(null);
        registerQuestionView = null;
    }
}
