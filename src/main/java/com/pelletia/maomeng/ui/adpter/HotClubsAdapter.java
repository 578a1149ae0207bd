package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.dq;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.a;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.ui.viewholder.HotClubsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @类说明:HotClubsAdapter<br>
 */
public class HotClubsAdapter extends dq<a> {
	
	public List<HotClub> data = new ArrayList<HotClub>();
	
	private Context mContext;

	public HotClubsAdapter(Context context,List<HotClub> datas) {
		super();
		mContext=context;
		// The constructor argument replaces the default empty list. Passing null makes
		// getItemCount throw.
		data=datas;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public a onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HotClubsHolder(parent);
	}

	@Override
	public void onBindViewHolder(a holder, int position) {
		// Only HotClubsHolder rows receive their item and position.
		if(holder instanceof HotClubsHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
