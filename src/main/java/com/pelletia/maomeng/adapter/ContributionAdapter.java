/*
 * Lists NewContribution records as notice rows in item_list_tongzhi. Each row is an HTML-built
 * sentence naming the contributor, the receiving org and the coin amount, with the amount in bold
 * orange, followed by the contributor's university on a second line. Rows are recycled through
 * newcontributionViewHolder kept in the view tag, and the list can be replaced through
 * setNewContribution.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.NewContribution;

import java.util.List;

public class ContributionAdapter extends BaseAdapter {
	private List<NewContribution> newcontribution;
	private Context context;
	private LayoutInflater inflater;

	public ContributionAdapter(List<NewContribution> newcontribution,
			Context context) {

		this.newcontribution = newcontribution;
		this.context = context;
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public List<NewContribution> getNewContribution() {
		return newcontribution;
	}

	public void setNewContribution(List<NewContribution> newcontribution) {
		this.newcontribution = newcontribution;
	}

	@Override
	public int getCount() {
		return newcontribution.size();
	}

	@Override
	public Object getItem(int position) {
		return newcontribution.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		NewContribution newcontributioninfo = newcontribution.get(position);
		// A new holder is made on each call; for a recycled row it is replaced by the one already
		// stored in the tag.
		newcontributionViewHolder newcontributionHolder = new newcontributionViewHolder();
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_list_tongzhi, null);

			newcontributionHolder.textmsg = (TextView) convertview
					.findViewById(R.id.textmsg);
			newcontributionHolder.textschool = (TextView) convertview
					.findViewById(R.id.textschool);
			convertview.setTag(newcontributionHolder);
		} else {
			newcontributionHolder = (newcontributionViewHolder) convertview
					.getTag();
		}
		// Text is filled only for positions inside the list; otherwise the row is returned with
		// whatever text it was recycled with.
		if (position < newcontribution.size()) {
			// Html.fromHtml parses the whole concatenated string, so markup inside the name or org
			// name is rendered as markup; a num of 20 appears as a bold orange 20 before the coin
			// word.
			Spanned text = Html.fromHtml(newcontribution.get(position)
					.getName()
					+ "给"
					+ newcontribution.get(position).getOrg_name()
					+ "贡献了"
					+ "<font color=" + "#f5a110" + "><b>"
					+ newcontribution.get(position).getNum() + "</b></font>金币");
			newcontributionHolder.textmsg.setText(text);
			newcontributionHolder.textschool.setText(newcontribution
					.get(position).getUniversity());

		}
		return convertview;
	}

	public static class newcontributionViewHolder {
		private TextView textmsg;
		private TextView textschool;
	}
}
