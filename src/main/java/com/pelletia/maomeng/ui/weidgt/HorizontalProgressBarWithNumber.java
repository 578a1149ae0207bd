/*
 * A horizontal ProgressBar that draws its own track: the reached colour up to the progress point
 * and the unreached colour after it. The icon is drawn at that point and the whole percentage is
 * written on top of it. Its height comes from the icon or the 6 dp bar, whichever is taller, and
 * it always takes the full width it is offered.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.pelletia.maomeng.R;

/**
 * 横向进度条：左段已达色、右段未达色，分界处画一个小图标（bitmapInner）和百分比
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private static final int REACHED_COLOR = 0xffff4f4f;
    private static final int UNREACHED_COLOR = 0xff4f8fff;

    /** 分界处的图标 */
    protected Bitmap bitmapInner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A 1x1 bitmap stands in when the resource cannot be decoded, so measuring and drawing
        // never meet a null bitmap.
        bitmapInner = BitmapFactory.decodeResource(getResources(), R.drawable.img_progress_inner);
        if (bitmapInner == null) {
            bitmapInner = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        float density = getResources().getDisplayMetrics().density;
        barHeight = (int) (6 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is the spec size in every mode, and height fits the taller of the icon and the bar
        // plus padding.
        int height = Math.max(bitmapInner.getHeight(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int centerY = getHeight() / 2;
        // A max of 0 gives a ratio of 0 instead of dividing by zero.
        float ratio = super.getMax() == 0 ? 0 : (float) super.getProgress() / super.getMax();
        // For example, progress 30 of 100 with left 10 and right 410 gives x = 10+400*0.3 = 130.
        float x = left + (right - left) * ratio;

        paint.setColor(REACHED_COLOR);
        canvas.drawRect(left, centerY - barHeight / 2, x, centerY + barHeight / 2, paint);
        paint.setColor(UNREACHED_COLOR);
        canvas.drawRect(x, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);

        // Centres the icon on x but keeps it inside the track; with a 40 px icon, x = 130 gives
        // 110, x = 10 gives 10 instead of -10, and x = 410 gives 370.
        float bx = Math.max(left, Math.min(x - bitmapInner.getWidth() / 2f, right - bitmapInner.getWidth()));
        canvas.drawBitmap(bitmapInner, bx, centerY - bitmapInner.getHeight() / 2f, null);

        paint.setColor(0xffffffff);
        // The cast truncates, so a ratio of 0.999 shows 99%.
        String text = (int) (ratio * 100) + "%";
        // Subtracting half of descent plus ascent puts the text's vertical centre on centerY.
        canvas.drawText(text, bx + bitmapInner.getWidth() / 2f, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
