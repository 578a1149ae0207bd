/*
 * Draws divider lines over a RecyclerView's visible children after they are drawn. A direction
 * code picks the lines: 1 draws horizontal lines under each child, 0 draws vertical lines to the
 * right of each child, and 123 draws both. Any other code draws nothing. The three-argument
 * constructor switches vertical lines to a fixed bottom. Callers must set the size and colour
 * after construction, because the size starts at 0 and the paint at its default colour.
 */
package com.evlavio.base.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线
 * 使用方式
 * mListRecyclerView.addItemDecoration(new DividerItemDecoration());
 * 方向：1 画水平分割线，0 画竖直分割线，123 两者都画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true and the direction is 0, vertical lines stop at limit * fraction instead of at the
     * parent's bottom padding edge. Direction 123 ignores this flag.
     */
    private boolean partial = false;
    private Paint paint;
    private int size;
    private int orientation;
    private float fraction;
    private int limit;
    private int color;

    /**
     * default Constructor
     */
    public DividerItemDecoration() {
        this(1);
    }

    public DividerItemDecoration(int direction) {
        orientation = direction;
        paint = new Paint();
    }

    /**
     * Vertical lines that end at line * scale instead of the parent's bottom.
     */
    public DividerItemDecoration(int direction, int line, float scale) {
        this(direction);
        partial = true;
        limit = line;
        fraction = scale;
    }

    /**
     * Each line spans the parent's width inside its left and right padding. The line is only size
     * / 2 thick and ends at the child's bottom margin edge, so it overlaps the child. For example,
     * size 4 and child bottom 100 with no margin gives the rectangle 98..100.
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin - (size / 2);
            final int bottom = top + (size / 2);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Each line starts right of the child's right margin and is size pixels wide. It runs from the
     * parent's top padding to its height minus the bottom padding.
     */
    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    //只画中间主体部分
    protected void drawVerticalPartial(Canvas c, RecyclerView parent, int line, float scale) {
        final int top = parent.getPaddingTop();
        final float bottom = line * scale;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * The colour goes straight into the shared paint, so it applies to every line drawn
     * afterwards.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    //设置分割符的宽度
    public void setSize(int size) {
        // Until this is called, size is 0. Vertical lines then have no width and horizontal lines
        // have no height.
        this.size = size;
    }

    /**
     * onDrawOver paints after the children, so the lines sit on top of item content rather than
     * behind it.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (orientation == 1) {    //水平
            drawHorizontal(c, parent);
        } else if (orientation == 0) { //竖直
            if (partial) {
                drawVerticalPartial(c, parent, limit, fraction);
            } else {
                drawVertical(c, parent);
            }
        } else if (orientation == 123) {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }
}
