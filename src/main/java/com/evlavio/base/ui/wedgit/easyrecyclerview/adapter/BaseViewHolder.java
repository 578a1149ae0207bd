/*
 * Adds nothing to TurViewHolder; the array adapter routes holders of this type to its
 * BaseViewHolder bind overload, which subclasses may override.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表条目的基类
 */
public class BaseViewHolder<M> extends TurViewHolder<M> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
