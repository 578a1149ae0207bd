/*
 * Fades the right edge of a RecyclerView by drawing its content into an offscreen layer and
 * masking it with a horizontal gradient. attachTo clears the decoration and registers a
 * layout-change listener, and the next layout calls applyFade. applyFade creates a Paint with
 * DST_IN and adds one ItemDecoration. That decoration opens the layer in onDraw, before the items
 * draw, and in onDrawOver, after they draw, fills the layer with the gradient mask and restores
 * it. The instance is a lazily created singleton, and its paint and transfer mode are shared by
 * every list it has decorated.
 */
package com.pelletia.maomeng.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewFader {
    /**
     * Each decoration keeps its own layer id and gradient.
     */
    public static RecyclerViewFader getInstance() {
        if (instance == null) {
            instance = new RecyclerViewFader();
        }
        return instance;
    }

    private static RecyclerViewFader instance;
    RecyclerView.ItemDecoration decoration;
    Paint paint;
    Xfermode xfermode;
    LinearGradient gradient;
    boolean enabled = true;

    /**
     * Runs on every layout change. A decoration is added only when none exists, and later calls
     * just invalidate so the list redraws with the current width.
     */
    private boolean applyFade(RecyclerView view) {
        if (view != null) {
            int len = view.getMeasuredWidth();
            // The fade spans the last 70 dp. The gradient runs from fully transparent at the right
            // edge to opaque 70 dp to its left, and CLAMP keeps everything further left opaque.
            // For a 1080 px list where 70 dp is 210 px, pixels 870 to 1080 fade out.
            int lenshow = len - ScreenUtils2.dpToPx(70) ;


            if (paint == null) {
                paint = new Paint();
                xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                paint.setXfermode(xfermode);

            } else {

                gradient = new LinearGradient(
                        len, 0,
                        lenshow, 0,
                        new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }

            boolean reAdd=false;
            if(decoration==null) {
                gradient = new LinearGradient(
                        len, 0,
                        lenshow, 0,
                        new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
                decoration = new RecyclerView.ItemDecoration() {
                    private int layerId;
                    private LinearGradient shader;
                    private int shaderWidth = -1;

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                        // Opens an offscreen layer the size of the list, and every item drawn
                        // after this lands in it, so the mask in onDrawOver affects only the list
                        // content.
                        layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);

                        paint.setXfermode(xfermode);
                        int w = parent.getWidth();
                        // The mask gradient is rebuilt only when the list width changes, so this
                        // decoration's cached shader follows resizes without being recreated on
                        // every frame.
                        if (shader == null || shaderWidth != w) {
                            shaderWidth = w;
                            shader = new LinearGradient(
                                    w, 0,
                                    w - ScreenUtils2.dpToPx(70), 0,
                                    new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
                        }
                        paint.setShader(shader);
                        // DST_IN keeps content only where the mask is opaque. The whole height
                        // of the list is masked.
                        c.drawRect(0, 0, parent.getRight(), parent.getHeight(), paint);
                        paint.setXfermode(null);
                        // Restores to the layer opened in onDraw, which composites the masked
                        // content back onto the list. onDraw and onDrawOver must therefore stay
                        // paired and in this order.
                        c.restoreToCount(layerId);
                    }
                };
                view.addItemDecoration(decoration);
                reAdd=true;
            }



            if(!reAdd){
                view.invalidate();
            }
        }
        return true;
    }


    public void attachTo(final RecyclerView recyclerView) {
        enabled = true;
        // Setting decoration to null makes the next layout add a fresh decoration to this list. A
        // list attached earlier keeps the decoration it already has.
        decoration = null;
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyFade(recyclerView);
            }
        });
    }
}
