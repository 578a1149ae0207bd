/*
 * Measures a vertical grid at its full height when the height is not fixed, so it can sit inside a
 * scrolling parent. Each item is measured through FullyLinearLayoutManager.measureItem at the
 * width of one column, and the tallest cell of each row is added to the total.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 嵌在 ScrollView 中的网格：高度不受限时，按全部行量出高度（每行取最高的一格）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Horizontal grids, exact heights and empty adapters use the normal GridLayoutManager
        // measuring.
        if (getOrientation() != VERTICAL || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY
                || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int span = getSpanCount();
        int width = View.MeasureSpec.getSize(widthSpec);
        // Every cell gets an exact column width; for example, 720 px with no padding and 3 columns
        // gives 240 each.
        int cellSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / span),
                View.MeasureSpec.EXACTLY);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            int[] size = FullyLinearLayoutManager.measureItem(recycler, i, cellSpec, heightSpec);
            // Items that could not be measured return null and add nothing to their row.
            if (size != null)
                rowHeight = Math.max(rowHeight, size[1]);
            // Closes a row at its last column or at the final item; 7 items in 3 columns close
            // rows at i = 2, 5 and 6, so a short last row still counts.
            if (i % span == span - 1 || i == state.getItemCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(FullyLinearLayoutManager.sizeFor(widthSpec, width),
                FullyLinearLayoutManager.sizeFor(heightSpec, height + getPaddingTop() + getPaddingBottom()));
    }
}
