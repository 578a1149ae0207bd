/*
 * Draws a list of strings in rows twice the text size tall, shifted by a scroll offset so that the
 * row at offset / itemHeight sits on the vertical centre between two grey lines. Dragging changes
 * offset, clamped between the first and last row. On release, the offset is rounded to the nearest
 * row, which becomes selected, the view snaps there, and the listener gets the index.
 * setInitPosition keeps selected and offset in step, and setItems goes through it.
 */
package com.pelletia.maomeng.ui.weidgt.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列各项，中间一行为选中项；手指拖动滚动，松手后停在最近的一项并回调
 */
public class LoopView extends View {
    /**
     * The measured height asks for this many rows. For example, 16sp at density 2 is 32 px text
     * and 64 px rows, so the view is 320 px tall.
     */
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private float textSize;
    private float offset;
    private float lastY;
    private int selected;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Keeps the current selection when it still fits the new list and otherwise moves it to
        // the last item. An empty list gives 0.
        setInitPosition(Math.min(selected, Math.max(0, this.items.size() - 1)));
    }

    public void setInitPosition(int position) {
        // With an empty list, the inner min gives -1 and the outer max raises it to 0.
        selected = Math.max(0, Math.min(position, items.size() - 1));
        offset = selected * itemHeight();
        invalidate();
    }

    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        // Row height follows the text size, so the offset is recomputed to keep the selected row
        // centred.
        offset = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    private float itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as a scroll view from taking the vertical drag away from the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset, which brings later items toward the
                // centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                float max = Math.max(0, (items.size() - 1) * itemHeight());
                offset = Math.max(0, Math.min(offset, max));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, with row height 64 and offset 100, 1.56 rounds to row 2, and
                // setInitPosition snaps the offset to 128.
                int index = items.isEmpty() ? 0 : Math.round(offset / itemHeight());
                setInitPosition(index);
                // The listener is called on every release with a non-empty list, even when the
                // selection did not change.
                if (listener != null && !items.isEmpty())
                    listener.onItemSelected(selected);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Item i lies i rows below the centre, moved up by offset. Items more than a row
            // outside the view are skipped.
            float y = centerY + i * h - offset;
            if (y < -h || y > getHeight() + h)
                continue;
            // Only the row within half a row of the centre gets the dark colour.
            boolean isCenter = Math.abs(y - centerY) < h / 2;
            paint.setColor(isCenter ? 0xFF313131 : 0xFFAFAFAF);
            // Shifting by half of descent plus ascent centres the glyphs on y instead of using y
            // as the baseline.
            canvas.drawText(items.get(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
    }
}
