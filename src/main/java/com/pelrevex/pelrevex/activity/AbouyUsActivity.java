/*
 * Shows the about screen with a fixed title, and its only changing content is the installed app's
 * version name, read through PackageUtil.
 */
package com.pelrevex.pelrevex.activity;

import android.widget.TextView;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.utils.PackageUtil;

/**
 * 关于我们
 */
public class AbouyUsActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_abouy_us);
        setTitle("关于我们");
    }

    @Override
    public void initView() {
        TextView tvVersion = findViewById(R.id.tv_version);
        // The label is filled once when the view is set up: a fixed caption followed by the
        // version name.
        tvVersion.setText("版本号：" + PackageUtil.getVersionName(this));
    }
}
