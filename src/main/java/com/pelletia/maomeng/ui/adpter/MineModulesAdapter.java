/*
 * Shows a list of MineModule rows, each in a MineHolder that also receives the MemberInfo given at
 * construction, and binds each row with its module and index.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.MineModule;
import com.pelletia.maomeng.ui.viewholder.MineHolder;

import java.util.List;

/**
 * @类说明: 我  列表项目适配器 <br>
 */
public class MineModulesAdapter extends RecyclerView.Adapter<DataWithPositionHolder> {
	
	public List<MineModule> data;

	private MemberInfo mMemberInfo;
	
	public MineModulesAdapter(Context context,List<MineModule> datas,MemberInfo memberInfo) {
		super();
		
		// Held by reference, like the member info, so later edits to this list show once the
		// adapter is notified.
		data=datas;
		
		mMemberInfo=memberInfo;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public DataWithPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every holder shares the MemberInfo passed to the constructor; no method here replaces
		// it.
		return new MineHolder(parent,mMemberInfo);
	}

	@Override
	public void onBindViewHolder(DataWithPositionHolder holder, int position) {
		if(holder instanceof MineHolder){
			holder.setData(data.get(position), position);
		}
	}
	
}
