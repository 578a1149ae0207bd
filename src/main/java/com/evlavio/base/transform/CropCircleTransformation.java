/*
 * Glide bitmap transformation that draws the source through a shader into a circle on a square
 * bitmap, optionally stroking a border on top. The output side equals the shorter source side,
 * whatever outWidth and outHeight ask for. getId encodes the border settings, so caching tells
 * different borders apart.
 */
package com.evlavio.base.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：取图片中间的正方形并裁成圆形，圆外透明；可加一圈边框（颜色、宽度 px）
 */
public class CropCircleTransformation extends BitmapTransformation {
    private final int borderColor;
    private final int borderWidth;

    public CropCircleTransformation(Context context) {
        this(context, 0, 0);
    }

    public CropCircleTransformation(Context context, int borderColor, int borderWidth) {
        super(context);
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Reuses a pooled bitmap when one is available; such a bitmap may hold old pixels, so the
        // erase below is needed to keep the corners transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // 把源图中间的正方形移到画布原点
        Matrix matrix = new Matrix();
        // A 200x100 source gives size 100 and a shift of (-50, 0), so source columns 50 to 150
        // fill the square.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so a radius of r - w/2 keeps the whole stroke inside:
            // size 100 with width 4 gives radius 48, covering 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CropCircleTransformation(" + borderColor + "," + borderWidth + ")";
    }
}
