/*
 * Shows a static screen from activity_predict under a fixed title, with no other behavior.
 */
package com.pelrevex.pelrevex.activity;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;

public class PredictActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_predict);
        setTitle("拿证预测");
    }
}
