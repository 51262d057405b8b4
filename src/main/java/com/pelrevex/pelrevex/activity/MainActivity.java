/*
 * Adds both tab fragments once into the same container under the tags "0" and "1". Each tab click
 * shows the fragment for its index and hides the other one, and the tab text colours follow the
 * selected index.
 */
package com.pelrevex.pelrevex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.fragment.InformationFragment;
import com.pelrevex.pelrevex.fragment.MainFragment;

/**
 * 启动页：首页与资讯两个 tab，fragment 用 show/hide 切换
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_information)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Adding happens only on first creation; after recreation the fragment manager restores
        // both fragments, and adding them again would put duplicates in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, MainFragment.getInstance(), "0")
                    .add(R.id.fl_content, InformationFragment.getInstance(), "1")
                    .hide(InformationFragment.getInstance())
                    .commit();
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the home tab maps to index 1, and 1 - index gives the tag of the
        // other fragment.
        int index = v.getId() == R.id.tv_tab_home ? 0 : 1;
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .show(fm.findFragmentByTag(String.valueOf(index)))
                .hide(fm.findFragmentByTag(String.valueOf(1 - index)))
                .commit();
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab uses the theme colour and the other tab uses the grey colour.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.mainThemeColor : R.color.color_333333));
        }
    }
}
