/*
 * A picker wheel that draws visibleItems rows centred on the current index and turns vertical
 * drags into whole-row steps. Counts and texts are read only through itemsCount and item, which
 * subclasses override to read a different adapter. setCurrentItem is the one place the current
 * index changes, and it notifies the changing listeners. onTouchEvent calls setCurrentItem as a
 * drag crosses row boundaries, and brackets each gesture with scrolling-started and
 * scrolling-finished notifications. TEXT_SIZE sets the row height, which measuring, drawing and
 * dragging all use.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows the adapter's items around the current one (visibleItems rows), and moves by
 * one row for each row's height dragged. Changing listeners hear every change of the current item,
 * scrolling listeners the start and end of a drag.
 */
public class WheelView extends View {
    /**
     * Text size in pixels. It also sets the row height (1.6 times this value), so a change resizes
     * the rows, the measured height and the drag step together.
     */
    public int TEXT_SIZE = 36;
    private WheelAdapter adapter;
    private int current;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * lastY is the previous touch y. dragged is finger travel not yet turned into steps, positive
     * for an upward move; after each move it holds less than one row.
     */
    private float lastY;
    private float dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Without an adapter the wheel has zero items, and then setCurrentItem and onDraw return at
     * once.
     */
    protected int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * This expects a non-null adapter. onDraw only reaches it after itemsCount() has returned a
     * positive count.
     */
    protected String item(int index) {
        return adapter.getItem(index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // In cyclic mode any index wraps into range, negatives included. With 10 items, -3 becomes
        // (-3 + 10) % 10 = 7 and 23 becomes 3.
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Listeners hear only real changes, with the old and new index.
        if (index != current) {
            int old = current;
            current = index;
            notifyChangingListeners(old, current);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrolling(boolean started) {
        for (OnWheelScrollListener l : scrollingListeners) {
            if (started) {
                l.onScrollingStarted(this);
            } else {
                l.onScrollingFinished(this);
            }
        }
    }

    private int rowHeight() {
        // For example, 36 * 1.6 gives a row height of 57 px.
        return (int) (TEXT_SIZE * 1.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is one row per visible item, for example 57 * 5 = 285 px, limited
        // by the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        int row = rowHeight();
        float centerY = getHeight() / 2f;
        // i runs from -visibleItems/2 to +visibleItems/2, for example -2..2 for 5 items; row 0 is
        // the current item.
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = current + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // Without wrapping, rows beyond either end are left blank.
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            String text = item(index);
            // Each row is centred on its own line. Adding TEXT_SIZE/3 to the baseline roughly
            // centres the glyphs vertically, and a null text draws as nothing.
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, centerY + i * row + TEXT_SIZE / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                notifyScrolling(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes dragged positive and advances the wheel to later
                // items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The int cast truncates toward zero. With 57 px rows, dragged = 130 gives 2 steps
                // and leaves 16; dragged = -60 gives -1 step and leaves -3.
                int steps = (int) (dragged / rowHeight());
                if (steps != 0) {
                    dragged -= steps * rowHeight();
                    setCurrentItem(current + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftover drag is discarded, because the next ACTION_DOWN resets dragged.
                notifyScrolling(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
