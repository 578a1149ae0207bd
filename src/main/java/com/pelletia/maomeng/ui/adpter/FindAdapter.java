/*
 * Keeps a fixed list of four response objects, one per section, and maps each list position to its
 * own view holder type. The constructor fills the four slots with empty objects in the constants'
 * order. Each notify method later swaps fresh data into its slot and redraws only that slot.
 * Binding hands each item, with its position, to holders that accept both.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.domain.response.HotClubRes;
import com.pelletia.maomeng.domain.response.RecommondUrlMallRes;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.FindBottomAdHolder;
import com.pelletia.maomeng.ui.viewholder.FindHotActivesHolder;
import com.pelletia.maomeng.ui.viewholder.FindHotClubsHolder;
import com.pelletia.maomeng.ui.viewholder.FindTopAdHolder;

/**
 * @类说明:FindAdapter<br>
 */
public class FindAdapter extends TurRecyclerArrayAdapter<Object> {
	
	/**
	 * These four constants serve both as list positions and as view types, so their values must
	 * match the add order in initData.
	 */
	public static final int TOP_AD =0;
	
	public static final int HOT_CLUBS = 1;
	
	public static final int HOT_ACTIVES = 2;
	
	public static final int BOTTOM_AD=3;
	
	private RecommondUrlRes mRecommondUrlResTopAd;
	
	
	private HotClubRes mHotClubRes;
	
	private ActiveListRes mActiveListRes;
	
	
	private RecommondUrlMallRes mRecommondUrlResBottomAd;

	
	public FindAdapter(Context context) {
		super(context);
		
		// Empty placeholders let all four sections exist before any response arrives, so each
		// later update always has an index to replace.
		mRecommondUrlResTopAd=new RecommondUrlRes();
		
		mHotClubRes=new HotClubRes();
		
		mActiveListRes=new ActiveListRes();
		
		mRecommondUrlResBottomAd=new RecommondUrlMallRes();
		initData();
	}
	
	private void initData() {
		add(mRecommondUrlResTopAd);
		
		add(mHotClubRes);
		
		add(mActiveListRes);
		
		add(mRecommondUrlResBottomAd);
	}
	
	
	 /** 更新顶部广告数据
	 *@param ad
	*/ 
	public void notifyTopAdData(RecommondUrlRes ad) {
		 // A null argument is ignored and the slot keeps its previous object; otherwise the new
		 // top ad is passed to update with index 0 and only item 0 is redrawn.
		 if(ad!=null){
			 update(ad, TOP_AD);
			 notifyItemChanged(TOP_AD);
		 }
	}
	
	 /** 更新热门俱乐部数据
	 *@param hotClubs
	*/ 
	public void notifyHotClubsData(HotClubRes hotClubs) {
		 if(hotClubs!=null){
			 update(hotClubs, HOT_CLUBS);
			 notifyItemChanged(HOT_CLUBS);
		 }
	}
	
	 /** 更新热门活动数据
	 *@param hotActives
	*/ 
	public void notifyHotActivesData(ActiveListRes hotActives) {
		 if(hotActives!=null){
			 update(hotActives, HOT_ACTIVES);
			 notifyItemChanged(HOT_ACTIVES);
		 }
	}
	
	 /** 更新底部广告数据
	 *@param ad
	*/ 
	public void notifyBottomAdData(RecommondUrlMallRes ad) {
		 if(ad!=null){
			 update(ad, BOTTOM_AD);
			 notifyItemChanged(BOTTOM_AD);
		 }
	}
	
	 @Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		 BaseViewHolder holder=null;
		 switch(viewType){
		 case TOP_AD:
			 holder=new FindTopAdHolder(parent);
			 break;
		 case HOT_CLUBS:
			 holder=new FindHotClubsHolder(parent);
			 break;
		 case HOT_ACTIVES:
			 holder=new FindHotActivesHolder(parent);
			 break;
		 case BOTTOM_AD:
			 holder=new FindBottomAdHolder(parent);
			 break;
		 }
		 return holder;
	}

	 @Override
	public int getViewType(int position) {
		// Returning the position as the view type means, for example, that position 2 gets a
		// FindHotActivesHolder through the switch in OnCreateViewHolder.
		return position;
	}

	@Override
	public void OnBindViewHolder(BaseViewHolder holder, int position) {
		super.OnBindViewHolder(holder, position);
		if(holder instanceof DataWithPositionHolder){
			((DataWithPositionHolder) holder).setData(getItem(position), position);
		}
	}
	
	
}
