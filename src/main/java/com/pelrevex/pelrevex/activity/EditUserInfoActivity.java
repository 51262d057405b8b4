/*
 * Edit-profile screen: it loads the current profile into views bound by ButterKnife, lets the user
 * change sex, birthday and city through dialogs, and changes the avatar through the photo pick and
 * crop flow inherited from BasePhotoActivity. The avatar is uploaded in its own request as soon as
 * cropping finishes, independent of the save button. Confirming posts the displayed text fields as
 * they are, then stores the name locally and closes the screen.
 */
package com.pelrevex.pelrevex.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BasePhotoActivity;
import com.arkui.fz_tools.utils.ImageUtils;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.UserInfoBean;
import com.pelrevex.pelrevex.callback.GetUserInfoCallback;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;

/**
 * 编辑个人资料
 */
public class EditUserInfoActivity extends BasePhotoActivity {

    /**
     * The bound fields are filled by ButterKnife.bind in setRootView, so they must not be private.
     */
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etSlogan)
    EditText etSlogan;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ivUserLogo)
    CircleImageView ivUserLogo;
    @BindView(R.id.ivTopbg)
    ImageView ivTopbg;
    @BindView(R.id.btnChangeLogo)
    TextView btnChangeLogo;
    @BindView(R.id.rlUserInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rlTrueName)
    RelativeLayout rlTrueName;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlSlogan)
    RelativeLayout rlSlogan;
    @BindView(R.id.rlInvitationCode)
    LinearLayout rlInvitationCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;

    /**
     * Index 0 and index 1 are the two choices; the chosen item's text is both what tvSex shows and
     * what is sent to the server.
     */
    private static final String[] SEXES = {"男", "女"};

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_edit_user_info);
        // bind must follow setContentView so that the views already exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);
        setTitle("编辑资料");
    }

    @Override
    public void initData() {
        NetUtils.getUserInfo(this, new GetUserInfoCallback() {
            @Override
            public void onSuccess(UserInfoBean.ListBean bean) {
                // A null profile leaves every field with its layout default.
                if (bean == null)
                    return;
                etRealName.setText(bean.getUser_name());
                etSlogan.setText(bean.getSlogan());
                tvSex.setText(bean.getSex());
                tvBirthday.setText(bean.getBirthday());
                tvCity.setText(bean.getCity());
                ImageUtils.displayImage(EditUserInfoActivity.this, bean.getUser_img(), ivUserLogo, R.mipmap.ic_user_default);
            }
        });
    }

    @OnClick({R.id.ivUserLogo, R.id.btnChangeLogo, R.id.rlSex, R.id.rlBirthday, R.id.rlAddress, R.id.btnConfirm, R.id.ll_change_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserLogo:
            case R.id.btnChangeLogo:
                // Both the avatar and its button start the inherited picker; the cropped result
                // comes back through onCrop.
                selectPicture();
                break;
            case R.id.rlSex:
                showSexDialog();
                break;
            case R.id.rlBirthday:
                showBirthdayDialog();
                break;
            case R.id.rlAddress:
                showCityDialog();
                break;
            case R.id.btnConfirm:
                saveUserInfo();
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }

    private void showSexDialog() {
        // Any text other than SEXES[1], including empty text, preselects index 0.
        int checked = SEXES[1].equals(tvSex.getText().toString()) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("性别")
                .setSingleChoiceItems(SEXES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(SEXES[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, not on the birthday currently shown.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1: year 1990, month 0, day 5 gives
                // "1990-01-05". The fixed locale keeps the formatted digits consistent.
                tvBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showCityDialog() {
        // The input is pre-filled with the current city; cancelling leaves tvCity unchanged.
        final EditText etCity = new EditText(this);
        etCity.setSingleLine();
        etCity.setText(tvCity.getText());
        new AlertDialog.Builder(this)
                .setTitle("所在城市")
                .setView(etCity)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, and an empty city is accepted.
                        tvCity.setText(etCity.getText().toString().trim());
                    }
                })
                .show();
    }

    /**
     * 上传头像
     */
    @Override
    protected void onCrop(final String path) {
        // The base class calls onCrop with the path of the cropped image, which is uploaded under
        // the form field "logo".
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, File> fileMap = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        fileMap.put("logo", new File(path));
        NetUtils.postRequest(this, "https://api.example/api/UCenter/upload_user_logo", map, fileMap, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                if (bean.getSuccess() == 1) {
                    // On success, the avatar is decoded locally from the same file instead of
                    // being reloaded from the server; the server's message is shown as a toast
                    // either way.
                    ivUserLogo.setImageBitmap(BitmapFactory.decodeFile(path));
                }
                ToastUtils.showToast(EditUserInfoActivity.this, bean.getMsg());
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    private void saveUserInfo() {
        // Only the name is required; the slogan, sex, birthday and city may be empty.
        final String userName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, "请输入姓名");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        map.put("user_name", userName);
        map.put("slogan", etSlogan.getText().toString().trim());
        // Sex, birthday and city are sent exactly as displayed and may be empty if they were never
        // set.
        map.put("sex", tvSex.getText().toString());
        map.put("birthday", tvBirthday.getText().toString());
        map.put("city", tvCity.getText().toString());
        NetUtils.postRequest(this, "https://api.example/api/UCenter/edit_user_info", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                ToastUtils.showToast(EditUserInfoActivity.this, bean.getMsg());
                if (bean.getSuccess() == 1) {
                    // Only the new name is cached locally; the other fields are not stored.
                    SPUtil.putString(EditUserInfoActivity.this, "user_name", userName);
                    finish();
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }
}
