/*
 * Watches vertical drags passing through the layout and reports through moveListener when the
 * finger has travelled more than the toolbar height in one direction. dispatchTouchEvent keeps an
 * anchor point, the last position and a DOWN/UP state, and it always passes each event on to the
 * children. onLayout supplies the distance threshold, and computeScroll follows the Scroller.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.pelletia.maomeng.R;

public class CustomLayout extends LinearLayout {
    /**
     * Toolbar height in pixels, read in onLayout, so it is 0 until the first layout pass.
     */
    private int mHeightOfTitleBar;
    private Scroller mScroller;
    private float mInterInitY;
    private float mInterInitX;
    private float mLastY;
    private float mLastX;
    private int mState = UP;
    private static final int DOWN = 0;
    private static final int UP = 1;
    private moveListener moveListener;

    public interface moveListener {
        void move(int state);
    }

    public void setUpListener(moveListener moveListener) {
        this.moveListener = moveListener;
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void computeScroll() {
        if (this.mScroller.computeScrollOffset()) {
            scrollTo(0, this.mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The layout never intercepts, so children keep the gestures that this layout only
        // observes.
        return false;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mInterInitX = event.getX();
                mInterInitY = event.getY();
                mLastY = event.getY();
                mLastX = event.getX();
                // Nothing in this class starts mScroller, so its current Y stays 0 and each press
                // resets the state to DOWN.
                if (mScroller.getCurrY() == 0) {
                    mState = DOWN;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollX() == 0
                        || getScrollY() == 0) {
                    //横向滑动范围大于竖向滑动范围，则不能出发rv滑动效果
                    if (Math.abs(mLastX - event.getX()) > Math
                            .abs(mLastY - event.getY())) {
                        break;
                    }
                    // When the finger reverses direction against the anchor, the turning point
                    // becomes the new anchor, so distance counts from where the direction changed.
                    // The state checks stop this reset when the state is already the one that
                    // direction leads to.
                    if (mLastY > mInterInitY && mLastY > event.getY() && mState != UP) {
                        mInterInitY = mLastY;
                        mInterInitX = mLastX;
                    }
                    if (mLastY < mInterInitY && mLastY < event.getY() && mState != DOWN) {
                        mInterInitY = mLastY;
                        mInterInitX = mLastX;
                    }
                    // A positive dex means the finger moved up from the anchor. Take a 150-pixel
                    // toolbar in state DOWN with the anchor at 800: the finger at 640 gives dex
                    // 160, so the state becomes UP and move(1) fires. Turning back resets the
                    // anchor to 640, and reaching 800 gives dex -160, so the state becomes DOWN
                    // and move(2) fires.
                    int dex = (int) (mInterInitY - event.getY());
                    //滚动距离在标题栏高度范围内
                    if (getScrollY() <= (mHeightOfTitleBar)
                            && getScrollY() >= 0) {
                        //方向向下的移动
                        if (dex > 10 && mState == DOWN) {
                            if (dex > mHeightOfTitleBar) {
                                mState = UP;
                                moveListener.move(1);
                            }
                        }
                        //方向向上，且处于向下的状态，移动距离小于等于-mHeightOfTitleBar时把状态设置为向上
                        if (dex < 0 && mState == DOWN) {
                            // When dex is below minus the threshold, this sets UP and the next
                            // check at once sets DOWN and calls move(2). Only a dex exactly at
                            // minus the threshold leaves the state UP with no callback.
                            if (dex <= -mHeightOfTitleBar) {
                                mState = UP;
                            }
                        }
                        //方向向上，不处于向下的状态，移动距离超过mHeightOfTitleBar，设置状态为向下
                        if (dex < 0 && mState == UP) {
                            if (dex < -mHeightOfTitleBar) {
                                mState = DOWN;
                                moveListener.move(2);
                            }
                        }
                    }
                    // The last position updates only on mostly vertical moves, so the reversal
                    // checks compare against the last vertical sample.
                    mLastY = event.getY();
                    mLastX = event.getX();
                }


                break;
            case MotionEvent.ACTION_UP:
                // A gesture that was mostly horizontal from the anchor ends with no redraw;
                // otherwise the layout is invalidated.
                if (Math.abs(mInterInitX - event.getX()) > Math
                        .abs(mInterInitY - event.getY())) {
                    break;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.mHeightOfTitleBar = (int) getContext().getResources().getDimension(R.dimen
                .toolbarheight);
        super.onLayout(changed, l, t, r, b);
    }
}
