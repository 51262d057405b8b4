/*
 * Settings screen with entries for about, update check, cache clearing and logout. setRootView
 * builds the layout, shows the current cache size and shows the logout view only when the stored
 * "login_state" flag is true. All taps go through onViewClicked. The update entry either asks the
 * server for the latest version or, once a newer version is known, opens the download page
 * directly. The cache entry clears the cache and shows the new size, and the logout entry asks for
 * confirmation, wipes stored data and opens the login screen. versionBean is the state the update
 * steps share: checkVersion's reply sets it and downloadApk reads it.
 */
package com.pelrevex.pelrevex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.VersionBean;
import com.pelrevex.pelrevex.callback.ClickCallback;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.customerview.CustomDialog;
import com.pelrevex.pelrevex.customerview.CustomOpenView2;
import com.pelrevex.pelrevex.utils.CacheDataManager;
import com.pelrevex.pelrevex.utils.DialogUtils;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.PackageUtil;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.cov_aboutUs)
    CustomOpenView2 covAboutUs;
    @BindView(R.id.cov_checkUpdate)
    CustomOpenView2 covCheckUpdate;
    @BindView(R.id.cov_clearCache)
    CustomOpenView2 covClearCache;
    @BindView(R.id.tv_quitLogin)
    TextView tvQuitLogin;

    /**
     * Last parsed version reply, null until checkVersion gets an answer; downloadApk is reached
     * only after a reply with success 1, so its list is present when read.
     */
    private VersionBean versionBean;

    private boolean isLogin = false;

    @Override
    public void setRootView() {

        // Any exception while building the screen, such as one from reading the cache size, is
        // printed and the setup steps after it are skipped.
        try {
            setContentView(R.layout.activity_setting);
            ButterKnife.bind(this);
            setTitle("设置");
            covClearCache.setTv_right(CacheDataManager.getTotalCacheSize(getApplicationContext()));
            isLogin = SPUtil.getBoolean(this, "login_state", false);
            if (isLogin) {
                tvQuitLogin.setVisibility(View.VISIBLE);
            } else {
                tvQuitLogin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.cov_aboutUs, R.id.cov_checkUpdate, R.id.cov_clearCache, R.id.tv_quitLogin, R.id.tv_customtv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cov_aboutUs:
                startActivity(new Intent(SettingActivity.this, AbouyUsActivity.class));
                break;
            case R.id.cov_checkUpdate:
                // With no reply yet, or a reply whose code is not 1, the server is asked again;
                // after a success-1 reply, later taps skip the request and go straight to the
                // download page.
                if (versionBean == null || versionBean.getSuccess() != 1) {
                    checkVersion();
                } else {
                    downloadApk();
                }
                break;
            case R.id.cov_clearCache:
                // Errors from clearing or from re-reading the size are swallowed, and then no
                // success toast appears.
                try {
                    CacheDataManager.clearAllCache(SettingActivity.this);
                    covClearCache.setTv_right(CacheDataManager.getTotalCacheSize(getApplicationContext()));
                    ToastUtils.showToast(SettingActivity.this, "清除成功");
                } catch (Exception e) {
                }
                break;
            case R.id.tv_quitLogin:
                DialogUtils.showNoticeDialog(SettingActivity.this, "确定要退出登录,退出后将不能查看相关信息", new ClickCallback() {
                    @Override
                    public void onClick() {
                        // The login flag is written after the wipe, so it ends up stored as false
                        // rather than missing.
                        SPUtil.clearAllData();
                        SPUtil.putBoolean(SettingActivity.this, "login_state", false);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish closes settings, so going back from the login screen does not
                        // return here.
                        finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // The file map stays empty, so only the installed version name is posted.
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, File> file = new HashMap<>();
        map.put("version", PackageUtil.getVersionName(this));
        NetUtils.postRequest(this, "https://api.example/api/System/check_version", map, file, new RequestCallback() {
            @Override
            public void onSuccess(String data, int id) {
                versionBean = JsonUtil.parseJsonToBean(data, VersionBean.class);
                // Code 1 leads to the update dialog and 2 to the up-to-date toast; any other code,
                // like a failed request, changes nothing on screen.
                if (versionBean.getSuccess() == 1) {
                    openDownLoadVersion(versionBean);
                } else if (versionBean.getSuccess() == 2) {
                    ToastUtils.showToast(SettingActivity.this, getResources().getString(R.string.the_latest_version));
                }


            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * 更新版本
     * @param bean
     */
    private void openDownLoadVersion(VersionBean bean) {
        // The entry's right label switches to the found version in the highlight color, for
        // example the new-version text followed by the version string.
        covCheckUpdate.setTv_right("发现新版本：" + bean.getList().getVersion());
        covCheckUpdate.setTv_rightColor(getResources().getColor(R.color.wuliu_color));
        CustomDialog dialog = new CustomDialog(SettingActivity.this, "最新版本" + bean.getList().getVersion(), "版本大小:" + bean.getList().getApk_size());
        dialog.setTitle("发现新版本");
        dialog.setNegativeButton("立即更新");
        // The update label is put on the negative button, and here the false branch starts the
        // download while the true branch only closes the dialog.
        dialog.setListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                } else {
                    downloadApk();
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("下次再说");
        dialog.show();


    }

    /**
     * 下载APP
     */
    private void downloadApk() {

        // The download page opens in the app's web view screen with the Android URL from the last
        // version reply.
        startActivity(new Intent(SettingActivity.this, WebviewActivity.class)
                .putExtra("intent_parameter", versionBean.getList().getAndroid_url())
                .putExtra("title", "住陪考试"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
