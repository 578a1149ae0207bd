/*
 * Shows a list of ActiveItem entries, creating one HotActivesHolder per row and giving it the item
 * plus its index.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.viewholder.HotActivesHolder;

import java.util.List;

/**
 * @类说明:HotActivesAdapter<br>
 */
public class HotActivesAdapter extends RecyclerView.Adapter<DataWithPositionHolder> {
	
	public List<ActiveItem> data;

	public HotActivesAdapter(Context context,List<ActiveItem> datas) {
		super();
		
		// The caller's list is kept by reference, so the row count and bound items follow later
		// changes to it once the adapter is notified.
		data=datas;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public DataWithPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HotActivesHolder(parent);
	}

	@Override
	public void onBindViewHolder(DataWithPositionHolder holder, int position) {
		if(holder instanceof HotActivesHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
