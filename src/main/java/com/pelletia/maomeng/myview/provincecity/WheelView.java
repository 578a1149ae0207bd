/*
 * The province/city wheel keeps its own adapter and changing-listener list, typed to this
 * package's interfaces. The base wheel reads every count and text through itemsCount and item,
 * which are overridden here to use this adapter, so drawing, dragging and setCurrentItem all
 * follow it. Each change of the current item reaches the base class's listeners first, then this
 * class's.
 */
package com.pelletia.maomeng.myview.provincecity;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The province/city picker wheel: the same wheel as myview.WheelView, over this package's adapter
 * and listener types.
 */
public class WheelView extends com.pelletia.maomeng.myview.WheelView {
    private WheelAdapter adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because the parameter type differs, this overloads rather than overrides the base setAdapter
     * and stores only this class's field.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    protected int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected String item(int index) {
        return adapter.getItem(index);
    }

    /**
     * Listeners added here are called only through the overridden notifyChangingListeners below.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        super.notifyChangingListeners(oldValue, newValue);
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, oldValue, newValue);
        }
    }
}
