/*
 * Holds the look of one swipe-menu button, read when a row's menu is built: a background, a width
 * in pixels used directly as the button's layout width, title text and colour, and a title size in
 * sp that is applied only when above zero.
 */
package com.pelletia.maomeng.ui.weidgt.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一项：背景、宽度(px)、标题、标题颜色与字号(sp)
 */
public class SwipeMenuItem {
    private Context mContext;
    private Drawable background;
    /**
     * Left at 0, the button gets zero width, since the value is passed straight through as the
     * layout width.
     */
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
