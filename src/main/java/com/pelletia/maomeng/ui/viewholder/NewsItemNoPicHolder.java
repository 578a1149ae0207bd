/*
 * Binds one NewsItem without pictures into a recycled list row. The constructor inflates the row
 * layout, looks up its child views once, and stores the context, flag and listener. setData then
 * fills those views for each item: the avatar and optional mark image, the name, the
 * getUnivertyName text, the relative time, the content and the like count, and it attaches click
 * handlers. Like and row clicks go to the ActiveListListener with the position read at click time.
 * An avatar click opens BlacklistActivity unless the flag is 1.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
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
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.TimeUtils;

public class NewsItemNoPicHolder extends BaseViewHolder<NewsItem> {
    private Context mContext;
    private AvatarView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_zan;
    private TextView txt_time;
    private ImageView iv_zan;
    private LinearLayout ll_zan;
    private RelativeLayout rl_item;
    private ImageView img_sex;
    private ActiveListListener<NewsItem> mActiveListListener;

    /**
     * Set once in the constructor. When it equals 1 the avatar click does nothing; any other value
     * makes the click open BlacklistActivity.
     */
    private int mFlag;

    public NewsItemNoPicHolder(Context context, ViewGroup parent, ActiveListListener listener, int flag) {
        super(parent, R.layout.item_star_no_pic);
        mContext = context;
        mFlag = flag;

        tv_name = $(R.id.tv_name);
        iv_head = $(R.id.iv_head);
        img_sex = $(R.id.iv_sex);
        tv_time = $(R.id.tv_time);
        txt_time = $(R.id.txt_time);
        tv_content = $(R.id.tv_content);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        ll_zan = $(R.id.ll_zan);
        rl_item = $(R.id.rl_item);
        // Ripple backgrounds are applied once per holder here, so setData does not repeat them on
        // each rebind.
        RippleUtil.setRippleBackground(new View[]{ll_zan, rl_item});
        mActiveListListener = listener;
    }

    @Override
    public void setData(final NewsItem newsItem) {
        iv_head.setAvatarView(newsItem.getAvatalUrl(),
                newsItem.getMarkUrl(), "", newsItem.getSex());
        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left. Without the GONE branch, an item with no mark URL would still show the last item's
        // mark.
        if (TextUtils.isEmpty(newsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            // The mark URL gets a fixed query suffix appended, and the image is cropped to a
            // circle before going into the avatar's mark view.
            Glide.with(getContext())
                    .load(newsItem.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(iv_head.getBiaoshiImg());
        }
        tv_name.setText(newsItem.getNickName());
        tv_time.setText(newsItem.getUnivertyName());
        txt_time.setText(TimeUtils.formatTimeAgo(Long.valueOf(newsItem.getCreateTime())));
        if (!TextUtils.isEmpty(newsItem.getContent())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(newsItem.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // Counts above 100 are capped in the label: 250 likes shows 赞 100+, while exactly 100
        // shows 赞 100.
        if (newsItem.getPraiseCount() > 100) {
            tv_zan.setText("赞 100+");
        } else {
            tv_zan.setText("赞 " + newsItem.getPraiseCount());
        }
        iv_zan.setImageResource(
                newsItem.isPraise() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan);

        // Any sex value other than exactly "M", including null, gets the girl_red icon.
        if ("M".equals(newsItem.getSex())) {
            img_sex.setImageResource(R.drawable.boy_blue);
        } else {
            img_sex.setImageResource(R.drawable.girl_red);
        }

        // Listeners are reassigned on every bind so that each closure captures the current
        // newsItem, not the item this recycled holder showed before.
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the click happens, not at bind time, so it
                // reflects moves made after binding. The icon and count views are handed to the
                // listener along with the item.
                mActiveListListener.zan(-1, newsItem,getAdapterPosition(),iv_zan,tv_zan);
            }
        });

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(-1, newsItem,getAdapterPosition());
            }
        });

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mFlag != 1) {
                    BlacklistActivity.gotoBlackListActivity(mContext, newsItem.getMemberId());
                }
            }
        });
    }
}
