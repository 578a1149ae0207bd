/*
 * Draws a row of count dots, with the dot at the current position in white and the rest in
 * half-transparent white. setCount changes the view's size, so it requests a new layout and a
 * redraw; setCurrentPosition and selectedItem only redraw.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器：一排圆点，当前页的圆点高亮。
 */
public class CustomIndicator extends View {
    private int count;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        current = position;
        invalidate();
    }

    public void selectedItem(int position) {
        setCurrentPosition(position);
    }

    /**
     * One unit of 8 dp: each dot has a slot two units wide and a circle one unit across.
     */
    private float dot() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, count 5 at density 2 gives a unit of 16 px, so the width is 5*16*2 = 160
        // plus padding and the height is 16 plus padding.
        int w = (int) (count * dot() * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) dot() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = dot();
        float cy = getHeight() / 2f;
        // Centres the row and moves to the first dot's centre; for width 200, count 5 and unit 16
        // this gives (200-160)/2+16 = 36, then 68, 100 and so on.
        float left = (getWidth() - count * d * 2) / 2f + d;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(left + i * d * 2, cy, d / 2, paint);
        }
    }
}
