/*
 * Places a bottom gap under each RecyclerView item, converted from dp to pixels at construction,
 * with no left, right or top offset. Adapter position 2147483646 gets no bottom gap.
 */
package com.pelletia.maomeng.ui.adpter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavio.base.utils.AndroidUtils;

public class SpaceItemDecorationLinear extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceItemDecorationLinear(int space) {
        this.mSpace = AndroidUtils.dpToPx(space);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 2147483646) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = mSpace;
            outRect.top = 0;
        } else {
            // Only the bottom is zeroed for this position; the other sides stay as outRect already
            // holds them.
            outRect.bottom = 0;
        }
    }
}
