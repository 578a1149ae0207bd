package com.pelletia.maomeng.myview.provincecity;

/**
 * Wheel adapter over an array, for this package's wheel: the same adapter as myview.ArrayWheelAdapter.
 */
public class ArrayWheelAdapter<T> extends com.pelletia.maomeng.myview.ArrayWheelAdapter<T> implements WheelAdapter {

    public ArrayWheelAdapter(T[] items) {
        super(items);
    }
}
