/*
 * Supplies a header view for a TurRecyclerArrayAdapter that shows one fixed news item's title,
 * source, comment count and relative time. onCreateView inflates the layout and caches the text
 * views in fields, and onBindView writes the News given to the constructor into them. onCreateView
 * must run before onBindView, since the fields and rootView are only set there.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.utils.TimeUtils;

public class NewsVideoHeaderView implements TurRecyclerArrayAdapter.ItemView
{
	private Context mContext;
	private View rootView;

	private TextView txt_news_title;

	private TextView txt_news_from;

	private TextView txt_news_comments_num;

	private TextView txt_news_time;

	private News mNews;

	public NewsVideoHeaderView(Context mContext, News mNews)
	{
		this.mContext = mContext;
		this.mNews = mNews;
	}

	/**
	 * Looks up a child of the inflated root and casts to whatever view type the caller expects;
	 * valid only after onCreateView has set rootView.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T $(@IdRes int id)
	{
		return (T)rootView.findViewById(id);
	}

	@Override
	public void onBindView(View headerView)
	{
		// A null title leaves the text view as inflated.
		if (mNews.getTitle() != null)
		{
			txt_news_title.setText(mNews.getTitle());
		}
		txt_news_from.setText(mNews.getFrom());
		// Unlike the list holders, the count is always shown, so zero comments reads "0评论".
		txt_news_comments_num.setText(mNews.getCommentCount() + "评论");
		// Shows the creation time relative to now through TimeUtils.formatTimeAgo rather than as a
		// date.
		txt_news_time.setText(
				TimeUtils.formatTimeAgo(Long.valueOf(mNews.getCreateTime())));
	}

	@Override
	public View onCreateView(ViewGroup parent)
	{
		rootView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_news_video_header, parent, false);

		txt_news_title = $(R.id.txt_news_title);

		txt_news_from = $(R.id.txt_news_from);

		txt_news_comments_num = $(R.id.txt_news_comments_num);

		txt_news_time = $(R.id.txt_news_time);

		return rootView;
	}
}
