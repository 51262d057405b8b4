/*
 * Resets a user's password through phone verification: the user asks for an SMS code for the
 * entered phone number, then submits the phone, the code and the new password typed twice.
 * onViewClicked sends taps from the get-code label and the confirm button to their handlers; the
 * confirm path runs changePwd, which checks the input locally before posting and closes the screen
 * only when the server reports success. The view fields are filled by ButterKnife.bind in
 * setRootView, and every click handler reads them.
 */
package com.pelrevex.pelrevex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.TCUtils;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @OnClick({R.id.tv_getCode, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                String phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // "2" is passed as the code type for this request. The countdown starts as
                    // soon as the request is sent, not when it succeeds. The label is held through
                    // a WeakReference, so the timer does not keep the view alive.
                    NetUtils.sendCode(ChangePwdActivity.this,phone,"2");
                    TCUtils.startTimer(new WeakReference<TextView>(tvGetCode), "重新发送", 60, 1);
                } else {
                    ToastUtils.showToast(ChangePwdActivity.this, "请输入手机号");
                }
                break;
            case R.id.btnConfirm:
                changePwd();
                break;
        }
    }

    private void changePwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String newPwd1 = etPassword1.getText().toString().trim();
        String newPwd2 = etPassword2.getText().toString().trim();
        // Checks run in order: phone, then code, then passwords. The first failure shows its toast
        // and returns, so each tap shows at most one message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(ChangePwdActivity.this, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(ChangePwdActivity.this, "请输入验证码");
            return;
        }

        // An empty first password or two entries that differ, such as "abc" and "abd", stops here
        // with the mismatch toast.
        if (TextUtils.isEmpty(newPwd1)||TextUtils.isEmpty(newPwd1)||!newPwd1.equals(newPwd2)) {
            ToastUtils.showToast(ChangePwdActivity.this, "两次密码输入不一致");
            return;
        }

        // Both password parameters carry newPwd1; the equality check above guarantees newPwd2
        // holds the same text.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code",code);
        params.put("password", newPwd1);
        params.put("password_again", newPwd1);
        NetUtils.postRequest(this, "https://api.example/api/User/reset_password", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String data, int requstCode) {
                // The reply is judged by the success field of the parsed CommonBean. Any value
                // other than 1 shows the server's msg and keeps the screen open, so the user can
                // correct the input and try again.
                CommonBean bean = JsonUtil.parseJsonToBean(data, CommonBean.class);
                if (bean.getSuccess() != 1) {
                    ToastUtils.showToast(ChangePwdActivity.this, bean.getMsg());
                    return;
                }
                ToastUtils.showToast(ChangePwdActivity.this, "修改完成");
                finish();
            }

            @Override
            public void onFailed(Call call, Exception e, int requstCode) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
