/*
 * Draws one-pixel grid lines: getItemOffsets reserves space on each cell's right and bottom edges,
 * and onDraw paints lines along every child's bounds, margins included, using the paint colour
 * given at construction.
 */
package com.pelrevex.pelrevex.customerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每格右边和下边各一条线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Line thickness in pixels, used both for the reserved offsets and for the drawn rectangles.
     */
    private static final int DIVIDER_SIZE = 1;
    private int mSpanCount;
    private Paint mPaint;

    public GridDividerItemDecoration(int spanCount, int color) {
        mSpanCount = spanCount;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A cell is in the last column when its 1-based position is a multiple of the span count:
        // with spanCount 3, position 2 gives 3 % 3 == 0, so it gets no right gap. A span count of
        // 0 or less treats every cell as last, and a position of -1 also gives 0 % n == 0.
        boolean lastColumn = mSpanCount <= 0 || (position + 1) % mSpanCount == 0;
        // Only the right and bottom edges get space; the left and top stay 0, so the line between
        // two cells comes from the earlier cell alone.
        outRect.set(0, 0, lastColumn ? 0 : DIVIDER_SIZE, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds are widened by the layout margins so the lines sit outside any margin,
            // not over the cell.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边
            c.drawRect(left, bottom, right + DIVIDER_SIZE, bottom + DIVIDER_SIZE, mPaint);
            // 右边
            c.drawRect(right, top, right + DIVIDER_SIZE, bottom, mPaint);
        }
    }
}
