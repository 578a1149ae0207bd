/*
 * Feeds ShowInterest items to ShowInterestHolder rows through TurRecyclerArrayAdapter and hands
 * each holder the OnClickListener given to the constructor; binding is left to the base class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.ShowInterest;
import com.pelletia.maomeng.ui.viewholder.ShowInterestHolder;

public class ShowInterestAdpter extends TurRecyclerArrayAdapter<ShowInterest> {

    private OnClickListener onClickListener;

    public ShowInterestAdpter(Context context,OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowInterestHolder(parent, onClickListener);
    }


    /**
     * Holders call back through this interface: onCoverClick gets the view, the position and an
     * id, and onMoreClick gets the view and an id.
     */
    public interface OnClickListener {
        public void onCoverClick(View v,int position,int id);
        public void onMoreClick(View v,int id);
    }
}
