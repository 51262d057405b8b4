/*
 * Runs a two-step phone sign-up: the user enters a phone number and requests an SMS code, then the
 * screen switches to the code and password inputs. sendCode posts the phone with a time-based
 * token, and on any reply other than 2 it calls sendVerifyCode, which swaps the visible panels and
 * starts a 60-second resend countdown. register checks the three inputs and posts them. On success
 * it saves the user's name, image, id, login state and phone in preferences, then either finishes
 * or, when photoPath is set, uploads the photo through upPhoto before finishing.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.dialog.CommonDialog;
import com.arkui.fz_tools.dialog.SelectPicturePicker;
import com.arkui.fz_tools.ui.BasePhotoActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.LoginBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.NumberStyleUtils;
import com.pelrevex.pelrevex.utils.PackageUtil;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.Sha1Utils;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 注册
 */
public class RegisterActivity extends BasePhotoActivity {


    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_verification)
    TextView mTvVerify;
    @BindView(R.id.et_password)
    EditText mEtPassWord;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_verification2)
    TextView mTvVerify2;
    /**
     * The two panels hold the phone step and the code step; initView and sendVerifyCode always set
     * them opposite to each other.
     */
    @BindView(R.id.view_phone)
    View mViewPhone;
    @BindView(R.id.view_verification)
    View mViewVerify;
    @BindView(R.id.tv_register_question)
    TextView mTvRegisterQuestion;

    @BindView(R.id.et_verification)
    EditText mEtVerify;
    private SelectPicturePicker mSelectPicturePicker;
    /**
     * An empty value means no photo, and register uses this to choose between finishing directly
     * and uploading through upPhoto.
     */
    private String photoPath = "";
    private CommonDialog mCommonDialog;
    /**
     * Holds the latest resend countdown so onDestroy can cancel it; it stays null until the first
     * successful send.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCrop(String src) {
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_register_new);
        // Binding right after the layout is set is what makes the view fields usable in initView
        // and in the click handler.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        mViewPhone.setVisibility(View.VISIBLE);
        mViewVerify.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_register, R.id.btn_next, R.id.tv_register_question, R.id.tv_verification})
    public void onViewClicked(View view) {
        // The phone is read and trimmed on every click, though only the two send cases use it.
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_register_question:
                openRegisterQuestion();
                break;
            case R.id.btn_register:
                register();
                break;
            // btn_next and tv_verification both request a code with type 1, so the first request
            // and any resend take the same path; an empty phone shows a toast and sends nothing.
            case R.id.btn_next:
                if (!TextUtils.isEmpty(phone)) {
                    sendCode(this, phone, "1");
                } else {
                    ToastUtils.showToast(this, "请输入手机号");
                }
                break;
            case R.id.tv_verification:
                if (!TextUtils.isEmpty(phone)) {
                    sendCode(this, phone, "1");
                } else {
                    ToastUtils.showToast(this, "请输入手机号");
                }
                break;
        }
    }

    private void openRegisterQuestion() {

    }

    /**
     * 发送验证码
     */
    public void sendCode(final Context context, final String phone, String code_type) {
        // The token hashes the phone, the millisecond time, the device id and the suffix msg,
        // joined in that order. Reading the time once keeps the token and the timestamp parameter
        // in agreement.
        String deviceId = PackageUtil.getDeviceId(context);
        long timeMillis = System.currentTimeMillis();
        String msg_token = Sha1Utils.shaEncrypt(phone + timeMillis + deviceId + "msg");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code_type", code_type);
        map.put("timestamp", timeMillis + "");
        map.put("msg_token", msg_token);
        NetUtils.postRequest(context, "https://api.example/api/User/send_sms_check", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                CommonBean commonBean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                // A success value of 2 shows the server's message, opens LoginActivity and closes
                // this screen; any other value is treated as a sent code and starts the countdown.
                if (commonBean.getSuccess() == 2) {
                    ToastUtils.showToast(context, commonBean.getMsg());
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(context, "发送成功,请注意查收");
                    sendVerifyCode();
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 切换到验证码输入并开始重发倒计时
     */
    private void sendVerifyCode() {
        mViewPhone.setVisibility(View.GONE);
        mViewVerify.setVisibility(View.VISIBLE);
        // The countdown runs 60000 ms with a tick every 990 ms. onTick keeps the resend text
        // disabled and grey, and onFinish turns it back into an active resend link.
        countDownTimer = new CountDownTimer(60000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind sets the bound views to null, so a tick that arrives after that cancels
                // the timer instead of dereferencing a null view.
                if (mTvVerify == null) {
                    cancel();
                    return;
                }
                mTvVerify.setEnabled(false);
                mTvVerify.setTextColor(getResources().getColor(R.color.gray_cccccc));
                mTvVerify.setVisibility(View.VISIBLE);
                mTvVerify2.setVisibility(View.VISIBLE);
                mTvVerify.setText("已发送至" + NumberStyleUtils.formatPhoneNumber(mEtPhone.getText().toString()));
                // Adding 15 ms before the integer division rounds near-boundary ticks up: at 58990
                // ms left the label shows (58990+15)/1000 = 59s rather than 58s.
                mTvVerify2.setText((millisUntilFinished + 15) / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                if (mTvVerify == null) {
                    cancel();
                    return;
                }
                // Once tv_verification is enabled again, a tap on it resends the code through
                // onViewClicked.
                mTvVerify.setEnabled(true);
                mTvVerify.setTextColor(getResources().getColor(R.color.blue_407add));
                mTvVerify.setVisibility(View.VISIBLE);
                mTvVerify2.setVisibility(View.GONE);
                mTvVerify.setText("重新发送");
            }
        };
        countDownTimer.start();
    }


    /**
     * 注册
     */
    private void register() {
        String verify = mEtVerify.getText().toString().trim();
        String password = mEtPassWord.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        // Checks run in the order phone, code, password, length, and the first failure shows its
        // toast and stops. A trimmed password of 5 characters such as abcde is rejected, while
        // abcdef passes.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showToast(this, "密码至少是6位");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("code", verify);
        NetUtils.postRequest(this, "https://api.example/api/User/login", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                LoginBean loginBean = JsonUtil.parseJsonToBean(json, LoginBean.class);
                // Only a success value of 1 stores the session; any other reply leaves the screen
                // open with no message.
                if (loginBean.getSuccess() == 1) {
                    LoginBean.ListBean list = loginBean.getList();
                    String user_name = list.getUser_name();
                    // Name and image are written only when non-empty, so an empty value leaves any
                    // stored value untouched.
                    if (!TextUtils.isEmpty(user_name)) {
                        SPUtil.putString(RegisterActivity.this, "user_name", user_name);
                    }
                    String user_img = list.getUser_img();
                    if (!TextUtils.isEmpty(user_img)) {
                        SPUtil.putString(RegisterActivity.this, "user_img", user_img);
                    }
                    /*保存用户id*/
                    String user_id = list.getUser_id();
                    SPUtil.putUserId(RegisterActivity.this, user_id);
                    /*保存登陆状态*/
                    SPUtil.putBoolean(RegisterActivity.this, "login_state", true);
                    /*保存手机号*/
                    SPUtil.putUserPhone(RegisterActivity.this, phone);
                    // With no photo chosen the screen closes now; otherwise closing waits for
                    // upPhoto's success callback.
                    if (TextUtils.isEmpty(photoPath)) {
                        ToastUtils.showToast(RegisterActivity.this, "注册成功");
                        finish();
                    } else {
                        upPhoto();
                    }
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 提交图片
     */
    private void upPhoto() {
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, File> fileMap = new HashMap<>();
        // The user id is read back from preferences, so this must run after register has stored
        // it.
        map.put("user_id", SPUtil.getUserId(this));
        fileMap.put("logo", new File(photoPath));
        NetUtils.postRequest(this, "https://api.example/api/UCenter/upload_user_logo", map, fileMap, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                ToastUtils.showToast(RegisterActivity.this, "注册成功");
                finish();
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 文本加色
     */
    private String changeColor(String str1, String str2) {
        return "<font colors=\"#a9a9a9\">" + str1 + "</font><font colors=\"#3696e3\">" + str2;
    }

    /**
     * 提示dialog
     */
    private void initDialog() {
        mSelectPicturePicker = new SelectPicturePicker();
        mSelectPicturePicker.setOnPictureClickListener(this);
        mCommonDialog = new CommonDialog();
        mCommonDialog.setTitle("提示")
                .setContent("为了上传图片需要存储权限和拍照权限，按确定继续！")
                .setNoCancel()
                .setConfirmClick(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the latest countdown so its callbacks no longer run after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
