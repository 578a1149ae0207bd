/*
 * Measures a linear list at the full size of all its items along the scroll axis (height when
 * vertical, width when horizontal), so it can sit inside a scrolling parent. Item sizes are summed
 * along that axis, and the largest size across it is kept for the other dimension. sizeFor and
 * measureItem are also used by FullyGridLayoutManager.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 嵌在 ScrollView 中的列表：高度（横向时宽度）不受限时，按全部条目量出大小
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int mainSpec = vertical ? heightSpec : widthSpec;
        // An exact size along the scroll axis, or no items, leaves measuring to
        // LinearLayoutManager.
        if (View.MeasureSpec.getMode(mainSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int main = 0;
        int cross = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            int[] size = measureItem(recycler, i, widthSpec, heightSpec);
            if (size == null)
                continue;
            // Sums sizes along the scroll axis and keeps the largest across it; vertical items of
            // 100x50 and 120x60 give 110 tall and 120 wide.
            main += vertical ? size[1] : size[0];
            cross = Math.max(cross, vertical ? size[0] : size[1]);
        }
        int width = vertical ? sizeFor(widthSpec, cross + getPaddingLeft() + getPaddingRight())
                : sizeFor(widthSpec, main + getPaddingLeft() + getPaddingRight());
        int height = vertical ? sizeFor(heightSpec, main + getPaddingTop() + getPaddingBottom())
                : sizeFor(heightSpec, cross + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    /**
     * Applies the parent's limit: EXACTLY uses the spec size, AT_MOST caps the wanted size (spec
     * 500 and wanted 800 give 500), and UNSPECIFIED returns the wanted size.
     */
    static int sizeFor(int spec, int wanted) {
        int size = View.MeasureSpec.getSize(spec);
        switch (View.MeasureSpec.getMode(spec)) {
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.AT_MOST:
                return Math.min(size, wanted);
            default:
                return wanted;
        }
    }

    /**
     * 量出一个条目（含外边距）的宽高
     */
    static int[] measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            // A position the recycler cannot supply is reported as null, and the callers skip it.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Padding 0 gives the child the parent's whole spec, limited by its own layout width and
        // height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0, p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0, p.height);
        view.measure(childWidthSpec, childHeightSpec);
        int[] size = {view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        // Puts the measured view back into the recycler so the real layout can reuse it.
        recycler.recycleView(view);
        return size;
    }
}
