/*
 * A vertical LinearLayout around one list-like root view built by the subclass, which stretches a
 * header image when the user drags down while the list is at its top. onInterceptTouchEvent takes
 * over a downward move past touchSlop when isReadyForPullStart allows it. onTouchEvent then turns
 * the distance into a non-positive pull, divides it by FRICTION and passes it to pullHeaderToZoom.
 * On release smoothScrollToTop restores the header, and a pull longer than an eighth of this
 * view's height also calls RefreshLisener.onRefresh. No pull happens while zoom is off, the header
 * is hidden or there is no zoom view.
 */
package com.pelletia.maomeng.ui.weidgt.pulltozoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉放大头图的容器：内容是 createRootView 建出的列表（mRootView），头部由放大图（mZoomView）
 * 和叠在上面的头部（mHeaderView）组成。在列表顶端往下拉时调用 pullHeaderToZoom 放大头图，
 * 松手后 smoothScrollToTop 缩回，拉得够远时通知 RefreshLisener 刷新。
 * 布局属性（app:）：zoomView、headerView 给布局 id，isHeaderParallax 是否视差滚动。
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {
    /**
     * Namespace used to read the app: attributes straight from the raw AttributeSet.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    /**
     * Halves the finger distance; a 300-pixel drag becomes a pull of -150.
     */
    private static final float FRICTION = 2.0f;

    public interface RefreshLisener {
        void onRefresh();
    }

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;

    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    private boolean isHideHeader = false;
    private boolean isZooming = false;
    private boolean isBeingDragged = false;
    /**
     * Minimum downward move before a gesture counts as a pull.
     */
    private final int touchSlop;
    private float initialY;
    private float lastY;
    /**
     * The last value given to pullHeaderToZoom, always 0 or negative; on release it decides
     * whether a refresh fires.
     */
    private int lastPull;
    private RefreshLisener refreshLisener;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this constructor before the subclass constructor body has run; any subclass
        // field with an initializer would be reset afterwards, so subclasses must set their state
        // inside these callbacks.
        mRootView = createRootView(context, attrs);
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // 0 means the attribute is missing, so no zoom view is inflated and pulling stays
            // disabled.
            int zoomViewId = attrs.getAttributeResourceValue(APP_NS, "zoomView", 0);
            if (zoomViewId != 0) {
                // Inflated without a parent; the subclass decides where to attach it.
                mZoomView = inflater.inflate(zoomViewId, null, false);
            }
            int headerViewId = attrs.getAttributeResourceValue(APP_NS, "headerView", 0);
            if (headerViewId != 0) {
                mHeaderView = inflater.inflate(headerViewId, null, false);
            }
            isParallax = attrs.getAttributeBooleanValue(APP_NS, "isHeaderParallax", true);
        }
        // Passes an empty attribute set to handleStyledAttributes and recycles the TypedArray
        // right after, so subclasses must not keep it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[0]);
        handleStyledAttributes(typedArray);
        typedArray.recycle();
        // Added last, so the root is the layout's only child and fills it.
        addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    public abstract void handleStyledAttributes(TypedArray typedArray);

    /** 列表已在顶端，可以开始下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 按下拉距离放大头图（newScrollValue 为负的下拉量） */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    /** 松手后头图缩回原高 */
    protected abstract void smoothScrollToTop();

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    public T getPullRootView() {
        return mRootView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getZoomView() {
        return mZoomView;
    }

    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        isZoomEnabled = zoomEnabled;
    }

    public boolean isParallax() {
        return isParallax;
    }

    public void setParallax(boolean parallax) {
        isParallax = parallax;
    }

    public boolean isHideHeader() {
        return isHideHeader;
    }

    public void setHideHeader(boolean hideHeader) {
        isHideHeader = hideHeader;
    }

    public boolean isZooming() {
        return isZooming;
    }

    public void setRefreshLisener(RefreshLisener lisener) {
        refreshLisener = lisener;
    }

    private boolean canPull() {
        return isZoomEnabled && !isHideHeader && mZoomView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        // While the list is at its top, intercepts only after the finger has moved more than
        // touchSlop below the down point; upward moves give a negative difference and never
        // intercept.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isBeingDragged = false;
                initialY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart() && event.getY() - initialY > touchSlop) {
                    lastY = event.getY();
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Once this returns true, the child gets a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached at down only when no child took the touch; the stream is claimed only
                // while the list is at its top.
                if (isReadyForPullStart()) {
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged || isReadyForPullStart()) {
                    isBeingDragged = true;
                    lastY = event.getY();
                    // Math.min clamps upward drags to 0, so the header goes back to its base
                    // height; e.g. initialY 500 and y 800 give -300/2 = -150.
                    lastPull = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    pullHeaderToZoom(lastPull);
                    // Marks a zoom only while the pull is non-zero, so a release at the starting
                    // point neither animates nor refreshes.
                    isZooming = lastPull != 0;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                        // The threshold is an eighth of this view's height; for 1600 pixels that
                        // means a pull below -200, so a finger movement of more than about 400
                        // pixels.
                        if (-lastPull > getHeight() / 8 && refreshLisener != null) {
                            refreshLisener.onRefresh();
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
