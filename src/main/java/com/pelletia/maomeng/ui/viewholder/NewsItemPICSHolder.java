/*
 * Binds a NewsItem with pictures into a recycled list row, laying its image URLs out in a GridView
 * beside the same avatar, name, time, content and like views as the no-picture row. The
 * constructor looks up the child views once. setData first calls initRecyclerView, which copies
 * the image URLs, sizes the grid from the screen width and installs a fresh NewsItemPicsAdapter.
 * It then sets the column count and fills the remaining views. A four-image post gets a two-by-two
 * square grid, and every other count a three-column grid. Like and row clicks go to the
 * ActiveListListener; an avatar click opens BlacklistActivity unless the flag is 1.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ImageSource;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.adpter.NewsItemPicsAdapter;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsItemPICSHolder extends BaseViewHolder<NewsItem> {
    private Context mContext;
    private Activity mActivity;
    private AvatarView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_zan;
    private TextView txt_time;
    private GridView rv_image_list;
    private LinearLayout ll_zan;
    private LinearLayout ll_item;
    private ImageView iv_zan;
    private ImageView img_sex;
    private ActiveListListener<NewsItem> mActiveListListener;
    /**
     * Rebuilt on every bind in initRecyclerView, so this initial empty list is replaced before any
     * adapter receives a list.
     */
    private List<String> picList = new ArrayList<>();
    private NewsItemPicsAdapter adapter;

    /**
     * When equal to 1 the avatar click does nothing; any other value opens BlacklistActivity for
     * the item's member.
     */
    private int mFlag;


    public NewsItemPICSHolder(Context context, ViewGroup parent, Activity activity, ActiveListListener listener, int flag) {
        super(parent, R.layout.item_star_new_multiple_pic);

        mContext = context;
        mFlag = flag;
        mActivity = activity;

        tv_name = $(R.id.tv_name);
        iv_head = $(R.id.iv_head);
        tv_time = $(R.id.tv_time);
        txt_time = $(R.id.txt_time);
        img_sex = $(R.id.iv_sex);
        tv_content = $(R.id.tv_content);
        tv_zan = $(R.id.tv_zan);
        rv_image_list = (GridView) $(R.id.rv_image_list);
        ll_zan = $(R.id.ll_zan);
        ll_item = $(R.id.ll_item);
        iv_zan = $(R.id.iv_zan);
        RippleUtil.setRippleBackground(new View[]{ll_zan, ll_item});

        mActiveListListener = listener;
    }

    /**
     * Copies only the URL of each image into a new list, sizes the grid, then attaches a new
     * adapter over that list. An empty image list gives zero rows and a grid of height 0.
     */
    protected void initRecyclerView(NewsItem newsItem) {
        picList = new ArrayList<>();
        for (int i = 0; i < newsItem.getImages().size(); i++) {
            picList.add(newsItem.getImages().get(i).getImageUrl());
        }
        // The number of grid rows, despite the name: size divided by 3, rounded up. Five images
        // give 1 + 1 = 2 rows, and six give exactly 2.
        int col = picList.size() / 3 + (picList.size() % 3 != 0 ? 1 : 0);
        // The available width is the screen width less 90dp. With 900 px available, each cell is
        // 900 / 3 = 300 px.
        int maxPicWidth = ScreenUtils.getScreenW() - ScreenUtils.dp2px(90);
        // Four images use a square two cells per side: 900 / 3 * 2 = 600 px wide and high. This
        // matches the two columns set in setData.
        if (picList.size() == 4) {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(maxPicWidth / 3 * 2, maxPicWidth / 3 * 2);
            params2.width = maxPicWidth / 3 * 2;
            params2.height = maxPicWidth / 3 * 2;
            params2.leftMargin = ScreenUtils.dp2px(53);
            rv_image_list.setLayoutParams(params2);
        } else {
            // Other counts use the full width and one cell height per row: 5 images at 900 px give
            // a grid 900 px wide and 2 * 300 = 600 px high.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(maxPicWidth, col * (maxPicWidth / 3));
            params2.width = maxPicWidth;
            params2.height = col * (maxPicWidth / 3);
            params2.leftMargin = ScreenUtils.dp2px(53);
            rv_image_list.setLayoutParams(params2);
        }

        adapter = new NewsItemPicsAdapter(mActivity, picList);
        rv_image_list.setAdapter(adapter);
    }


    @Override
    public void setData(final NewsItem newsItem) {
        // Must run before notifyDataSetChanged, since it creates the adapter that call uses. On
        // the first bind the adapter field is still null until this returns.
        initRecyclerView(newsItem);
        // The column choice mirrors the four-image test in initRecyclerView, so the two must agree
        // with the grid size set there.
        if (newsItem.getImages().size() == 4) {
            rv_image_list.setNumColumns(2);
        } else {
            rv_image_list.setNumColumns(3);
        }
        adapter.notifyDataSetChanged();
        txt_time.setText(TimeUtils.formatTimeAgo(Long.valueOf(newsItem.getCreateTime())));

        iv_head.setAvatarView(newsItem.getAvatalUrl(),
                newsItem.getMarkUrl(), "", newsItem.getSex());
        // Visibility is set in both branches because a recycled holder otherwise keeps the
        // previous item's mark state.
        if (TextUtils.isEmpty(newsItem.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(newsItem.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(iv_head.getBiaoshiImg());
        }
        tv_name.setText(newsItem.getNickName());

        tv_time.setText(newsItem.getUnivertyName());

        if (!TextUtils.isEmpty(newsItem.getContent())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(newsItem.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (newsItem.getPraiseCount() > 100) {
            tv_zan.setText("赞 100+");
        } else {
            tv_zan.setText("赞 " + newsItem.getPraiseCount());
        }
        iv_zan.setImageResource(
                newsItem.isPraise() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan);

        // Only exactly "M" selects boy_blue; any other value, null included, shows girl_red.
        if ("M".equals(newsItem.getSex())) {
            img_sex.setImageResource(R.drawable.boy_blue);
        } else {
            img_sex.setImageResource(R.drawable.girl_red);
        }
        // Handlers are rebound per item so each captures the current newsItem. The position is
        // read at click time and may differ from the position at bind time.
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActiveListListener.zan(-1, newsItem, getAdapterPosition(), iv_zan, tv_zan);
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(-1, newsItem, getAdapterPosition());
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
