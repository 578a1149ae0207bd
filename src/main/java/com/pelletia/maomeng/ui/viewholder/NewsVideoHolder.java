/*
 * Binds a video news item into a list row with a 16:9 cover image. The constructor finds the
 * views, sizes the cover from the screen width once and adds a ripple background. setData fills
 * title, source, comment count and date, loads the cover image with a default picture on failure,
 * and sets a row click that passes the whole News and its list position to NewsVideoActivity.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.ui.view.activity.NewsVideoActivity;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 猫猫网点帖子holder
 *
 */
public class NewsVideoHolder extends DataWithPositionHolder<News>
{
	private TextView txt_news_title;

	private ImageView img_news_cover;

	private TextView txt_news_from;

	private TextView txt_news_comments_num;

	private TextView txt_news_time;

	private RelativeLayout rootView;

	private Activity mContext;

	private Fragment mFragment;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	RelativeLayout.LayoutParams layoutParams;

	public NewsVideoHolder(Activity context, ViewGroup parent, Fragment fragment)
	{
		super(parent, R.layout.news_item_video);

		mFragment = fragment;

		mContext = context;

		rootView = (RelativeLayout)$(R.id.rootView);

		txt_news_title = (TextView)$(R.id.txt_news_title);

		img_news_cover = (ImageView)$(R.id.img_news_cover);

		txt_news_from = (TextView)$(R.id.txt_news_from);

		txt_news_comments_num = (TextView)$(R.id.txt_news_comments_num);

		txt_news_time = (TextView)$(R.id.txt_news_time);

		// The cover spans the screen minus 20 dp at 16:9; e.g. 1080 px with dpToPx(20) at 60 gives
		// 1020 wide and 1020*9/16 = 573 high.
		int image_width = ScreenUtils2.getScreenWidth()
				- ScreenUtils2.dpToPx(20.0F);
		int image_height = image_width * 9 / 16;
		// New params carry only width and height, so they replace any RelativeLayout rules the
		// cover had in the layout.
		layoutParams = new RelativeLayout.LayoutParams(image_width,
				image_height);
		img_news_cover.setLayoutParams(layoutParams);

		RippleUtil.setRippleBackground(rootView);
	}

	@Override
	public void setData(final News news, final int position)
	{

		// A null title leaves the previous text shown.
		if (news.getTitle() != null)
		{
			txt_news_title.setText(news.getTitle());
		}
		txt_news_from.setText(news.getFrom());
		// 如果没有评论则隐藏掉
		if (news.getCommentCount() == 0)
		{
			txt_news_comments_num.setVisibility(View.GONE);
		}
		else
		{
			txt_news_comments_num.setVisibility(View.VISIBLE);
			txt_news_comments_num.setText(news.getCommentCount() + "评论");
		}
		txt_news_time.setText(sdf.format(new Date(news.getCreateTime())));

		// On a failed load the default drawable img_morentu is shown.
		Glide.with(getContext())
				.load(news.getImage())
				.centerCrop()
				.error(R.drawable.img_morentu)
				.into(img_news_cover);
		// Set anew on every bind; unlike the article rows it hands over the whole News object, not
		// its separate fields.
		rootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NewsVideoActivity.gotoNewsVideoActivity(mFragment,news,position);
			}
		});

	}
}
