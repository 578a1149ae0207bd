package com.pelletia.maomeng.myview.photoview.gestures;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked when a touch event is dispatched to this
 * view. The callback will be invoked before the touch event is given to the view.
 */
public interface GestureDetector {
	/**
	 * Every touch event for the view is passed in here before the view handles it.
	 */
	boolean onTouchEvent(MotionEvent ev);
	boolean isScaling();
	/**
	 * This listener receives the drag, fling and scale callbacks.
	 */
	void setOnGestureListener(OnGestureListener listener);
}
