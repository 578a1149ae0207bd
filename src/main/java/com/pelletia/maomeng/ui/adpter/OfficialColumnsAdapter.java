/*
 * Shows a list of OfficialColumnsItem rows; each OfficialColumnsHolder is built with the click
 * listener given to the constructor and then bound with its item and index.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.domain.bean.OfficialColumnsItem;
import com.pelletia.maomeng.ui.viewholder.OfficialColumnsHolder;
import com.pelletia.maomeng.ui.viewholder.OfficialColumnsHolder.OfficialColumnsOnClickListener;

import java.util.List;

/**
 * @类说明: 官方专栏列表适配器 <br>
 */
public class OfficialColumnsAdapter extends RecyclerView.Adapter<DataWithPositionHolder> {
	
	public List<OfficialColumnsItem> data;
	
	private OfficialColumnsOnClickListener mOfficialColumnsOnClickListener;

	public OfficialColumnsAdapter(Context context,List<OfficialColumnsItem> datas,OfficialColumnsOnClickListener onClickListener) {
		super();
		
		data=datas;
		
		mOfficialColumnsOnClickListener=onClickListener;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public DataWithPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// One listener instance is passed to every holder created, so all rows report to the same
		// callback.
		return new OfficialColumnsHolder(parent,mOfficialColumnsOnClickListener);
	}

	@Override
	public void onBindViewHolder(DataWithPositionHolder holder, int position) {
		// Only OfficialColumnsHolder instances are bound; since onCreateViewHolder creates nothing
		// else, every holder from this adapter passes the check.
		if(holder instanceof OfficialColumnsHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
