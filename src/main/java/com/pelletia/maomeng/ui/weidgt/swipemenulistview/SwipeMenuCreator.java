/*
 * Callback that fills a fresh SwipeMenu once for each newly created row view.
 */
package com.pelletia.maomeng.ui.weidgt.swipemenulistview;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
