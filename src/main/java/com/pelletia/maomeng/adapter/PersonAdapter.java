/*
 * Fills a grid of the people who signed up, each cell showing an avatar, a nickname, a university
 * and a gender icon. Each cell's views are cached once in a ViewHolder tag and rebound from
 * list_contact on every getView call.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.AccessPerson;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.SmartImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 报名的人头像
 */
public class PersonAdapter extends BaseAdapter {
	private Activity mContext;
	private FinalBitmap fb;
	private LayoutInflater inflater;
	private List<AccessPerson> list_contact;

	public PersonAdapter() {
		super();
	}

	/**
	 * The list is kept by reference, so getCount and getView always read its current contents.
	 */
	public PersonAdapter(Activity context, List<AccessPerson> list_View) {
		super();
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.list_contact = list_View;
		fb = FinalBitmap.create(context);

	}


	@Override
	public int getCount() {
		return list_contact.size();
	}

	@Override
	public Object getItem(int position) {
		return list_contact.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_apply_pepple,
					null);
			viewholder = new ViewHolder();

			viewholder.img_active_applepeople = (SmartImageView) convertView
					.findViewById(R.id.img_active_applepeople);
			viewholder.Poplename = (TextView) convertView.findViewById(R.id.Poplename);
			viewholder.university = (TextView) convertView.findViewById(R.id.university);
			viewholder.gender = (ImageView) convertView.findViewById(R.id.gender);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// An empty or "null" avatar clears the image, so a recycled cell does not keep the
		// previous person's picture; a value containing "http" is loaded as given, and any other
		// value is treated as a path and prefixed with Port.getImg.
		if(!list_contact.get(position).avatar.equals("")&&!list_contact.get(position).avatar.equals("null")){
			if(list_contact.get(position).avatar.contains("http")){
				viewholder.img_active_applepeople.setImageUrl(list_contact.get(position).avatar);
			}else{
				viewholder.img_active_applepeople.setImageUrl(Port.getImg+list_contact.get(position).avatar);
			}

		}else{
			viewholder.img_active_applepeople.setImageDrawable(null);
		}
		// Only the exact value "male" picks the nans icon; any other value, including empty, gets
		// nvs.
		if(list_contact.get(position).gender.equals("male")){
			viewholder.gender.setBackgroundResource(R.drawable.nans);
		}else{
			viewholder.gender.setBackgroundResource(R.drawable.nvs);
		}
		viewholder.university.setText(list_contact.get(position).university);
		viewholder.Poplename.setText(list_contact.get(position).nickname);

		return convertView;
	}

	class ViewHolder {
		SmartImageView img_active_applepeople;
		ImageView gender;
		TextView university, Poplename;
	}

}
