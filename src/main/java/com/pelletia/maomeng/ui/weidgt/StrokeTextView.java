/*
 * Draws outlined text in two passes: first the text layout is painted with TextView's own paint
 * switched to a stroke of strokeColor and strokeWidth, then TextView draws the normal fill on top.
 * Because the paint is shared, its style, width and color are saved before the outline pass and
 * restored after it. verticalOffset repeats the vertical placement TextView applies for its
 * gravity, so the outline lines up with the fill.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 描边文字：先用描边色画一遍加粗的轮廓，再正常画文字
 */
public class StrokeTextView extends TextView {
    /**
     * 0, the default, turns the outline off, so setStrokeColor must be called before any outline
     * appears.
     */
    private int strokeColor;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to 2 dp in pixels; the stroke is centered on the glyph edges and the fill
        // covers its inner half, so about half of it shows outside the letters.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeColor != 0 && layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Shifts the canvas the way TextView does before drawing its layout: past the left
            // compound padding and the top padding plus the gravity offset, minus the scroll.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + verticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            // Restoring is required because super.onDraw uses this same paint; without it the
            // normal text would also be drawn as a stroke in strokeColor.
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int text = layout.getHeight();
        if (gravity == Gravity.TOP || text >= box)
            return 0;
        // A 100 px box and 40 px of text give 60 for bottom gravity and 30 when centered; top
        // gravity, or text at least as tall as the box, gives 0.
        return gravity == Gravity.BOTTOM ? box - text : (box - text) >> 1;
    }
}
