/*
 * Uses the same endless-cycling scheme as MyPagerAdapter, but for a club's contribution records.
 * Each page shows one member's name and the coins given to the club, with the count highlighted.
 * instantiateItem inflates a new view per position, wraps the position into the list, adds the
 * view to the container and returns it as the page key, and destroyItem removes it again.
 */
package com.pelletia.view;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.NewOrgContribution;

import java.util.List;
import java.util.Random;

public class MyPagerAdapterClubDetail extends PagerAdapter {
	private LayoutInflater inflater;
	private List<NewOrgContribution> list_contact;
	private TextView textmsg;
	private Random mRandom = new Random();
	private Activity activity;
	private static final String TAG = "PagerAdapter";

	public MyPagerAdapterClubDetail(Activity ac, List<NewOrgContribution> list) {
		activity = ac;
		list_contact = list;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater = LayoutInflater.from(container.getContext());
		View convertview = inflater.inflate(
				R.layout.item_list_tongzhi_clubdetail, null);
		textmsg = (TextView) convertview.findViewById(R.id.textmsg);
		// For an empty list the page is still added, with textmsg left unset.
		if (list_contact.size() > 0) {
			// For example, with 4 records, position 10 maps to index 2.
			int index = position % list_contact.size();
			// Only the name and coin count are shown; this layout has no university line.
			Spanned text = Html.fromHtml(list_contact.get(index).getName()+"为社团贡献了<font color=#f5a110><b>" +list_contact.get(index).getNum()+ "</b></font>金币");
			textmsg.setText(text);
		}
		container.addView(convertview);
		return convertview;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem returned as this page's key.
		container.removeView((View) object);
	}
}
