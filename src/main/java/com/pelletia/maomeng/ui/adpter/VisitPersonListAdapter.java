/*
 * Lists WxShareListRes.DataBean entries with an InvisitPersonItemHolder for each row, and takes no
 * click listener. Binding runs the base adapter's bind first. Then it passes the item at that
 * position and the position to setData when the holder is a DataWithPositionHolder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.WxShareListRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.InvisitPersonItemHolder;

public class VisitPersonListAdapter extends TurRecyclerArrayAdapter<WxShareListRes.DataBean> {


    public interface OnClickListener {
        /**
         * Called when an item is clicked
         *
         * @param view     the view that was clicked
         * @param position the position of that item
         */
        void onItemClick(View view, int position);
    }

    public VisitPersonListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvisitPersonItemHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // The check is on DataWithPositionHolder, not on the InvisitPersonItemHolder type created
        // above; holders that fail it get only the base bind.
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }


}
