/*
 * Shows a list of HotClub entries, creating a HotClubsHolder per row and binding each with its
 * item and index.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.ui.viewholder.HotClubsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @类说明:HotClubsAdapter<br>
 */
public class HotClubsAdapter extends RecyclerView.Adapter<DataWithPositionHolder> {
	
	/**
	 * The empty list set here is replaced by the constructor's argument, so it only lasts until
	 * construction finishes.
	 */
	public List<HotClub> data = new ArrayList<HotClub>();
	
	private Context mContext;

	public HotClubsAdapter(Context context,List<HotClub> datas) {
		super();
		mContext=context;
		// The given list is held by reference, so changes to it appear once the adapter is
		// notified.
		data=datas;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public DataWithPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HotClubsHolder(parent);
	}

	@Override
	public void onBindViewHolder(DataWithPositionHolder holder, int position) {
		if(holder instanceof HotClubsHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
