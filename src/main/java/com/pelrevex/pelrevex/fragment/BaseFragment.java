/*
 * Fragment base class that runs an overridable title-bar hook once the activity is created.
 */
package com.pelrevex.pelrevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 首页各 fragment 的基类：视图建好后设置沉浸式标题栏
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    /**
     * Does nothing here; subclasses override it to style their title bar.
     */
    protected void initImmersionBar() {
    }
}
