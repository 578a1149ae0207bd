/*
 * Supplies a wheel's item count, the item strings by index, and a maximum length.
 */
package com.pelletia.maomeng.myview;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
