/*
 * Endlessly cycles a list of contribution records, one page per record, each showing who gave how
 * many coins to which organization, plus a university line. getCount reports Integer.MAX_VALUE, so
 * positions run far past the list length, and instantiateItem wraps each position back into the
 * list with a modulo. Each page is a freshly inflated view that is added to the container and
 * later removed by destroyItem.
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
import com.pelletia.maomeng.bean.NewContribution;

import java.util.List;
import java.util.Random;

public class MyPagerAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private List<NewContribution> list_contact;
	private TextView textmsg,textschool,textjinbi;
	private Random mRandom = new Random();
	private Activity activity;
	private static final String TAG = "PagerAdapter";

	public MyPagerAdapter(Activity ac, List<NewContribution> list) {
		activity = ac;
		list_contact = list;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own view, because instantiateItem returns the view it adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// textmsg and textschool are overwritten on every call, so they refer only to the most
		// recently built page.
		inflater = LayoutInflater.from(container.getContext());
		View convertview = inflater.inflate(
				R.layout.item_list_tongzhi, null);
		textmsg = (TextView) convertview.findViewById(R.id.textmsg);
		textschool = (TextView) convertview.findViewById(R.id.textschool);
		// With an empty list the page is still added, but its text views are left unset.
		if (!list_contact.isEmpty()) {
			// For example, with 3 records, position 7 gives index 1, so the pages repeat every 3
			// positions.
			int index = position % list_contact.size();
			// Html.fromHtml renders the coin count bold in orange between the name, organization
			// and fixed Chinese text.
			Spanned text = Html.fromHtml(list_contact.get(index).getName()+"给"+list_contact.get(index).getOrg_name() + "贡献了<font color=#f5a110><b>" +list_contact.get(index).getNum()+ "</b></font>金币");
			textmsg.setText(text);
			textschool.setText(list_contact.get(index).getUniversity());
		}
		container.addView(convertview);
		return convertview;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
