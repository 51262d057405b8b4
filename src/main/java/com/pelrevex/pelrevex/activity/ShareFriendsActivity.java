/*
 * Share screen with five share icons and a code image. setRootView sets the layout and title and
 * then runs initView and initData. onCreate binds the views after the superclass setup. Taps on
 * the five icons reach onViewClicked, where only the first icon has a case, and it calls
 * shareToWeiXin.
 */
package com.pelrevex.pelrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;

public class ShareFriendsActivity extends BaseActivity {


    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weixin_circle)
    ImageView ivWeixinCircle;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_qq_zone)
    ImageView ivQqZone;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_share_friends);
        setTitle("推荐有奖");

        initView();


        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_weixin, R.id.iv_weixin_circle, R.id.iv_qq, R.id.iv_qq_zone, R.id.iv_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin:
                shareToWeiXin();


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void shareToWeiXin() {

    }
}
