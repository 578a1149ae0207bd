/*
 * Binds a news item with one small cover image into a list row. The cover is sized once in the
 * constructor to one third of the usable width, the same size as one cover in the multi-picture
 * row, and the row gets a ripple background. setData fills title, source, comment count and date,
 * loads the image center-cropped with a default picture on failure, and sets a row click that
 * opens NewsWebViewActivity with the item's fields and list position.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.ui.view.activity.NewsWebViewActivity;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 猫猫网点帖子holder
 *
 */
public class NewsSingleSmallPicHolder extends DataWithPositionHolder<News>
{
	private TextView txt_news_title;

	private ImageView img_news_cover;

	private TextView txt_news_from;

	private TextView txt_news_comments_num;

	private TextView txt_news_time;

	private RelativeLayout rootView;

	private Context mContext;

	private Fragment mFragment;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	RelativeLayout.LayoutParams layoutParams;

	public NewsSingleSmallPicHolder(Context context, ViewGroup parent,
			Fragment fragment)
	{
		super(parent, R.layout.news_item_single_smallpic);

		mContext = context;

		mFragment = fragment;

		rootView = (RelativeLayout)$(R.id.rootView);

		txt_news_title = (TextView)$(R.id.txt_news_title);

		img_news_cover = (ImageView)$(R.id.img_news_cover);

		txt_news_from = (TextView)$(R.id.txt_news_from);

		txt_news_comments_num = (TextView)$(R.id.txt_news_comments_num);

		txt_news_time = (TextView)$(R.id.txt_news_time);

		// Takes the layout's own params so its RelativeLayout rules are kept and only width and
		// height are replaced.
		layoutParams = (RelativeLayout.LayoutParams)img_news_cover.getLayoutParams();
		// E.g. a 1080 px screen where dpToPx(30) is 90 gives (1080-90)/3 = 330 wide and
		// 330*126/224 = 185 high.
		int width = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F)) / 3;
		int height = width * 126 / 224;
		layoutParams.width = width;
		layoutParams.height = height;
		img_news_cover.setLayoutParams(layoutParams);

		RippleUtil.setRippleBackground(rootView);
	}

	@Override
	public void setData(final News news, final int position)
	{

		// A null title leaves the previous text in place.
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
		// Replaced on every bind; the click opens the news web page for the item and position
		// bound last.
		rootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NewsWebViewActivity.gotoNewsWebViewActivity(mFragment,
						news.getContent(), news.getTitle(),
						news.getCommentCount(), news.getId(), news.getMemberId(),position,news.getFrom());
			}
		});

	}
}
