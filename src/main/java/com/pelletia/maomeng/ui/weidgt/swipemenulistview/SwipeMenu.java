/*
 * Collects, in insertion order, the items of one row's swipe menu. A SwipeMenuCreator adds them,
 * and the list view reads them back to build one button for each.
 */
package com.pelletia.maomeng.ui.weidgt.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，由 SwipeMenuCreator 填入菜单项
 */
public class SwipeMenu {
    private Context mContext;
    private List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
