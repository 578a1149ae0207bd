/*
 * An ImageView that draws its drawable rotated by a whole-degree angle around the view centre. The
 * angle comes from the RotateImageView styleable when the view is inflated, or from setAngle, and
 * onDraw applies it in place of the normal ImageView drawing.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelletia.maomeng.R;

public class UponRotateImageView extends ImageView {

    /**
     * The rotation in degrees; it stays 0 when the view is created from code.
     */
    private int mAngle;

    public UponRotateImageView(Context context) {
        super(context);
    }

    public UponRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public UponRotateImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RotateImageView);
        // Index 0 is the first attribute of the RotateImageView styleable, and it defaults to 0
        // degrees when the attribute is not set.
        mAngle = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    public int getAngle() {
        return mAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The canvas is shifted by the left and top padding, so the drawable's own bounds are
        // placed inside the padding.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The angle is reduced modulo 360 (450 becomes 90) and the rotation pivots on the view's
        // centre.
        canvas.rotate(mAngle % 360, getWidth() / 2, getHeight() / 2);
        if (getDrawable() != null) {
            getDrawable().draw(canvas);
        }
        canvas.restore();
    }

    /**
     * The stored angle is used only on the next onDraw; this method does not request a redraw
     * itself.
     */
    public void setAngle(int value) {
        mAngle = value;
    }
}
