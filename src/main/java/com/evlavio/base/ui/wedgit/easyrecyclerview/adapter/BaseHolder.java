/*
 * Adds nothing to TurViewHolder; the array adapter binds it through holder.setData, not through
 * the BaseViewHolder overload.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表条目的基类（粉丝/关注列表用）
 */
public class BaseHolder<M> extends TurViewHolder<M> {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public BaseHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
