/*
 * A LinearLayoutManager built with the one-argument constructor, so it lays items out vertically
 * and not reversed.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表用的竖直 LinearLayoutManager
 */
public class MyRecycleView extends LinearLayoutManager {

    public MyRecycleView(Context context) {
        super(context);
    }
}
