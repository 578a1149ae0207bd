/*
 * Shows a ranked contribution list in item_list_contribution rows: a rank badge coloured for the
 * top three, name, id, coin count, gender icon, avatar, a role badge and choice markers. haschoose
 * is fixed at construction and decides, for every row alike, whether the choice markers are
 * visible. Rows are recycled through contributionViewHolder in the view tag. Most of the binding
 * sits inside a catch-all, so an exception in one field only prints a stack trace and leaves the
 * later fields of that row unset.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.Contribution;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

public class ContributionListAdapter extends BaseAdapter {
	private List<Contribution> contribution;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * A boxed Boolean that is unboxed inside getView's try block; a null value there throws an
	 * exception that the catch absorbs, skipping the marker visibility step.
	 */
	private Boolean haschoose;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ContributionListAdapter(List<Contribution> contribution,
			Context context, Boolean haschoose) {

		this.contribution = contribution;
		this.context = context;
		this.haschoose = haschoose;
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
		// The inflater exists only for a non-null context; getView inflates with it for every new
		// row.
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

	public List<Contribution> getContribution() {
		return contribution;
	}

	public void setContribution(List<Contribution> contribution) {
		this.contribution = contribution;
	}

	@Override
	public int getCount() {
		return contribution.size();
	}

	@Override
	public Object getItem(int position) {
		return contribution.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		Contribution contributioninfo = contribution.get(position);
		contributionViewHolder contributionHolder = new contributionViewHolder();
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_list_contribution,
					null);
			contributionHolder.ranking = (TextView) convertview
					.findViewById(R.id.ranking);
			contributionHolder.name = (TextView) convertview
					.findViewById(R.id.name);
			contributionHolder.catnum = (TextView) convertview
					.findViewById(R.id.catnum);
			contributionHolder.textjinbi = (TextView) convertview
					.findViewById(R.id.textjinbi);
			contributionHolder.avatar = (ImageView) convertview
					.findViewById(R.id.avatar);
			contributionHolder.gender = (ImageView) convertview
					.findViewById(R.id.gender);
			contributionHolder.tuanzhang = (ImageView) convertview
					.findViewById(R.id.tuanzhang);
			contributionHolder.choose = (ImageView) convertview
					.findViewById(R.id.choose);
			contributionHolder.chooseflag = (ImageView) convertview
					.findViewById(R.id.choose);

			convertview.setTag(contributionHolder);
		} else {
			contributionHolder = (contributionViewHolder) convertview.getTag();
		}

		// Rank "1" is red, "2" orange, "3" blue and anything else grey; these comparisons sit
		// before the try block, so a null ranking throws out of getView.
		if (contributioninfo.getRanking().equals("1")) {
			contributionHolder.ranking.setBackgroundColor(0xFFE34A4A);
		} else if (contributioninfo.getRanking().equals("2")) {
			contributionHolder.ranking.setBackgroundColor(0xFFF5A100);
		} else if (contributioninfo.getRanking().equals("3")) {
			contributionHolder.ranking.setBackgroundColor(0xFF56C5FF);
		} else
			contributionHolder.ranking.setBackgroundColor(0xFFBEBEBE);
		// An exception from here on stops the remaining steps for this row only: views already set
		// keep their new values, and the rest keep their recycled values.
		try {
			contributionHolder.ranking.setText(contributioninfo.getRanking());
			contributionHolder.name.setText(contributioninfo.getName());
			contributionHolder.catnum.setText(contributioninfo.getId());
			contributionHolder.textjinbi.setText(contributioninfo.getNum());
			if (contributioninfo.getGender().equals("male")) {
				contributionHolder.gender.setImageResource(R.drawable.nans);
			} else if (contributioninfo.getGender().equals("female")) {
				contributionHolder.gender.setImageResource(R.drawable.nvs);
			}

			// An avatar load starts only when imgurl is non-null and not the literal text "null";
			// otherwise the avatar keeps whatever the recycled row last showed.
			if (contributioninfo.getImgurl() != null
					&& !contributioninfo.getImgurl().equals("null")) {
				imageLoader.displayImage(
						GetPicTools.getsmallPic(contributioninfo.getImgurl()),
						contributionHolder.avatar, options);
			}
			String pst = contributioninfo.getPst();
			// The tag is set to pst right before it is compared with pst, so the badge branch runs
			// only for a non-null pst.
			contributionHolder.tuanzhang.setTag(pst);
			if (contributionHolder.tuanzhang.getTag() != null
					&& contributionHolder.tuanzhang.getTag().equals(pst)) {
				// A pst of "1" shows tuanzhang and "2" shows futuan; "0" and any other value hide
				// the badge.
				if (contributioninfo.getPst().equals("1")) {
					contributionHolder.tuanzhang.setVisibility(View.VISIBLE);
					contributionHolder.tuanzhang
							.setImageResource(R.drawable.tuanzhang);
				} else if (contributioninfo.getPst().equals("2")) {
					contributionHolder.tuanzhang.setVisibility(View.VISIBLE);
					contributionHolder.tuanzhang
							.setImageResource(R.drawable.futuan);
				} else if (contributioninfo.getPst().equals("0")) {
					contributionHolder.tuanzhang.setVisibility(View.GONE);

				} else {

					contributionHolder.tuanzhang.setVisibility(View.GONE);
				}
			}
			// Both marker fields are shown or hidden together from the single haschoose flag.
			if (haschoose) {
				contributionHolder.choose.setVisibility(View.VISIBLE);
				contributionHolder.chooseflag.setVisibility(View.VISIBLE);
			} else {
				contributionHolder.choose.setVisibility(View.GONE);
				contributionHolder.chooseflag.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertview;
	}

	public static class contributionViewHolder {
		public ImageView avatar;
		public TextView name;
		public ImageView gender;
		public TextView ranking;
		public TextView textjinbi;
		public TextView catnum;
		public ImageView tuanzhang;
		public ImageView choose;
		public ImageView chooseflag;
	}

}
