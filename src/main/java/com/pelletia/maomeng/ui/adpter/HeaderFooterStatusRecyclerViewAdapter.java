/*
 * Lays out a RecyclerView as header rows, then content rows, then at most one footer status row.
 * Positions are split by the subclass's header and content counts. Each section's create and bind
 * calls are routed to the subclass, with content indices shifted to start at zero. The footer is a
 * centered TextView built here and counted only while the status is loading or no-more.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 带头部、内容和底部加载状态（加载中 / 没有更多）的 RecyclerView 适配器。
 * 子类给出头部和内容；底部状态行由本类管理，setFooterLoading / setFooterNoMore 切换。
 */
public abstract class HeaderFooterStatusRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both markers sit at the bottom of the int range so they do not collide with content types
     * from getContentItemViewType, which default to 0; subclasses must not return these two
     * values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_NO_MORE = 2;

    private int footerStatus = FOOTER_NONE;

    protected abstract int getHeaderItemCount();

    protected abstract int getContentItemCount();

    protected abstract VH onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderItemViewHolder(VH holder, int position);

    protected abstract void onBindContentItemViewHolder(VH holder, int position);

    /**
     * 底部状态行的 holder；返回 null 时用本类的状态行
     */
    public abstract VH createFooterStatusViewHolder(View view);

    protected int getContentItemViewType(int position) {
        return 0;
    }

    public void setFooterLoading() {
        setFooterStatus(FOOTER_LOADING);
    }

    public void setFooterNoMore() {
        setFooterStatus(FOOTER_NO_MORE);
    }

    public void setFooterNone() {
        setFooterStatus(FOOTER_NONE);
    }

    private void setFooterStatus(int status) {
        // Skipping an unchanged status avoids needless full refreshes. A change from or to
        // FOOTER_NONE adds or removes a row, so the whole data set is announced.
        if (footerStatus == status) {
            return;
        }
        footerStatus = status;
        notifyDataSetChanged();
    }

    /**
     * 内容第 position 项已从数据中删掉后调用
     */
    public void notifyContentItemRemoved(int position) {
        // Converts a content index to an adapter position: with 1 header, removing content item 2
        // announces position 3. Call it after the data has changed, since the counts are read
        // again.
        notifyItemRemoved(getHeaderItemCount() + position);
    }

    private int footerCount() {
        return footerStatus == FOOTER_NONE ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 1 header, 3 content rows and the footer loading give 5 items; position 0 is the
        // header, 1 to 3 are content 0 to 2, and 4 is the footer.
        int headers = getHeaderItemCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (position < headers + getContentItemCount()) {
            return getContentItemViewType(position - headers);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderItemViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            // 12 dp of vertical padding converted to pixels, e.g. 36 px at density 3.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setTextColor(0xff999999);
            VH holder = createFooterStatusViewHolder(footer);
            if (holder != null) {
                return holder;
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the footer when the
            // subclass supplies none.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderItemCount();
        // Footer positions are never cast to VH; only their TextView text is set. The row exists
        // only while the status is not FOOTER_NONE, so any status other than loading shows the
        // no-more text.
        if (position < headers) {
            onBindHeaderItemViewHolder((VH) holder, position);
        } else if (position < headers + getContentItemCount()) {
            onBindContentItemViewHolder((VH) holder, position - headers);
        } else if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(footerStatus == FOOTER_LOADING ? "加载中..." : "没有更多了");
        }
    }
}
