/*
 * Stacks two children. The first is measured to the layout's height minus panelHeight and placed
 * at the top. The second is measured to the full height, and its top edge is set by the current
 * PanelState. setPanelState stores the new state, requests a layout that moves the panel, then
 * reports an offset of 1 or 0 and the state change to each listener, with no dragging in between.
 * The click handler from setFadeOnClickListener is attached to the first child and passes clicks
 * on only while the state is EXPANDED.
 */
package com.pelletia.maomeng.ui.weidgt.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部上拉面板：第一个子 View 是主内容，第二个是面板。收起时面板只露出 panelHeight，
 * 展开时盖满。setPanelState 切换并通知监听；展开时点主内容（fade 区）由 setFadeOnClickListener 处理。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default peek height is 68dp converted to pixels; for example, density 3 gives 204 px.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
        // Only a first child present at call time gets the click wrapper, so this has to be called
        // after the content view is added. The wrapper reads the state and the stored listener at
        // click time.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == PanelState.EXPANDED && fadeOnClickListener != null) {
                        fadeOnClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        requestLayout();
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        // Iterating over a copy lets a listener add listeners during its callback without
        // disturbing the loop.
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            // The offset is 1 only for EXPANDED. COLLAPSED, ANCHORED, HIDDEN and DRAGGING all
            // report 0.
            l.onPanelSlide(panel, newState == PanelState.EXPANDED ? 1f : 0f);
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            // Main content is shortened by panelHeight so the collapsed strip does not cover its
            // bottom; for example, height 1920 and panelHeight 204 give 1716.
            getChildAt(0).measure(exactW, MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(exactW, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top;
            switch (state) {
                case EXPANDED:
                    top = 0;
                    break;
                case HIDDEN:
                    top = height;
                    break;
                // COLLAPSED, ANCHORED and DRAGGING share this position. Only the top panelHeight
                // pixels of the full-height panel show at the bottom, and the rest lies below the
                // layout's edge.
                default:
                    top = height - panelHeight;
                    break;
            }
            // The panel keeps its full measured height at every top, so when HIDDEN it lies wholly
            // outside the layout's bounds.
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
        }
    }
}
