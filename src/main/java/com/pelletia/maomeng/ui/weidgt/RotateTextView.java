/*
 * A TextView that draws its content turned 45 degrees clockwise about its centre.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView 
{
	
	public RotateTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public RotateTextView(Context context) 
	{
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Rotation happens before super.onDraw, so only what that call draws is turned; the
		// background drawn earlier stays upright.
		canvas.rotate(45,getMeasuredWidth()/2,getMeasuredHeight()/2);
		super.onDraw(canvas);
	}

}
