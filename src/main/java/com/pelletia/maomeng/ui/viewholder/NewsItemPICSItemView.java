/*
 * Renders one feed post that has several pictures as a header-style item view for a
 * TurRecyclerArrayAdapter, with one instance per post. The constructor captures the post, the
 * gender code and the like callback, and it preloads the two like icons. onCreateView inflates the
 * layout and caches the child views in fields. onBindView then fills those fields from the post
 * and sizes the picture grid through initRecyclerView. Because binding reads the cached views,
 * onCreateView must run before onBindView.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.adpter.NewsItemPicsAdapter;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one post for its whole life, because mNewsItem is set only in the constructor, so every
 * bind shows the same data.
 */
public class NewsItemPICSItemView implements TurRecyclerArrayAdapter.ItemView {
    private Activity mContext;
    private TextView tv_name, tv_content, tv_time, tv_comment;
    private AvatarView iv_head;
    private GridView rv_image_list;
    private NewsItem mNewsItem;
    List<DynamicRank> mDynamicRank;
    private ArrayList<String> picList;
    private NewsItemPicsAdapter adapter;
    private View rootView;
    private TextView txt_time;
    private Drawable drawable;
    /**
     * Receives like taps; the callback gets the post and the like-count TextView so it can update
     * the count and icon itself.
     */
    private NewsItemNoPicItemView.ZanCallBack mZanCallBack;
    private TextView digg_num;
    /**
     * Gender code for the name icon. It comes from the caller, not from the post, and only "M"
     * selects the boy icon.
     */
    private String genter;
    private Drawable drawableZan;
    private Drawable drawableRedZan;

    /**
     * Both like icons get their bounds here because setCompoundDrawables draws nothing for a
     * drawable without bounds. Building them once lets each bind swap between them cheaply.
     */
    public NewsItemPICSItemView(NewsItem newsItem, List<DynamicRank> dynamicRank, Activity context, NewsItemNoPicItemView.ZanCallBack zanCallBack, String genter) {
        mContext = context;
        mNewsItem = newsItem;
        mDynamicRank = dynamicRank;
        mZanCallBack = zanCallBack;
        this.genter = genter;
        drawableZan = context.getResources().getDrawable(R.drawable.icon_dazan);
        drawableRedZan = context.getResources().getDrawable(R.drawable.icon_dazan_red);
        drawableZan.setBounds(0, 0, drawableZan.getMinimumWidth(), drawableZan.getMinimumHeight());
        drawableRedZan.setBounds(0, 0, drawableRedZan.getMinimumWidth(), drawableRedZan.getMinimumHeight());
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; it only works after onCreateView has
     * set rootView.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }


    /**
     * Copies the image URLs into picList, sizes the GridView to fit whole square cells, and
     * installs a new adapter on every call.
     */
    protected void initRecyclerView(NewsItem newsItem) {
        picList = new ArrayList<>();
        for (int i = 0; i < newsItem.getImages().size(); i++) {
            picList.add(newsItem.getImages().get(i).getImageUrl());
        }
        int picSize = picList.size();
        int row_num;
        // Rounds up to whole rows of three, so 5 pictures give 2 rows and 6 pictures give 2 rows.
        if (picSize % 3 != 0) {
            //计算行数
            row_num = (picSize / 3) + 1;
        } else {
            row_num = picSize / 3;
        }
        // Grid width is the screen width less 90dp of fixed margins and avatar space.
        int width = ScreenUtils.getScreenW() - ScreenUtils.dp2px(90);
        //动态计算
        if (picList.size() == 4) {
            rv_image_list.setNumColumns(2);
            int itemWidth = width / 3;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemWidth * 2, itemWidth * 2);
            linearParams.width = itemWidth * 2;
            linearParams.height = itemWidth * 2;
            linearParams.leftMargin = ScreenUtils.dp2px(53);
            rv_image_list.setLayoutParams(linearParams);
        } else {
            //动态计算
            rv_image_list.setNumColumns(3);

            // Height is one third-width cell per row, so 5 pictures in 900px give 300 × 2 = 600px.
            int rl_heigth = (width / 3) * row_num;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, rl_heigth);
            linearParams.width = width;
            linearParams.height = rl_heigth;
            linearParams.leftMargin = ScreenUtils.dp2px(53);
            rv_image_list.setLayoutParams(linearParams);
        }
        adapter = new NewsItemPicsAdapter(mContext, picList);
        rv_image_list.setAdapter(adapter);
    }

    /**
     * Fills the cached views from the stored post, so onCreateView must already have run.
     */
    @Override
    public void onBindView(View view) {

        iv_head.setAvatarView(mNewsItem.getAvatalUrl(), mNewsItem.getMarkUrl(), mNewsItem.getMemberId(), mNewsItem.getSex());
        txt_time.setText(TimeUtils.formatTimeAgo(mNewsItem.getCreateTime()));
        if (TextUtils.isEmpty(mNewsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            // Loads the mark image with a 200 by 200 resize suffix and crops it to a circle.
            Glide.with(mContext).load(mNewsItem.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)}).into(iv_head.getBiaoshiImg());

        }
        tv_name.setText(mNewsItem.getNickName());
        tv_time.setText(mNewsItem.getUnivertyName());
        tv_content.setText(mNewsItem.getContent());
        // Any value other than "M", including null, falls through to the girl icon.
        if ("M".equals(genter)) {//男
            drawable = mContext.getResources().getDrawable(R.drawable.boy_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {//女
            drawable = mContext.getResources().getDrawable(R.drawable.girl_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            tv_name.setCompoundDrawables(null, null, drawable, null);

        }

        if (TextUtils.isEmpty(mNewsItem.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }

        initRecyclerView(mNewsItem);
        tv_comment.setText("评论(" + mNewsItem.getCommentCount() + ")");
        // Counts above 100 are capped in the label, so 100 shows as "赞 100" and 101 shows as "赞
        // 100+".
        if (mNewsItem.getPraiseCount() > 100) {
            digg_num.setText("赞 100+");
        } else {
            digg_num.setText("赞 " + mNewsItem.getPraiseCount());
        }
        // Chooses the red icon when the current user has already liked the post.
        digg_num.setCompoundDrawables(mNewsItem.isPraise() ? drawableRedZan : drawableZan, null, null, null);
        digg_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZanCallBack.zan(mNewsItem, digg_num);
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false because the adapter attaches the returned view itself; parent only
        // supplies layout params.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_star_multiple_pic, parent, false);
        tv_name = $(R.id.tv_name);
        iv_head = $(R.id.iv_head);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        rv_image_list = $(R.id.rv_image_list);
        tv_comment = $(R.id.tv_comment);
        digg_num = $(R.id.digg_num);
        txt_time = $(R.id.txt_time);
        return rootView;
    }

}
