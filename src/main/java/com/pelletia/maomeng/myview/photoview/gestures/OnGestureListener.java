package com.pelletia.maomeng.myview.photoview.gestures;

/**
 * Interface definition for callbacks to be invoked by a {@link GestureDetector} 
 */
public interface OnGestureListener {
	/**
	 * Drag reports offsets. Fling reports a start point plus velocities. Scale reports a factor
	 * and a focus point.
	 */
	void onDrag(float dx, float dy);
	void onFling(float startX, float startY, float velocityX, float velocityY);
	void onScale(float scaleFactor, float focusX, float focusY);
}
