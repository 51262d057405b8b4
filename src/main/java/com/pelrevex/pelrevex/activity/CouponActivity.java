/*
 * Lists the user's coupons on two tabs, usable and expired; each tab is a CouponFragment paged by
 * a ViewPager under a sliding tab bar. An edit mode read from the launching intent decides whether
 * the screen acts as a picker. In mode 1 a right-hand confirm label returns the chosen coupon to
 * the caller through setResult. onCreate reads the mode before calling super.onCreate, so the mode
 * is set before any setup the base class performs.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CouponResponse;
import com.pelrevex.pelrevex.fragment.CouponFragment;

import java.util.ArrayList;

/**
 * 优惠券页面
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The list order fixes the tab positions: index 0 holds usable coupons and index 1 expired
     * ones. mTitles must keep the same order and length, because getPageTitle indexes it by
     * position.
     */
    private ArrayList<CouponFragment> mFagments = new ArrayList<>();

    private String[] mTitles = new String[]{"可使用优惠券", "已过期优惠券"};

    private int mEditMode = 0;//0默认模式 1编辑模式
    private MyPagerAdapter mAdapter;

    private int mCurrentSelectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which gives the plain list titled 我的优惠券.
        mEditMode = getIntent().getIntExtra("editMode", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        if (mEditMode == 1) {
            setTitle("选择优惠券");
            mTv_right.setText("确定");
            mTv_right.setVisibility(View.VISIBLE);
        } else {
            mTv_right.setVisibility(View.GONE);
            setTitle("我的优惠券");
        }
        // The listener is attached in both modes, but the label is visible only in mode 1.
        mTv_right.setTextColor(getResources().getColor(R.color.blue_407add));
        mTv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCoupon();
            }
        });
    }

    //提交优惠券信息
    private void submitCoupon() {
        //拿到当前选中的优惠券页面
        CouponFragment fragment = mAdapter.getItem(0);
        // The coupon is taken from the first tab, the only one where a coupon can be picked.
        CouponResponse.Coupon selectCoupon = fragment.getSelectCoupon();
        // Callers receive RESULT_OK and read the chosen coupon from the "coupon" extra.
        Intent intent = new Intent();
        intent.putExtra("coupon", selectCoupon);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        // Only the usable tab receives the edit mode; the expired tab is always created with mode
        // 0.
        mFagments.add(CouponFragment.newInstance(0, mEditMode));
        mFagments.add(CouponFragment.newInstance(1, 0));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tablayout.setViewPager(viewPager, mTitles);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tracks the current tab. It starts at 0, matching the pager's first page.
                mCurrentSelectPosition = position;
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Serves the fragments and titles held by the activity, so the page count follows the size of
     * mFagments and getItem returns the same instances that submitCoupon reads.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public CouponFragment getItem(int position) {
            return mFagments.get(position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
