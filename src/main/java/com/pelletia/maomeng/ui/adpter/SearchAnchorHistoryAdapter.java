/*
 * Shows past search texts as tappable rows and forwards each tap, with the current adapter
 * position, to an OnclickListener. The list, context and listener are plain fields with getters
 * and setters. Rows are inflated from the stored context rather than the parent's.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.SearchAnchorHistory;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.List;

public class SearchAnchorHistoryAdapter extends RecyclerView.Adapter<SearchAnchorHistoryAdapter.ViewHolder> {

    private List<SearchAnchorHistory> list;
    private Context context;
    private OnclickListener onclickListener;
    public SearchAnchorHistoryAdapter(List<SearchAnchorHistory> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, set by the constructor or by setList.
        return list.size();
    }

    public List<SearchAnchorHistory> getList() {
        return list;
    }

    public OnclickListener getOnclickListener() {
        return onclickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SearchAnchorHistory history = list.get(position);
        holder.tvHistory.setText(history.getSearchContent());
        // The callback is looked up at tap time, so setting it after binding still works; the
        // position may be RecyclerView.NO_POSITION if the row was removed.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Uses the context field, so a context passed to setContext affects only holders created
        // afterwards.
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_searchanchor_history, null);
        holder = new ViewHolder(v);
        RippleUtil.setRippleBackground(1, new View[]{holder.rlRoot});
        return holder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and signals no change, so the caller must notify the adapter for
     * the rows to update.
     */
    public void setList(List<SearchAnchorHistory> list) {
        this.list = list;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
       TextView tvHistory;
        RelativeLayout rlRoot;
       public ViewHolder(View view) {
           super(view);
           tvHistory = (TextView) view.findViewById(R.id.tv_history);
           rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
       }

   }
    public static interface OnclickListener {
         void onItemClick(View v,int position);
    }

}
