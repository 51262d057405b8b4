/*
 * Wraps LinearLayoutManager with a context-only constructor, so orientation and measuring are the
 * superclass defaults.
 */
package com.pelrevex.pelrevex.customerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表用：按全部内容测量高度（RecyclerView 的自动测量）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
