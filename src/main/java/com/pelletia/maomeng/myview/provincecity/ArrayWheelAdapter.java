/*
 * Wheel adapter over a fixed array. Each item shows as String.valueOf of its element, so a null
 * element shows as "null". An out-of-range index gives null instead of throwing.
 */
package com.pelletia.maomeng.myview.provincecity;

/**
 * Wheel adapter over an array; the items show as their toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    @Override
    public int getMaximumLength() {
        // An empty array gives 0.
        int max = 0;
        for (T t : items) {
            max = Math.max(max, String.valueOf(t).length());
        }
        return max;
    }
}
