/*
 * Reports a list item click with the clicked view and its position.
 */
package com.pelrevex.pelrevex.callback;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
