package com.pelletia.maomeng.myview.provincecity;

/**
 * Interface for wheel adapters.
 */
public interface WheelAdapter {
	/**
	 * Declares the same methods as myview.WheelAdapter, but neither type extends the other.
	 */
	int getItemsCount();
	
	String getItem(int index);
	
	int getMaximumLength();
}
