/*
 * Two view-geometry helpers that share nothing. One finds a child's rectangle in a parent's
 * coordinates by adding hit-rect offsets up the view tree. The other measures a view before layout
 * from its layout params.
 */
package com.pelletia.maomeng.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * 获取child在parent中的相对位置
     * @param parent
     * @param child
     * @return
     */
    public static Rect getRelativeRect(View parent, View child) {
        // Walks up from child, adding each view's left and top within its own parent, until it
        // reaches parent or the activity's decor view. With child at (10,20) inside a frame at
        // (0,100) inside parent, the result starts at (10,120) and takes child's measured width
        // and height. When child is parent, its hit rect in its own parent is returned unchanged.
        Rect frame = new Rect();
        if (child == null || parent == null)
            throw new IllegalArgumentException("parent and child can not be null .");

        View decorView = null;
        Context context = child.getContext();
        if (context instanceof Activity)
            decorView = ((Activity) context).getWindow().getDecorView();

        Rect hitRect = new Rect();
        if (child == parent) {
            child.getHitRect(hitRect);
        } else {
            View container = child;
            while (container != decorView) {
                // The walk stops at parent or at decorView, whichever comes first, and the offset
                // of parent itself is not added.
                if (container == parent)
                    break;
                container.getHitRect(frame);
                // Views whose class simple name is NoSaveStateFrameLayout are climbed through
                // without adding their offset.
                if (!container.getClass().getSimpleName().equals("NoSaveStateFrameLayout"))
                {
                    hitRect.left += frame.left;
                    hitRect.top += frame.top;
                }
                container = (View) container.getParent();
            }
            hitRect.right = hitRect.left + child.getMeasuredWidth();
            hitRect.bottom = hitRect.top + child.getMeasuredHeight();
        }
        return hitRect;
    }

    /**
     * 测量view的width， height
     * @param child
     * @param parentWidth
     * @param parentHeight
     */
    public static void measureView(View child, int parentWidth, int parentHeight) {
        ViewGroup.LayoutParams llp = child.getLayoutParams();
        if (llp == null)
            llp = new ViewGroup.LayoutParams(parentWidth, parentHeight);

        // The parent spec passed in is UNSPECIFIED with size 0. An explicit width therefore
        // measures EXACTLY that size, while MATCH_PARENT or WRAP_CONTENT give an unconstrained
        // spec.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, llp.width);
        int childHeightSpec = 0;
        // Height is exact only for a positive pixel height. Zero, MATCH_PARENT and WRAP_CONTENT
        // are all measured unconstrained.
        if (llp.height > 0)
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(llp.height, View.MeasureSpec.EXACTLY);
        else
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

        child.measure(childWidthSpec, childHeightSpec);

    }
}
