/*
 * Fills a list or grid with gold gift entries. Each entry uses an item_live_gift_detail row
 * showing the picture, name, currency icon, owned count or price, combo and lucky badges, and a
 * selected frame. Rows are reused through the convertView tag, which stores a ViewHolder; the
 * holder field is reassigned on every getView and used only inside it. The currency icon depends
 * only on the giftType passed to the constructor.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.List;

public class MyFishGiftAdapter extends BaseAdapter{

	 private Context context;
	 private List<MyLiveGiftRes.DataEntity.GoldGiftsEntity> myLiveGift;
	 private LayoutInflater mInflater = null;
	 private ViewHolder holder = null;
	 /**
	  * Compared with "G" to choose img_yu. Null or any other value gives img_mao.
	  */
	 private  String giftType;
	public MyFishGiftAdapter(Context context,List<MyLiveGiftRes.
			DataEntity.GoldGiftsEntity> myLiveGift,String giftType){
		this.mInflater = LayoutInflater.from(context); 
		this.context = context;
		this.myLiveGift = myLiveGift;
		this.giftType = giftType;
	}

	@Override
	public int getCount()
	{
		return myLiveGift.size();
	}

	@Override
	public Object getItem(int position)
	{
		return myLiveGift.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row id equals the position, so ids follow slots, not gifts, when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given. Its ViewHolder goes into the tag,
		// so later binds skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_live_gift_detail, null);
			holder = new ViewHolder();
			holder.img_live_gift = (ImageView) convertView.findViewById(R.id.img_live_gift);
			holder.rel_gift = (RelativeLayout) convertView.findViewById(R.id.rel_gift);
			holder.text_gift_name = (TextView) convertView.findViewById(R.id.text_gift_name);
			holder.img_type = (ImageView) convertView.findViewById(R.id.img_type);
			holder.text_gift_value = (TextView) convertView.findViewById(R.id.text_gift_value);
			holder.img_lian = (ImageView) convertView.findViewById(R.id.img_lian);
			holder.img_lucky = (ImageView) convertView.findViewById(R.id.img_lucky);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Recycled rows keep the previous bind's state, which is why each branch sets visibility
		// both ways. A null entry only makes the three icons INVISIBLE and leaves the other views
		// as they were.
		if (myLiveGift.get(position) != null) {
			Glide.with(context).load(myLiveGift.get(position).getGiftPic()).centerCrop().into(holder.img_live_gift);
			holder.text_gift_name.setText(myLiveGift.get(position).getName());
			if("G".equals(giftType)){
				holder.img_type.setImageResource(R.drawable.img_yu);
			}else{
				holder.img_type.setImageResource(R.drawable.img_mao);
			}
			// A positive stock shows the owned count instead of a price. For example, a stock of 5
			// hides the icon and shows "拥有: 5". A stock of 0 or below shows the formatted
			// calculateNum with the icon visible.
			if(myLiveGift.get(position).getStockNum()>0){
				holder.img_type.setVisibility(View.GONE);
				holder.text_gift_value.setText("拥有: "+myLiveGift.get(position).getStockNum());
			}else{
				holder.img_type.setVisibility(View.VISIBLE);
				holder.text_gift_value.setText(WeightFormat.formatWeight(myLiveGift.get(position).getCalculateNum()));
			}
			// Only an exact "Y" shows the combo badge. Otherwise GONE removes any badge left on a
			// reused row.
			if("Y".equals(myLiveGift.get(position).getIsCombo())){
				holder.img_lian.setVisibility(View.VISIBLE);
			}else{
				holder.img_lian.setVisibility(View.GONE);
			}
			if("Y".equals(myLiveGift.get(position).getIsLuckyGift())){
				holder.img_lucky.setVisibility(View.VISIBLE);
			}else{
				holder.img_lucky.setVisibility(View.GONE);
			}
			// The frame follows hasChoose. Resource 0 clears the background of a reused row.
			if(myLiveGift.get(position).isHasChoose()){
				holder.rel_gift.setBackgroundResource(R.drawable.img_gift_xuanzhong);
			}else{
				holder.rel_gift.setBackgroundResource(0);
			}
		} else {
			holder.img_lian.setVisibility(View.INVISIBLE);
			holder.img_lucky.setVisibility(View.INVISIBLE);
			holder.img_type.setVisibility(View.INVISIBLE);

		}
		return convertView;
	}

	/**
	 * Caches the row's child views, so each inflated row looks them up only once.
	 */
	static class ViewHolder {
		private ImageView img_live_gift,img_type,img_lian,img_lucky;
		private RelativeLayout rel_gift;
		private TextView text_gift_name,text_gift_value;
	}
}
