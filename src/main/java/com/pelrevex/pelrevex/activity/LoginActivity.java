/*
 * Checks that the phone and password are non-empty, posts them to the login endpoint, and on
 * success stores the user id, the "login_state" flag, the phone, and the name and avatar when
 * present, then finishes back to the caller. The "login_state" flag written here is what the
 * purchase screens check before paying. Register replaces this screen, while forgotten password
 * opens the password screen on top of it.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.LoginBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login);
        setTitle("登录");
    }

    @Override
    public void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                // 注册成功即已登录，回到进入登录前的页面
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed; phone is final because the success callback stores it.
        final String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // The phone is checked first, so with both fields empty only the phone prompt appears. The
        // number's format is not checked.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        NetUtils.postRequest(this, "https://api.example/api/User/login", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                LoginBean loginBean = JsonUtil.parseJsonToBean(json, LoginBean.class);
                if (loginBean.getSuccess() == 1) {
                    LoginBean.ListBean list = loginBean.getList();
                    /*保存用户id*/
                    SPUtil.putUserId(LoginActivity.this, list.getUser_id());
                    /*保存登陆状态*/
                    SPUtil.putBoolean(LoginActivity.this, "login_state", true);
                    /*保存手机号*/
                    SPUtil.putUserPhone(LoginActivity.this, phone);
                    // A blank name or avatar from the server is not written, so any earlier stored
                    // value stays.
                    if (!TextUtils.isEmpty(list.getUser_name())) {
                        SPUtil.putString(LoginActivity.this, "user_name", list.getUser_name());
                    }
                    if (!TextUtils.isEmpty(list.getUser_img())) {
                        SPUtil.putString(LoginActivity.this, "user_img", list.getUser_img());
                    }
                    ToastUtils.showToast(LoginActivity.this, "登录成功");
                    // Finishing returns the user to the screen that opened login.
                    finish();
                } else {
                    // Any success value other than 1 shows the server's message and keeps the
                    // screen open.
                    ToastUtils.showToast(LoginActivity.this, loginBean.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }
}
