/*
 * Supplies an item view for a TurRecyclerArrayAdapter that shows one fixed NewsItem without
 * pictures. onCreateView inflates the layout and caches its child views in fields, and onBindView
 * then fills them, so onCreateView has to run first or every field is still null. Both like
 * drawables are loaded and sized in the constructor, then swapped on the count view according to
 * isPraise. Clicks on the count are passed to the ZanCallBack with the item and that view. The sex
 * icon comes from the string given to the constructor rather than from the item.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.List;

public class NewsItemNoPicItemView implements TurRecyclerArrayAdapter.ItemView {
    private TextView tv_name;
    private AvatarView iv_head;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_comment;
    private TextView txt_time;
    private TextView digg_num;
    private Context mContext;
    private Drawable drawable;
    private Drawable drawableZan, drawableRedZan;

    /**
     * The single item this view renders. It is fixed at construction, so each onBindView redraws
     * the same data.
     */
    private NewsItem mNewsItem;

    List<DynamicRank> mDynamicRank;

    private String genter;
    private View rootView;
    private ZanCallBack mZanCallBack;

    //点赞回调
    public interface ZanCallBack {
        /**
         * Called with the item and the count TextView that displays its like state.
         */
        void zan(NewsItem newsItem, TextView digg_num);
    }

    public NewsItemNoPicItemView(NewsItem newsItem, List<DynamicRank> dynamicRank, Context context, ZanCallBack zanCallBack, String senter) {
        mContext = context;
        mNewsItem = newsItem;
        this.mDynamicRank = dynamicRank;
        mZanCallBack = zanCallBack;
        // The sex code used for the name icon is this constructor argument, not
        // mNewsItem.getSex().
        genter = senter;
        //点赞
        drawableZan = mContext.getResources().getDrawable(R.drawable.icon_dazan);
        drawableRedZan = mContext.getResources().getDrawable(R.drawable.icon_dazan_red);

        // setCompoundDrawables draws a drawable within its existing bounds, so each like icon is
        // sized here to its minimum width and height. Unset bounds are empty, and the icon would
        // not appear.
        drawableZan.setBounds(0, 0, drawableZan.getMinimumWidth(), drawableZan.getMinimumHeight());
        drawableRedZan.setBounds(0, 0, drawableRedZan.getMinimumWidth(), drawableRedZan.getMinimumHeight());
    }

    /**
     * Looks up a view inside rootView and casts it to the type the caller assigns it to. It needs
     * onCreateView to have set rootView first, and a mismatched type fails with ClassCastException
     * at the assignment.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onBindView(View headerView) {
        iv_head.setAvatarView(mNewsItem.getAvatalUrl(), mNewsItem.getMarkUrl(), mNewsItem.getMemberId(), mNewsItem.getSex());
        txt_time.setText(TimeUtils.formatTimeAgo(Long.valueOf(mNewsItem.getCreateTime())));
        if (TextUtils.isEmpty(mNewsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mNewsItem.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)}).into(iv_head.getBiaoshiImg());
        }
        tv_name.setText(mNewsItem.getNickName());
        // Only exactly "M" selects the boy icon; anything else, null included, falls to girl_red.
        // A new drawable is fetched and sized on each bind and placed to the right of the name.
        if ("M".equals(genter)) {
            //男
            drawable = mContext.getResources().getDrawable(R.drawable.boy_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            //女
            drawable = mContext.getResources().getDrawable(R.drawable.girl_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
        }
        tv_time.setText(mNewsItem.getUnivertyName());
        tv_content.setText(mNewsItem.getContent());
        if (TextUtils.isEmpty(mNewsItem.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_comment.setText("评论(" + mNewsItem.getCommentCount() + ")");
        // Same cap as the holders: 150 likes shows 赞 100+, and 100 likes shows 赞 100.
        if (mNewsItem.getPraiseCount() > 100) {
            digg_num.setText("赞 " + "100+");
        } else {
            digg_num.setText("赞 " + mNewsItem.getPraiseCount());
        }
        // Picks the red or the plain pre-sized drawable by isPraise and puts it on the left of the
        // count text.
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
        // Inflated with attachToRoot false, so the adapter, not this call, adds the view to the
        // parent.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_star_no_pic, parent, false);
        tv_name = $(R.id.tv_name);
        iv_head = $(R.id.iv_head);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        tv_comment = $(R.id.tv_comment);
        txt_time = $(R.id.txt_time);
        digg_num = $(R.id.digg_num);
        RippleUtil.setRippleBackground(new View[]{digg_num});
        return rootView;
    }
}
