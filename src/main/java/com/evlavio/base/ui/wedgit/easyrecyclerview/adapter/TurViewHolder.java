/*
 * Base RecyclerView holder for TurRecyclerArrayAdapter items: it either wraps a given view or
 * inflates a layout into the parent, and subclasses bind one item through setData, optionally with
 * its adapter position.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * TurRecyclerArrayAdapter 的 ViewHolder：按布局创建条目View，setData 绑定一条数据
 */
public class TurViewHolder<M> extends RecyclerView.ViewHolder {

    public TurViewHolder(View itemView) {
        super(itemView);
    }

    public TurViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches the item itself; passing parent
        // still gives the root view the parent's layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void setData(M data) {
    }

    /**
     * 需要位置时由子类覆盖，默认只绑定数据
     */
    public void setData(M data, int position) {
        setData(data);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
