/*
 * Refresh callback for a ranking list, given an order value, an id and a current index.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface RankListRefreshListener {
    void onRefresh(int order, String id, int currentIndex);
}
