/*
 * Draws the crop overlay: four translucent bands around the centred square from clipRect, plus a
 * white outline on the square, whose inside is left unpainted. clipRect is static and depends only
 * on width and height, so ClipImageView can compute the same square from its own size when it
 * crops.
 */
package com.pelletia.maomeng.ui.weidgt.interceptbitmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框：中间的正方形区域透明，四周半透明遮罩
 */
public class ClipView extends View {
    private final Paint shade = new Paint();
    private final Paint border = new Paint();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black fill for the four bands around the square.
        shade.setColor(0xaa000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    /**
     * 宽 w 高 h 的区域中居中的正方形，边长为短边的 9/10；ClipImageView 按同一区域裁剪
     */
    public static Rect clipRect(int w, int h) {
        // Multiplying before dividing keeps the integer result exact; e.g. 1080x1920 gives side
        // 1080*9/10 = 972, left (1080-972)/2 = 54 and top (1920-972)/2 = 474, with odd leftovers
        // rounded down.
        int side = Math.min(w, h) * 9 / 10;
        int left = (w - side) / 2, top = (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        Rect r = clipRect(w, h);
        // The top and bottom bands span the full width, while the left and right bands cover only
        // the rows between r.top and r.bottom, so no pixel is shaded twice and the corners are not
        // darker.
        canvas.drawRect(0, 0, w, r.top, shade);
        canvas.drawRect(0, r.bottom, w, h, shade);
        canvas.drawRect(0, r.top, r.left, r.bottom, shade);
        canvas.drawRect(r.right, r.top, w, r.bottom, shade);
        // A STROKE paint draws only the 2-pixel outline of r, so the square itself stays clear.
        canvas.drawRect(r, border);
    }
}
