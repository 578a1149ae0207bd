/*
 * Shows a list of BannerNode items in which every row is a BottomAdHolder, whatever view type is
 * asked for. Binding hands the node and its position to the holder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evlavio.base.modularity.banner.BannerNode;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.BottomAdHolder;

import java.util.List;

public class BottomAdAdapter extends RecyclerView.Adapter<DataWithPositionHolder> {

    /**
     * Public and read on every count and bind, so changes to it need an adapter notify to show.
     */
    public List<BannerNode> data;
    private Context mContext;

    public BottomAdAdapter(Context mContext, List<BannerNode> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(DataWithPositionHolder holder, int position) {
        if (holder instanceof BottomAdHolder) {
            holder.setData(data.get(position),position);
        }
    }

    @Override
    public DataWithPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomAdHolder(parent);
    }
}
