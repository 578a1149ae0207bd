package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that measures to the height of all its rows and ignores drags.
 */
public class UnMoveGridView extends GridView {

	public UnMoveGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public UnMoveGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public UnMoveGridView(Context context) {
		super(context);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Swallow move events so the grid itself never scrolls
		if(ev.getAction() == MotionEvent.ACTION_MOVE){
			// Consuming the move also hides it from the items, while down and up still pass
			// through, so item clicks keep working.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest AT_MOST height so all rows are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
