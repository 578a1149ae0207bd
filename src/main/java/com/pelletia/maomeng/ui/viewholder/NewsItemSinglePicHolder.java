/*
 * Binds one feed post with a single picture or a video into a recycler row holder. The constructor
 * inflates the layout, looks up the child views once and applies ripple backgrounds. setData is
 * then called for each post shown in the holder. It fills the texts, chooses the picture or video
 * mode from whether the post has an image list, and wires the click listeners. Like and comment
 * taps go to the supplied ActiveListListener. Taps on the media open either the video player or
 * the picture pager.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ImageSource;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoPlayActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reused across posts, so setData rewrites every view and listener on each bind.
 */
public class NewsItemSinglePicHolder extends DataWithPositionHolder<NewsItem> {
    private TextView tv_name, tv_content, tv_time, txt_time;
    private AvatarView iv_head;
    private ImageView iv_content;
    private Context mContext;
    private ImageView iv_zan;
    private TextView tv_zan;
    private ImageView img_sex;
    private LinearLayout ll_zan;
    private RelativeLayout rl_item;
    private ActiveListListener<NewsItem> mActiveListListener;
    /**
     * When set to 1, tapping the avatar does nothing; any other value opens the member's page.
     */
    private int mFlag;
    private ImageView img_bofang;
    /**
     * Set on each bind and read later by the media click listener, so a tap acts on the mode of
     * the most recent bind.
     */
    private boolean isVideo;

    /**
     * The super call inflates item_star_new_single_pic, so the view lookups below depend on that
     * layout's ids.
     */
    public NewsItemSinglePicHolder(final Context context, ViewGroup parent, ActiveListListener activeListListener, int flag) {
        super(parent, R.layout.item_star_new_single_pic);
        this.mContext = context;
        this.mFlag = flag;
        tv_name = (TextView) $(R.id.tv_name);
        iv_head = (AvatarView) $(R.id.iv_head);
        tv_time = (TextView) $(R.id.tv_time);
        txt_time = (TextView) $(R.id.txt_time);
        tv_content = (TextView) $(R.id.tv_content);
        tv_zan = (TextView) $(R.id.tv_zan);
        iv_zan = (ImageView) $(R.id.iv_zan);
        img_sex = (ImageView) $(R.id.iv_sex);
        ll_zan = (LinearLayout) $(R.id.ll_zan);
        rl_item = (RelativeLayout) $(R.id.rl_item);
        img_bofang = (ImageView) $(R.id.iv_bofang);
        this.mActiveListListener = activeListListener;
        RippleUtil.setRippleBackground(new View[]{ll_zan, rl_item});
        iv_content = (ImageView) $(R.id.iv_content);
    }

    /**
     * 打开图片查看器
     */
    protected void imageBrower(int position, ArrayList<String> imageUrls, ArrayList<String> names, ArrayList<String> times) {
        // Starts the picture pager with the URL list and the start index; the names and times
        // extras may be null, as setData passes them.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_names", names);
        intent.putExtra("image_times", times);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    @Override
    public void setData(final NewsItem newsItem, final int position) {
        // The member id argument is an empty string here.
        iv_head.setAvatarView(newsItem.getAvatalUrl(), newsItem.getMarkUrl(), "", newsItem.getSex());
        txt_time.setText(TimeUtils.formatTimeAgo(newsItem.getCreateTime()));
        if (TextUtils.isEmpty(newsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(newsItem.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(iv_head.getBiaoshiImg());
        }
        tv_name.setText(newsItem.getNickName());
        tv_time.setText(newsItem.getUnivertyName());
        // Gender is read from the post itself; any value other than "M" shows the girl icon.
        if ("M".equals(newsItem.getSex())) {//男
            img_sex.setImageResource(R.drawable.boy_blue);
        } else {
            img_sex.setImageResource(R.drawable.girl_red);
        }
        if (!TextUtils.isEmpty(newsItem.getContent())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(newsItem.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // Caps the label at "100+" only when the count exceeds 100.
        if (newsItem.getPraiseCount() > 100) {
            tv_zan.setText("赞 100+");
        } else {
            tv_zan.setText("赞 " + newsItem.getPraiseCount());
        }
        // On a 1080px-wide screen, bigSize is 720 and smallSize is 540.
        int bigSize = ScreenUtils.getScreenW() * 2 / 3;
        int smallSize = ScreenUtils.getScreenW() / 2;
        // A null image list marks the post as a video, which gets the play overlay and a square
        // smallSize frame.
        if (newsItem.getImages() == null) {// 视频
            img_bofang.setVisibility(View.VISIBLE);
            isVideo = true;
            // The bigSize values given to the constructor are replaced by smallSize on the next
            // two lines.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bigSize, bigSize);
            layoutParams.height = smallSize;
            layoutParams.width = smallSize;
            iv_content.setLayoutParams(layoutParams);
            // Shows a frame taken from the video URL, with a default image while loading and on
            // error.
            Glide.with(getContext()).load(newsItem.getVideoUrl() + "?vframe/jpg/offset/0/w/405/h/720").placeholder(R.drawable.img_morentu).fitCenter().error(R.drawable.img_morentu).into(iv_content);
        } else {// 图片
            img_bofang.setVisibility(View.GONE);
            // Picture mode needs at least one entry in the image list, because the first image is
            // read directly.
            String url = newsItem.getImages().get(0).getImageUrl();
            isVideo = false;
            // Cell size is a third of the screen less 100dp. On a 1080px screen at density 3 this
            // gives (1080 − 300) / 3 = 260px. The bitmap is still decoded at bigSize.
            int w = (ScreenUtils.getScreenW() - ScreenUtils.dp2px(100)) / 3;
            iv_content.getLayoutParams().width = w;
            iv_content.getLayoutParams().height = w;
            Glide.with(getContext()).load(url + "?imageView2/2/w/" + bigSize).override(bigSize, bigSize).placeholder(R.drawable.img_morentu).error(R.drawable.img_morentu).into(iv_content);
        }
        iv_zan.setImageResource(newsItem.isPraise() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the position stays current after
                // inserts or removals above this row.
                mActiveListListener.zan(-1, newsItem, getAdapterPosition(), iv_zan, tv_zan);
            }
        });
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row acts as the comment entry, receiving the post and its current
                // position.
                mActiveListListener.comment(-1, newsItem, getAdapterPosition());
            }
        });

        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video branch needs getVideoUrl; the picture branch needs a non-null image
                // list, which matches the mode chosen in setData.
                if (isVideo) {
                    VideoPlayActivity.gotoVideoPlayActivity(getContext(), newsItem.getVideoUrl(), "N", "", "", "", "", newsItem.getVideoPicUrl(), "", false);
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    List<ImageSource> images = newsItem.getImages();
                    for (int i = 0; i < images.size(); i++) {
                        urls.add(images.get(0).getImageUrl());
                    }
                    imageBrower(0, urls, null, null);
                }
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 suppresses navigation from the avatar.
                if (mFlag != 1) {
                    BlacklistActivity.gotoBlackListActivity(mContext, newsItem.getMemberId());
                }
            }
        });
    }
}
