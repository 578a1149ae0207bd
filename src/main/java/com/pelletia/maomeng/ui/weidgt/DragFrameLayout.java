/*
 * A FrameLayout whose registered children can be dragged inside its padded bounds by a
 * ViewDragHelper. Touch interception and handling are passed to the helper. Each finger-down is
 * first reported to an optional RandomPositionHelper. When a drag ends, the child's position is
 * written into its layout params so a later layout does not move it back.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelletia.maomeng.utils.RandomPositionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动子控件的 FrameLayout：addDragView 加入的子控件可在布局内拖动（不超出边界）；
 * 设置了 RandomPositionHelper 时，每次按下都交给它检查是否点中了随机出现的控件（小鱼）。
 */
public class DragFrameLayout extends FrameLayout {

    private final List<View> dragViews = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private RandomPositionHelper randomPositionHelper;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sensitivity 1.0 is the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only views given to addDragView can be captured; touches on other children are
                // left to them.
                return dragViews.contains(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the child between the left and right padding; with width 1000, no padding
                // and a child 200 wide, left -50 becomes 0 and 900 becomes 800.
                return Math.min(Math.max(left, getPaddingLeft()), getWidth() - getPaddingRight() - child.getWidth());
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.min(Math.max(top, getPaddingTop()), getHeight() - getPaddingBottom() - child.getHeight());
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A drag range above zero lets the helper treat horizontal movement as a drag and
                // take the gesture.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // 松手后停在当前位置：写回布局参数，重新布局时不会跳回原处
                LayoutParams lp = (LayoutParams) releasedChild.getLayoutParams();
                // With NO_GRAVITY, FrameLayout places the child at leftMargin/topMargin, so these
                // margins fix the child at the spot where it was dropped.
                lp.gravity = android.view.Gravity.NO_GRAVITY;
                lp.leftMargin = releasedChild.getLeft();
                lp.topMargin = releasedChild.getTop();
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                releasedChild.setLayoutParams(lp);
            }
        });
    }

    public void addDragView(View view) {
        // Ignores null and views already in the list, so each view is stored at most once.
        if (view != null && !dragViews.contains(view)) {
            dragViews.add(view);
        }
    }

    public void setRandomFishArea(RandomPositionHelper randomPositionHelper) {
        this.randomPositionHelper = randomPositionHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reported on every finger-down before the drag decision, whether or not the helper goes
        // on to intercept.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && randomPositionHelper != null) {
            randomPositionHelper.validateTouch(ev.getX(), ev.getY());
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Claims the gesture while a child is captured, so the rest of the drag keeps coming to
        // the helper.
        return dragHelper.getCapturedView() != null || super.onTouchEvent(event);
    }
}
