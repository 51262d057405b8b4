/*
 * Screen for a referral reward offer that sets its layout and title, then binds a phone field, a
 * code field and three tappable views that all report to onViewClicked.
 */
package com.pelrevex.pelrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;

/**
 * 推荐有奖
 */
public class RecommendForPrizeActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_recommend_for_prize);
        setTitle("住培宝典派发红包，速来领取");
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until it runs.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.ll_active_rule)
    LinearLayout llActiveRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups need the layout from setRootView to be in place, and a missing or mistyped
        // id throws here.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_verify, R.id.tv_receive, R.id.ll_active_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receive:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
