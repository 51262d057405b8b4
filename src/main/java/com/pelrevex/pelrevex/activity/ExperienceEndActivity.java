/*
 * Offers two actions from the end-of-trial screen: going to VIP purchase or to share with friends.
 * It does not finish itself, so pressing back from either target returns here.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;

/**
 * 试用结束：购买VIP或分享给好友
 */
public class ExperienceEndActivity extends BaseActivity {

    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_share_friends)
    TextView tvShareFriends;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_experience_end);
        // Binding must come after setContentView so the clickable views can be found.
        ButterKnife.bind(this);
        setTitle("试用结束");
    }

    @OnClick({R.id.tv_buy_vip, R.id.tv_share_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_vip:
                startActivity(new Intent(this, BuyVipActivity.class));
                break;
            case R.id.tv_share_friends:
                startActivity(new Intent(this, ShareFriendsActivity.class));
                break;
        }
    }
}
