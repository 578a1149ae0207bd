/*
 * Fills a list with one fixed header row followed by one CatFoodGetHolder for each entry of the
 * task response passed to the constructor. The header is a static layout with nothing to bind, and
 * each content row receives its entry and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.CatFoodTaskRes;
import com.pelletia.maomeng.ui.viewholder.CatFoodGetHolder;

public class CatFoodGetAdapter extends HeaderFooterStatusRecyclerViewAdapter<BaseViewHolder> {
    /**
     * This field and its data list must be non-null, because the content count reads the list's
     * size without checks. The field is public; a replacement shows only after the list is
     * redrawn.
     */
    public CatFoodTaskRes data;

    public CatFoodGetAdapter(CatFoodTaskRes data) {
        this.data = data;
    }

    @Override
    protected int getContentItemCount() {
        return data.getData().size();
    }

    /**
     * The header is counted even when the task list is empty, so it always shows.
     */
    @Override
    protected int getHeaderItemCount() {
        return 1;
    }


    @Override
    protected BaseViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_cat_food_get, null);
        return new HeadTextHolder(view);
    }

    @Override
    protected void onBindHeaderItemViewHolder(BaseViewHolder holder, int position) {

    }

    public class HeadTextHolder extends BaseViewHolder {
        public HeadTextHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected BaseViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        return new CatFoodGetHolder(parent);
    }

    /**
     * position indexes the response list directly. The cast is guarded, so other holder types are
     * left unbound.
     */
    @Override
    protected void onBindContentItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CatFoodGetHolder) {
            holder.setData(data.getData().get(position), position);
        }
    }

    @Override
    public BaseViewHolder createFooterStatusViewHolder(View view) {
        return null;
    }

}
