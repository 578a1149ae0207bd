/*
 * Adds spacing around RecyclerView items, with the dp amount converted to pixels once at
 * construction. Grid layouts get left, right and bottom spacing but no top. Other layouts get
 * spacing on all four sides. The adapter position 2147483646 is handled on its own with reduced
 * offsets.
 */
package com.pelletia.maomeng.ui.adpter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavio.base.utils.AndroidUtils;

/**
 * RecyclerView item decoration - give equal margin around grid item
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    public SpaceItemDecoration(int space) {
        // The argument is in dp and the stored value is in pixels, so on a device where dpToPx(8)
        // is 24, an argument of 8 gives 24 px gaps.
        this.mSpace = AndroidUtils.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Grid items get no top offset, so two rows are separated by one bottom gap, not a top and
        // a bottom gap added together.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if (position != 2147483646) {
                outRect.left = mSpace;
                outRect.right = mSpace;
                outRect.bottom = mSpace;
                outRect.top = 0;
            }else {
                outRect.left = mSpace;
                outRect.right = mSpace;
                outRect.bottom = 0;
                outRect.top = 0;
            }
        }
        else {
            if (position != 2147483646) {
                outRect.left = mSpace;
                outRect.right = mSpace;
                outRect.bottom = mSpace;
                outRect.top = mSpace;
            }
            else {
                // Only the right offset is cleared here; left, top and bottom keep whatever values
                // outRect already holds.
                outRect.right = 0;
            }
        }
    }
}
