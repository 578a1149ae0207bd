/*
 * Puts a list of ready-made header ViewHolders in front of a subclass's content rows within one
 * RecyclerView adapter. Adapter positions below headers.size() are headers, and the rest are
 * shifted down by that count before reaching getCount, getContentViewType and onBindView. Each
 * header gets its own view type, HEADER_TYPE_BASE plus its index, so onCreateViewHolder can return
 * the stored holder instead of creating one. Adding or removing a header triggers a full
 * notifyDataSetChanged.
 */
package com.pelletia.maomeng.ui.weidgt.pulltozoomview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 能在内容前加头部的 RecyclerView 适配器：头部是现成的 ViewHolder（ExtraItem），子类给内容
 */
public abstract class RecyclerViewHeaderAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start at Integer.MIN_VALUE / 2, so headers at indexes 0, 1 and 2 get types far
     * below the default content type 0.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE / 2;

    /** 一个头部：类型和它的 ViewHolder */
    public static class ExtraItem {
        public final int type;
        public final RecyclerView.ViewHolder view;

        public ExtraItem(int type, RecyclerView.ViewHolder view) {
            this.type = type;
            this.view = view;
        }
    }

    private final List<ExtraItem> headers = new ArrayList<>();

    public abstract int getCount();

    public abstract VH onCreateContentView(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    public int getContentViewType(int position) {
        return 0;
    }

    public void addHeaderView(ExtraItem header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(ExtraItem header) {
        if (headers.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public ExtraItem getHeader(int index) {
        return index >= 0 && index < headers.size() ? headers.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return headers.size() + getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        return getContentViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType, so type HEADER_TYPE_BASE + 2 gives index 2. A content type of
        // 0 yields a large positive index that is out of range, so it falls through to the
        // subclass.
        int index = viewType - HEADER_TYPE_BASE;
        if (index >= 0 && index < headers.size()) {
            return headers.get(index).view;
        }
        return onCreateContentView(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are never bound here, so what they show is set by whoever built them.
        // Adapter position headers.size() becomes content position 0.
        if (position >= headers.size()) {
            onBindView((VH) holder, position - headers.size());
        }
    }
}
