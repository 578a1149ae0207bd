/*
 * Receives the index of the item a LoopView settled on when a drag ended, and is only called when
 * the list is not empty.
 */
package com.pelletia.maomeng.ui.weidgt.wheelview;

/**
 * LoopView 停在某一项时回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
