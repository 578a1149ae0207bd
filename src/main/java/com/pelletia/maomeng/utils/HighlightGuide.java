/*
 * Builds a guide overlay that darkens the current Activity's content and highlights chosen views.
 * Callers add views by id or by instance; each becomes a HighlightInfo holding its rectangle and a
 * PositionInfo filled by a PositionCallback. show then places one HightLightView over the content
 * and hands it this list. updateHighlights recomputes rectangles and positions after layout
 * changes. dismiss removes the overlay, and with click-to-dismiss a tap on the overlay calls
 * dismiss and then the OnClickCallback.
 */
package com.pelletia.maomeng.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelletia.maomeng.ui.weidgt.HightLightView;

import java.util.ArrayList;
import java.util.List;

public class HighlightGuide {

    FrameLayout wrapperLayout;
    private Context context;
    private View contentView;
    private HightLightView highlightView;
    private List<HighlightInfo> highlights;

    private boolean clickToDismiss = true;
    private boolean showOverlay = true;

    /**
     * ARGB translucent black with alpha 0xcc.
     */
    private int maskColor = 0xcc000000;
    private OnClickCallback clickListener;

    public HighlightGuide(Context context) {
        this.context = context;
        highlights = new ArrayList<>();
        // The context must be an Activity. Highlights are located relative to its
        // android.R.id.content container.
        contentView = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighlightGuide addHighlightById(int highlightId, int shape, PositionCallback onPosCallback) {
        View view = ((ViewGroup) contentView).findViewById(highlightId);
        return addHighlight(view, shape, onPosCallback);
    }

    public HighlightGuide addHighlight(View view, int shape, PositionCallback onPosCallback) {
        //以整个view为父布局，算出子view的相对定位
        ViewGroup parent = (ViewGroup) contentView;
        // Geometry is read at once, so the view should already be laid out; before layout, widths
        // and heights are 0.
        RectF rect = new RectF(ViewUtils.getRelativeRect(parent, view));

        HighlightInfo highlightInfo = new HighlightInfo();
        highlightInfo.shape = shape;
        highlightInfo.rect = rect;
        highlightInfo.view = view;

        // A callback is required unless shape keeps the HighlightInfo default of -1.
        if (onPosCallback == null && shape != -1) {
            throw new IllegalArgumentException("onPosCallback can not be null.");
        }

        PositionInfo info = new PositionInfo();
        // These are the spaces from the highlight's left and top edges to the parent's right and
        // bottom, e.g. a width of 1080 and a left of 200 give 880. The callback writes its results
        // into info.
        float rightSpace = parent.getWidth() - rect.left; //预留出文字说明的空间
        float bottomSpace = parent.getHeight() - rect.top;
        if (onPosCallback != null) {
            onPosCallback.getPos(rightSpace, bottomSpace, rect, info);
        }
        highlightInfo.positionInfo = info;
        highlightInfo.callback = onPosCallback;

        highlights.add(highlightInfo);
        return this;
    }

    public HighlightGuide setClickListener(OnClickCallback listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * 刷新窗口的高亮
     */
    public void updateHighlights() {
        ViewGroup parent = (ViewGroup) contentView;
        for (HighlightInfo info : highlights) {
            RectF rect = new RectF(ViewUtils.getRelativeRect(parent, info.view));
            info.rect = rect;
            if (info.callback != null) {
                // The same PositionInfo objects are refilled in place. The list handed to
                // HightLightView in show holds these same objects.
                info.callback.getPos(parent.getWidth() - rect.left, parent.getHeight() - rect.top, rect, info.positionInfo);
            }
        }
    }

    public void show() {
        // Does nothing while an overlay already exists, so repeated calls never stack overlays.
        if (highlightView == null) {
            highlightView = new HightLightView(context, this, maskColor, showOverlay, highlights);
            if (contentView instanceof FrameLayout) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) contentView).addView(highlightView, ((ViewGroup) contentView).getChildCount(), lp);
            } else {
                //原来的contentView是一个ViewGroup，将它包裹在一个FramLayout中，再将它加到contentView的父容器中
                wrapperLayout = new FrameLayout(context);
                ViewGroup parentContainer = (ViewGroup) contentView.getParent();
                parentContainer.removeView(contentView);
                // The wrapper takes over the content's place and layout params, and the content
                // fills the wrapper underneath the overlay.
                parentContainer.addView(wrapperLayout, contentView.getLayoutParams());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                wrapperLayout.addView(contentView, lp);
                wrapperLayout.addView(highlightView);
            }
            // clickToDismiss starts true. dismiss runs before the caller's callback.
            if (clickToDismiss) {
                highlightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (clickListener != null) {
                            clickListener.onClick();
                        }
                    }
                });
            }
        }
    }

    public void dismiss() {
        if (highlightView != null) {
            ViewGroup group = (ViewGroup) highlightView.getParent();
            // When the parent is a FrameLayout, only the overlay is removed. Otherwise the
            // parent's first remaining child also moves into the grandparent with the parent's
            // layout params, in place of the parent.
            if (group instanceof FrameLayout) {
                group.removeView(highlightView);
            } else {
                group.removeView(highlightView);
                View view = group.getChildAt(0);
                ViewGroup parentContainer = (ViewGroup) group.getParent();
                parentContainer.removeView(group);
                parentContainer.addView(view, group.getLayoutParams());
            }
            // Cleared so a later show builds a fresh overlay.
            highlightView = null;
        }
    }

    public interface PositionCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, PositionInfo info);
    }

    public interface OnClickCallback {
        void onClick();
    }

    public static class HighlightInfo {
        public RectF rect;
        /**
         * -1 marks no shape; it is the only shape value addHighlight accepts with a null callback.
         */
        public int shape = -1;
        public View view;
        public PositionCallback callback;
        public PositionInfo positionInfo;
    }

    /**
     * Written only by the PositionCallback; this class just stores the values.
     */
    public static class PositionInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }
}
