package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.dq;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.a;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.viewholder.HotActivesHolder;

import java.util.List;

/**
 * @类说明:HotActivesAdapter<br>
 */
public class HotActivesAdapter extends dq<a> {
	
	public List<ActiveItem> data;

	public HotActivesAdapter(Context context,List<ActiveItem> datas) {
		super();
		
		// The caller's list is kept by reference, so its size is always the row count. A null list
		// makes getItemCount throw.
		data=datas;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public a onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HotActivesHolder(parent);
	}

	@Override
	public void onBindViewHolder(a holder, int position) {
		// Holders of any other type are left unbound.
		if(holder instanceof HotActivesHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
