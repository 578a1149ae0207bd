/*
 * A RecyclerView that runs its layout animation cell by cell in row and column order. It gives
 * each child a row and column worked out from the GridLayoutManager span count. With no
 * layoutAnimation from XML, a default scale-up entrance is set.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.ScaleAnimation;

/**
 * 网格排列的 RecyclerView，子项按行列依次做入场动画（GridLayoutAnimationController）。
 * 布局里没给 layoutAnimation 时用默认的放大入场。
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps any layoutAnimation already set from XML attributes and only adds the default when
        // none is present.
        if (getLayoutAnimation() == null) {
            // Grows each child from nothing to full size around its own centre over 400 ms.
            ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(400);
            // Each column and each row starts 0.15 of the animation duration after the one before
            // it, so the cells appear in a diagonal wave.
            GridLayoutAnimationController controller = new GridLayoutAnimationController(scale, 0.15f, 0.15f);
            setLayoutAnimation(controller);
        }
    }

    /**
     * 按网格算出每个子项的行、列，交给 GridLayoutAnimationController
     */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Reuses the parameters object already attached to these layout params and creates one
            // only the first time.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounds up so a partial last row counts; for example, 7 children in 3 columns give 3
            // rows, and index 4 is at row 1, column 1.
            animationParams.rowsCount = (count + columns - 1) / columns;
            animationParams.column = index % columns;
            animationParams.row = index / columns;
        } else {
            // Without an adapter or a GridLayoutManager, the default parameters are used; those do
            // not fit GridLayoutAnimationController.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
