/*
 * Lists income entries, each showing who gave it, whether it was a sponsorship or a contribution,
 * and what was given. Gold-coin entries show a coin icon with a "+count" label, while other goods
 * show the count and name as one text. Getters and setters expose the context, inflater and
 * backing list. A list set through setIncomeContextAdapter is read on the next getCount and
 * getView.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.IncomeContext;

import java.util.List;

public class IncomeContextAdapter extends BaseAdapter{
	private Context context;
	private List<IncomeContext> incomecontext;
	private LayoutInflater inflater;
	
	/**
	 * When context is null no inflater is created, and setInflater has to supply one before the
	 * first row is inflated.
	 */
	public IncomeContextAdapter(List<IncomeContext> incomecontext,Context context){
		this.incomecontext = incomecontext;
		this.context = context;
		if (this.context != null) {
			this.inflater = LayoutInflater.from(this.context);
		}
	}
	public Context getContext(){
		return this.context;
	}
	public void setContext(Context context){
		this.context = context;
	}
	public LayoutInflater getInflater(){
		return this.inflater;
	}
	public void setInflater(LayoutInflater inflater){
		this.inflater = inflater;
	}
	public List<IncomeContext> getIncomeContextAdapter(){
		return this.incomecontext;
	}
	public void setIncomeContextAdapter(List<IncomeContext> incomecontext){
		this.incomecontext = incomecontext;
	}
	@Override
	public int getCount() {
		return this.incomecontext.size();
	}

	@Override
	public Object getItem(int position) {
		return this.incomecontext.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		
		IncomeContext incomecontextinfo = this.incomecontext.get(position);
		// The new holder is kept only for freshly inflated rows; recycled rows use the holder
		// stored in their tag.
		incomecontextViewHolder incomecontextHolder = new incomecontextViewHolder();
		if(convertview == null){
			convertview = this.inflater.inflate(R.layout.item_list_incomecontext, null);
			incomecontextHolder.name = (TextView) convertview.findViewById(R.id.name);
			incomecontextHolder.type = (TextView) convertview.findViewById(R.id.type);
			incomecontextHolder.goods = (TextView) convertview.findViewById(R.id.goods);
			incomecontextHolder.nums = (TextView) convertview.findViewById(R.id.nums);
			incomecontextHolder.jinbi = (ImageView) convertview.findViewById(R.id.jinbi);
			convertview.setTag(incomecontextHolder);
		}else{
			incomecontextHolder = (incomecontextViewHolder)convertview.getTag(); 
		}
		// Type "S" gives a blue name and the sponsorship label, and "M" gives a dark grey name and
		// the contribution label. Any other type changes neither, so a recycled row keeps the
		// color and label of its previous entry.
		if(incomecontextinfo.getType().equals("S")){
			incomecontextHolder.name.setTextColor(0xFF56C5FF);
			incomecontextHolder.type.setText("赞助");
		}else if(incomecontextinfo.getType().equals("M")){
			incomecontextHolder.name.setTextColor(0xFF404040);
			incomecontextHolder.type.setText("贡献");
		}
		// Visibility is set for all three views in both branches, so recycled rows switch fully
		// between the coin layout and the goods-text layout. For example, 5 gold coins show the
		// icon and "+5".
		if(incomecontextinfo.getGoodsType().equals("gold_coin")){
			incomecontextHolder.goods.setVisibility(View.GONE);
			incomecontextHolder.jinbi.setVisibility(View.VISIBLE);
			incomecontextHolder.nums.setVisibility(View.VISIBLE);
			incomecontextHolder.nums.setText("+"+incomecontextinfo.getGoodsNum());
		}else{
			incomecontextHolder.goods.setVisibility(View.VISIBLE);
			incomecontextHolder.jinbi.setVisibility(View.GONE);
			incomecontextHolder.nums.setVisibility(View.GONE);
			// The count and name are joined with no separator; for example, 3 and "rose" give
			// "3rose".
			incomecontextHolder.goods.setText(incomecontextinfo.getGoodsNum()+incomecontextinfo.getGoodsName());
		}
		
		incomecontextHolder.name.setText(incomecontextinfo.getName());
		
		return convertview;
	}

	public static class incomecontextViewHolder{
		public TextView name;
		public TextView type;
		public TextView goods;
		public TextView nums;
		public ImageView jinbi;
	}
}
