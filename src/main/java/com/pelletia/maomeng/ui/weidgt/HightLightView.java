/*
 * Draws a guide overlay: a mask colour with an oval hole cut at each highlight rect, plus a tip
 * layout for each highlight whose shape is not -1. The constructor inflates the tips in list
 * order. onLayout walks the same filtered list with a running child index, so child i always
 * belongs to the i-th highlight that has a shape.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelletia.maomeng.utils.HighlightGuide;

import java.util.List;

/**
 * 引导蒙层：半透明遮罩上挖出高亮区域，并把每个高亮的提示布局（HighlightInfo.shape 为布局id）按位置信息摆放
 */
public class HightLightView extends FrameLayout {
    private final HighlightGuide guide;
    private final int maskColor;
    private final boolean showOverlay;
    private final List<HighlightGuide.HighlightInfo> highlights;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HightLightView(Context context, HighlightGuide guide, int maskColor, boolean showOverlay, List<HighlightGuide.HighlightInfo> highlights) {
        super(context);
        this.guide = guide;
        this.maskColor = maskColor;
        this.showOverlay = showOverlay;
        this.highlights = highlights;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // Drawing into a software layer lets the CLEAR paint erase the mask to transparent inside
        // each oval.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        for (HighlightGuide.HighlightInfo info : highlights) {
            if (info.shape != -1) {
                addView(LayoutInflater.from(context).inflate(info.shape, this, false));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // On a size change, asks the guide to update the highlights before their position info is
        // read below.
        if (changed) {
            guide.updateHighlights();
        }
        int child = 0;
        for (HighlightGuide.HighlightInfo info : highlights) {
            if (info.shape == -1) continue;
            View v = getChildAt(child++);
            HighlightGuide.PositionInfo p = info.positionInfo;
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            // 与回调约定一致：left/top 为距左上的距离，right/bottom 为距右下的距离，未给的取 0
            int l = p.leftMargin != 0 || p.rightMargin == 0 ? (int) p.leftMargin : (int) (getWidth() - p.rightMargin - w);
            int t = p.topMargin != 0 || p.bottomMargin == 0 ? (int) p.topMargin : (int) (getHeight() - p.bottomMargin - h);
            v.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With showOverlay false, neither the mask nor the holes are drawn; only the tip views
        // appear.
        if (showOverlay) {
            canvas.drawColor(maskColor);
            for (HighlightGuide.HighlightInfo info : highlights) {
                canvas.drawOval(info.rect, clearPaint);
            }
        }
        // Children are drawn after the mask so the tips sit on top of it.
        super.dispatchDraw(canvas);
    }
}
