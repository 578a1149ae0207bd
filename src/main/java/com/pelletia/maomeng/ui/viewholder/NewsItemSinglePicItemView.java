/*
 * Renders one feed post with a single picture or a video as a header-style item view for a
 * TurRecyclerArrayAdapter. The post, gender code and like callback are fixed at construction.
 * onCreateView inflates the layout and caches the child views. onBindView fills those views,
 * chooses picture or video mode, and wires the media and like listeners. A media tap opens either
 * the video player or the picture pager, and a like tap goes to the ZanCallBack.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoPlayActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance shows one post for its whole life, so repeated binds always take the same
 * picture-or-video branch.
 */
public class NewsItemSinglePicItemView implements TurRecyclerArrayAdapter.ItemView {
    private Context mContext;
    private TextView tv_name, tv_content, tv_time, tv_comment;
    private AvatarView iv_head;
    private ImageView iv_content;
    private View rootView;
    private NewsItem mNewsItem;
    List<DynamicRank> mDynamicRank;
    private RelativeLayout rl_item;
    private Drawable drawable;
    private NewsItemNoPicItemView.ZanCallBack mZanCallBack;
    private TextView digg_num, txt_time;
    /**
     * Gender code from the caller; only "M" selects the boy icon next to the name.
     */
    private String genter;
    private Drawable drawableZan;
    private Drawable drawableRedZan;
    private ImageView img_bofang;
    /**
     * Set during onBindView and read by the media click listener to choose between the player and
     * the pager.
     */
    private boolean isVideo;

    /**
     * Bounds are set on both like icons because setCompoundDrawables needs them before it will
     * draw.
     */
    public NewsItemSinglePicItemView(NewsItem newsItem, List<DynamicRank> dynamicRank, Context context, NewsItemNoPicItemView.ZanCallBack zanCallBack, String genter) {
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
     * Unchecked cast to the assigned type; valid only after onCreateView has set rootView.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * 打开图片查看器
     */
    protected void imageBrower(int position, ArrayList<String> imageUrls, ArrayList<String> names, ArrayList<String> times) {
        // Launches the pager through mContext; names and times are passed as null by the only
        // caller here.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_names", names);
        intent.putExtra("image_times", times);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Relies on views cached by onCreateView and the post captured by the constructor.
     */
    @Override
    public void onBindView(View view) {

        iv_head.setAvatarView(mNewsItem.getAvatalUrl(), mNewsItem.getMarkUrl(), mNewsItem.getMemberId(), mNewsItem.getSex());
        txt_time.setText(TimeUtils.formatTimeAgo(mNewsItem.getCreateTime()));
        if (TextUtils.isEmpty(mNewsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mNewsItem.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)}).into(iv_head.getBiaoshiImg());

        }
        tv_name.setText(mNewsItem.getNickName());
        tv_time.setText(mNewsItem.getUnivertyName());
        // Any value other than "M", including null, gets the girl icon.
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
        // The text is set even when the view is hidden, so a null or empty content string just
        // leaves it empty.
        tv_content.setText(mNewsItem.getContent());
        // On a 1080px-wide screen, bigSize is 720 and smallSize is 540.
        int bigSize = ScreenUtils.getScreenW() * 2 / 3;
        int smallSize = ScreenUtils.getScreenW() / 2;
        // A null image list means a video post: the play overlay is shown and the frame is forced
        // to smallSize square.
        if (mNewsItem.getImages() == null) {
            img_bofang.setVisibility(View.VISIBLE);
            isVideo = true;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bigSize, bigSize);
            layoutParams.height = smallSize;
            layoutParams.width = smallSize;
            iv_content.setLayoutParams(layoutParams);
            Glide.with(mContext).load(mNewsItem.getVideoUrl() + "?vframe/jpg/offset/0/w/405/h/720").placeholder(R.drawable.img_morentu).fitCenter().error(R.drawable.img_morentu).into(iv_content);
        } else {
            img_bofang.setVisibility(View.GONE);
            isVideo = false;
            // The picture branch leaves the layout params alone, so the size comes from the
            // inflated layout. It needs at least one image in the list.
            Glide.with(mContext).load(mNewsItem.getImages().get(0).getImageUrl() + "?imageView2/2/w/" + bigSize).override(bigSize, bigSize).placeholder(R.drawable.img_morentu).error(R.drawable.img_morentu).into(iv_content);
        }
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows isVideo as set by the last bind.
                if (isVideo) {
                    VideoPlayActivity.gotoVideoPlayActivity(mContext, mNewsItem.getVideoUrl(), "N", "", "", "", "", mNewsItem.getVideoPicUrl(), "", false);
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < mNewsItem.getImages().size(); i++) {
                        urls.add(mNewsItem.getImages().get(0).getImageUrl());
                    }
                    imageBrower(0, urls, null, null);
                }

            }
        });
        tv_comment.setText("评论(" + mNewsItem.getCommentCount() + ")");
        // Counts above 100 show as "赞 100+".
        if (mNewsItem.getPraiseCount() > 100) {
            digg_num.setText("赞 100+");
        } else {
            digg_num.setText("赞 " + mNewsItem.getPraiseCount());
        }
        // The red icon marks a post the current user has already liked.
        digg_num.setCompoundDrawables(mNewsItem.isPraise() ? drawableRedZan : drawableZan, null, null, null);
        digg_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the post and the like-count view so the callback can update the count and
                // icon after the request.
                mZanCallBack.zan(mNewsItem, digg_num);
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated without attaching, because the adapter adds the returned view to the parent
        // itself.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_star_new_single_pic, parent, false);
        tv_name = $(R.id.tv_name);
        iv_head = $(R.id.iv_head);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        tv_comment = $(R.id.tv_comment);
        rl_item = $(R.id.rl_item);
        iv_content = $(R.id.iv_content);
        digg_num = $(R.id.digg_num);
        img_bofang = $(R.id.iv_bofang);
        txt_time = $(R.id.txt_time);
        return rootView;
    }

}
