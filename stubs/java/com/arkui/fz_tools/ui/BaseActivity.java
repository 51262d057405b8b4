// Stand-in for the fz_tools library (com.arkui.fz_tools): common activity base with a title bar.
package com.arkui.fz_tools.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arkui.fz_tools.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected ImageView mIv_Right;
    protected TextView mTv_right;
    protected TextView mTvRight1;
    protected TextView mTvRight2;
    protected TextView mTvRight3;
    protected TextView mTvRight4;
    protected LinearLayout mRlRight1;
    protected LinearLayout mRlRight2;
    private TextView mTvTitle;
    private TextView mTvRight2Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        initView();
        initView(savedInstanceState);
        initData();
    }

    public abstract void setRootView();

    public void initView() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    protected void onRightClick() {
    }

    /** The screen is the title bar on top and the given layout below it. */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View titleBar = inflater.inflate(R.layout.fz_title_bar, root, false);
        root.addView(titleBar);
        View content = inflater.inflate(layoutResID, root, false);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = 0;
        lp.weight = 1;
        root.addView(content, lp);
        super.setContentView(root);
        initTitleBar(titleBar);
    }

    private void initTitleBar(View bar) {
        mTvTitle = bar.findViewById(R.id.tv_customtv_title);
        mIv_Right = bar.findViewById(R.id.iv_customtv_right);
        mTv_right = bar.findViewById(R.id.tv_customtv_right);
        mRlRight1 = bar.findViewById(R.id.rl_right1);
        mRlRight2 = bar.findViewById(R.id.rl_right2);
        mTvRight1 = bar.findViewById(R.id.btn_right1);
        mTvRight2 = bar.findViewById(R.id.btn_right2);
        mTvRight3 = bar.findViewById(R.id.btn_right3);
        mTvRight4 = bar.findViewById(R.id.btn_right4);
        mTvRight2Text = bar.findViewById(R.id.tv_customtv_right2);
        bar.findViewById(R.id.tv_customtv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        mIv_Right.setOnClickListener(right);
        mTv_right.setOnClickListener(right);
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setRightIcon(int res) {
        mIv_Right.setImageResource(res);
        mIv_Right.setVisibility(View.VISIBLE);
    }

    public void setRightTv(String text, int iconRes, boolean show) {
        mTv_right.setText(text);
        mTv_right.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        mTv_right.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRight2Tv(String text, int iconRes, boolean show) {
        mTvRight2Text.setText(text);
        mTvRight2Text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        mRlRight2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRightView1() {
        mRlRight1.setVisibility(View.VISIBLE);
    }

    public void showRightView2() {
        mRlRight2.setVisibility(View.VISIBLE);
    }

    public void hideRightTv1() {
        mTvRight1.setVisibility(View.GONE);
    }
}
