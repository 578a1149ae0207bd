/*
 * Binds one news item that carries up to three pictures into a list row: title, source, comment
 * count, date and a strip of three equal-size covers. The constructor looks up the views, sizes
 * the covers once from the screen width and enables the ripple background. setData then fills the
 * text, loads each image URL into the cover with the same index, shows only as many covers as
 * there are images, and sets a row click that opens NewsWebViewActivity for this item and its list
 * position.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ImageSource;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.ui.view.activity.NewsWebViewActivity;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 猫猫网点帖子holder
 *
 */
public class NewsMultiPicHolder extends DataWithPositionHolder<News>
{
	private TextView txt_news_title;

	private ImageView img_cover1;

	private ImageView img_cover2;

	private ImageView img_cover3;

	private TextView txt_news_from;

	private TextView txt_news_comments_num;

	private TextView txt_news_time;

	private Context mContext;

	private Fragment mFragment;

	/**
	 * Covers in left-to-right order, so the image at index i of the news is loaded into element i;
	 * this fixes the limit of three images per item.
	 */
	private ArrayList<ImageView> mImageViews;

	private RelativeLayout rootView;

	/**
	 * Formats the creation time as year-month-day, e.g. "2016-03-08"; one formatter per holder,
	 * used only by this holder's setData.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	LinearLayout.LayoutParams layoutParams;

	public NewsMultiPicHolder(Context context, ViewGroup parent,
			Fragment fragment)
	{
		super(parent, R.layout.news_item_multi_pic);

		mContext = context;

		mFragment = fragment;

		mImageViews = new ArrayList<>();

		rootView = (RelativeLayout)$(R.id.rootView);

		txt_news_title = (TextView)$(R.id.txt_news_title);
		img_cover1 = (ImageView)$(R.id.img_cover1);
		img_cover2 = (ImageView)$(R.id.img_cover2);
		img_cover3 = (ImageView)$(R.id.img_cover3);
		txt_news_from = (TextView)$(R.id.txt_news_from);
		txt_news_comments_num = (TextView)$(R.id.txt_news_comments_num);
		txt_news_time = (TextView)$(R.id.txt_news_time);

		// Three covers share the screen width minus 30 dp of spacing, with a 224:126 shape; e.g. a
		// 1080 px screen where dpToPx(30) is 90 gives (1080-90)/3 = 330 wide and 330*126/224 = 185
		// high (integer division).
		int width = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F)) / 3;
		int height = width * 126 / 224;
		// A single params object is set on all three covers, so they always have the same size.
		layoutParams = new LinearLayout.LayoutParams(width, height);

		img_cover1.setLayoutParams(layoutParams);
		img_cover2.setLayoutParams(layoutParams);
		img_cover3.setLayoutParams(layoutParams);

		mImageViews.add(img_cover1);
		mImageViews.add(img_cover2);
		mImageViews.add(img_cover3);

		RippleUtil.setRippleBackground(rootView);
	}

	@Override
	public void setData(final News news, final int position)
	{
		// With a null title the text view keeps whatever it showed before.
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

		// Each image is loaded center-cropped into the matching cover; the item is expected to
		// have at most three images, one per cover view.
		int size = news.getImages().size();

		for (int index = 0; index < size; index++)
		{
			Glide.with(getContext())
					.load(news.getImages().get(index).getImageUrl())
					.centerCrop()
					.into(mImageViews.get(index));
		}

		// Only counts 1 to 3 change visibility, using INVISIBLE so hidden covers keep their space
		// and the strip does not shift; with any other count the covers keep the visibility left
		// by the previous setData.
		if (size == 1)
		{
			img_cover1.setVisibility(View.VISIBLE);
			img_cover2.setVisibility(View.INVISIBLE);
			img_cover3.setVisibility(View.INVISIBLE);
		}
		if (size == 2)
		{
			img_cover1.setVisibility(View.VISIBLE);
			img_cover2.setVisibility(View.VISIBLE);
			img_cover3.setVisibility(View.INVISIBLE);
		}
		if (size == 3)
		{
			img_cover1.setVisibility(View.VISIBLE);
			img_cover2.setVisibility(View.VISIBLE);
			img_cover3.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on every bind and captures the final news and position, so a
		// click always opens the item bound last, passing its content, title, count, ids, position
		// and source.
		rootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NewsWebViewActivity.gotoNewsWebViewActivity(mFragment,
						news.getContent(), news.getTitle(),
						news.getCommentCount(), news.getId(),news.getMemberId(), position,news.getFrom());
			}
		});

	}
}
