/*
 * Binds a list of Store beans to rows showing the store name, notice and logo, and makes each row
 * open the store's shop page in WebActivity. The constructor taking an Activity must be used,
 * because it creates the inflater and the FinalBitmap loader that getView relies on. setData swaps
 * the backing list. Clicking a row encodes the current user's id and appends it to the shop URL
 * before starting the page.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.WebActivity;
import com.pelletia.maomeng.bean.Store;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.EncryptUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FoundStoreListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity mContent;
	private FinalBitmap fb;
	private List<Store> list;

	public FoundStoreListAdapter() {
		super();
	}

	public FoundStoreListAdapter(Activity ac, List<Store> list) {
		mContent = ac;
		inflater = LayoutInflater.from(ac);
		this.list = list;
		fb = FinalBitmap.create(ac);
	}

	public void setData(List<Store> data) {
		this.list = data;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_found_store, null);
			viewholder = new ViewHolder();
			viewholder.txt_found_store_name = (TextView) convertView.findViewById(R.id.txt_found_store_name);
			viewholder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
			viewholder.logo = (ImageView) convertView.findViewById(R.id.logo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Captured as final so the click listener set below opens the store at this position. The
		// listener is replaced on every bind, so a recycled row never opens the store it showed
		// before.
		final Store store = list.get(position);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any newline characters are stripped from the encoded id before the substitutions
				// below.
				String userid = EncryptUtil.encryptBASE64(Applications.getInstance().getId()).replaceAll("\n", "");
				System.out.println(userid);
				// make the Base64 user id safe to append to the shop URL
				String str[] = new String[]{ "\\/","\\+","=" };
				String replace[] = new String[]{":","\\|",";"};
				// Each pattern is swapped for the replacement at the same index. For example, an
				// encoded id "ab+/c=" becomes "ab+:c=", then "ab|:c=", then "ab|:c;".
				for(int i=0;i<str.length;i++){
					userid = userid.replaceAll(str[i], replace[i]);
				}
				
				System.out.println(userid);
				
				Intent intent_store = new Intent();
				String url = store.getShop_url() + userid;
				intent_store.setClass(mContent, WebActivity.class);
				intent_store.putExtra("url", url);
				intent_store.putExtra("title", "店铺");
				mContent.startActivity(intent_store);
				
				
			}
		});
		
		viewholder.txt_found_store_name.setText(list.get(position).getShop_name());
		// Null and empty notices both fall back to the placeholder text.
		if(!"".equals(list.get(position).getNotice()) && list.get(position).getNotice() != null){
			viewholder.tvDetail.setText(list.get(position).getNotice());
		}else {
			viewholder.tvDetail.setText("暂无介绍");
		}
		
		// Logos containing "http" are used as full URLs; any other value is treated as a path
		// appended to Port.getImg.
		if (list.get(position).getLogo().contains("http")) {
			fb.display(viewholder.logo, list.get(position).getLogo());
		} else {
			fb.display(viewholder.logo, Port.getImg + list.get(position).getLogo());
		}
		return convertView;
	}

	class ViewHolder {
		TextView txt_found_store_name;
		ImageView logo;
		TextView tvDetail;
		TextView txt_found_store_address;
		TextView txt_found_store_time;

	}
}
