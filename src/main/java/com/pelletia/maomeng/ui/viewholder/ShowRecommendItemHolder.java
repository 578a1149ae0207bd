/*
 * Binds one recommended room to a grid cell with a cover, the anchor name, the viewer count and a
 * live badge. The constructor sets the cover height from the screen width. setData picks a cover
 * URL, fills the texts and attaches a click listener that passes the bound model to the supplied
 * listener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RecommendRoom;
import com.pelletia.maomeng.utils.DeviceUtils;

/**
 * 推荐主播 item
 */

public class ShowRecommendItemHolder extends BaseViewHolder<RecommendRoom.DataEntity> {

    private View itemV;
    private ImageView img_show_recommend;
    private TextView text_show_title;
    private TextView text_show_peoplenum;
    private TextView txt_live_status;
    private ShowRecommendItemClcListener mOnItemClickListener;

    public ShowRecommendItemHolder(ViewGroup parent, ShowRecommendItemClcListener mOnItemClickListener) {
        super(parent, R.layout.item_show_recommend);
        this.itemV = $(R.id.cv_item);
        this.img_show_recommend = $(R.id.img_show_recommend);
        this.text_show_title = $(R.id.text_show_title);
        this.text_show_peoplenum = $(R.id.text_show_peoplenum);
        this.txt_live_status = $(R.id.txt_live_status);
        this.mOnItemClickListener = mOnItemClickListener;
        ScreenUtils.initScreen(getContext());
        // The height is one third of the screen width minus 6dp. For example, at 1080 px wide and
        // 6dp = 18 px, it is (1080 - 18) / 3 = 354 px. The width is left to the layout.
        int h = (ScreenUtils.getScreenW() - ScreenUtils.dp2px(6.0F)) / 3;
        ViewGroup.LayoutParams params = img_show_recommend.getLayoutParams();
        params.height = h;
        img_show_recommend.setLayoutParams(params);
    }

    @Override
    public void setData(final RecommendRoom.DataEntity model) {

        // Same fallback order as the full room card: square cover, then live cover, then avatar,
        // requested here at 200x200.
        String cover = "";
        if (!TextUtils.isEmpty(model.getLiveSquareCover())) {
            cover = model.getLiveSquareCover();
        } else if (!TextUtils.isEmpty(model.getLiveCover())) {
            cover = model.getLiveCover();
        } else {
            cover = model.getAnchorAvatar();
        }

        Glide.with(getContext()).load(cover + "?imageView2/2/w/200/h/200")
                .error(R.drawable.img_morentu)
                .placeholder(R.drawable.img_morentu).into(img_show_recommend);
        // 昵称
        text_show_title.setText(model.getAnchorName());

        // 人数
        if (DeviceUtils.isDouble(model.getUv())) {
            // A viewer count that DeviceUtils.isDouble accepts is truncated, so "5.9" shows "5".
            int numbers = (int) Double.parseDouble(model.getUv());
            text_show_peoplenum.setText("" + numbers);
        } else {
            text_show_peoplenum.setText(model.getUv());
        }

        // 直播状态
        if ("O".equals(model.getLiveStatus())) {
            // Only live rooms show the badge. For any other status the resting text and background
            // are set, but the view is GONE and takes no space.
            txt_live_status.setText("直播中");
            txt_live_status.setBackgroundResource(R.drawable.corner_live_status_gery);
            txt_live_status.setVisibility(View.VISIBLE);
        } else {
            txt_live_status.setText("休息中");
            txt_live_status.setBackgroundResource(R.drawable.corner_live_status_gray);
            txt_live_status.setVisibility(View.GONE);
        }

        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cell taps are ignored when no listener was passed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });
    }

    public interface ShowRecommendItemClcListener {
        void onItemClick(RecommendRoom.DataEntity model);
    }

}
