/*
 * Renders one category row: a title, a coloured divider line, a "more" link and up to three room
 * cards. Each card has a square cover, an anchor name, a viewer count and a live-status badge. The
 * constructor collects the three slots of each widget kind into parallel lists indexed 0 to 2 and
 * sizes the covers once. setData then fills the header and passes the room list to bindData, which
 * fills the first slots and blanks the rest. Taps on the cards and the more link go through this
 * holder's onClick to the adapter's listener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ShowInterest;
import com.pelletia.maomeng.ui.adpter.ShowInterestAdpter;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ShowInterestHolder extends BaseViewHolder<ShowInterest> implements View.OnClickListener {

    /**
     * Each of these lists holds three views in slot order first, second, third, and bindData
     * relies on index i of every list belonging to the same card.
     */
    List<ImageView> listCover = new ArrayList<>();
    List<TextView> listName = new ArrayList<>();
    List<TextView> listNumbers = new ArrayList<>();
    List<TextView> listStatus = new ArrayList<>();
    List<RelativeLayout> listMsg = new ArrayList<>();
    List<CardView> lisCardViews = new ArrayList<>();
    TextView tvTitle;
    TextView tvMore;
    View line;
    /**
     * Adapter callback; onClick ignores every tap while it is null.
     */
    private ShowInterestAdpter.OnClickListener onClickListener;

    public ShowInterestHolder(ViewGroup parent, ShowInterestAdpter.OnClickListener onClickListener) {
        super(parent, R.layout.item_recycler_live_interest);
        this.onClickListener = onClickListener;
        // The order of the adds sets the slot index, so img_first is slot 0, and bindData uses the
        // same index into the room list.
        listCover.add((ImageView) $(R.id.img_first));
        listCover.add((ImageView) $(R.id.img_second));
        listCover.add((ImageView) $(R.id.img_third));
        listName.add((TextView) $(R.id.tv_name1));
        listName.add((TextView) $(R.id.tv_name2));
        listName.add((TextView) $(R.id.tv_name3));
        listNumbers.add((TextView) $(R.id.tv_numbers));
        listNumbers.add((TextView) $(R.id.tv_numbers2));
        listNumbers.add((TextView) $(R.id.tv_numbers3));
        listMsg.add((RelativeLayout) $(R.id.rl_msg1));
        listMsg.add((RelativeLayout) $(R.id.rl_msg2));
        listMsg.add((RelativeLayout) $(R.id.rl_msg3));
        listStatus.add((TextView) $(R.id.txt_live_status_first));
        listStatus.add((TextView) $(R.id.txt_live_status_second));
        listStatus.add((TextView) $(R.id.txt_live_status_third));
        lisCardViews.add((CardView) $(R.id.card_first));
        lisCardViews.add((CardView) $(R.id.card_second));
        lisCardViews.add((CardView) $(R.id.card_third));
        tvTitle = $(R.id.tv_title);
        tvMore = $(R.id.tv_more);
        line = $(R.id.view_line1);
        // Runs last because initWidth reads listCover entries 0 to 2, which must already be added.
        initWidth();
    }

    /**
     * Expects size from 0 to 3 to match the three slots. Slots below size get room data, and the
     * rest are reset to placeholders.
     */
    private void bindData(int size, ShowInterest showInterest) {
        for (int index = 0; index < size; index++) {

            // The query suffix asks the image host for a 200x200 version of the cover, and both
            // the placeholder and the error image are the default picture.
            Glide.with(getContext()).load(showInterest.getCatagoryRooms().get(index).liveSquareCover + "?imageView2/2/w/200/h/200")
                    .fitCenter().error(R.drawable.img_morentu)
                    .placeholder(R.drawable.img_morentu).into(listCover.get(index));


            listName.get(index).setText(showInterest.getCatagoryRooms().get(index).anchorName);
            // A viewer count that DeviceUtils.isDouble accepts is truncated to an int, so "12.7"
            // shows "12"; any other text is shown unchanged.
            if (DeviceUtils.isDouble(showInterest.getCatagoryRooms().get(index).uv)) {
                int numbers = (int) Double.parseDouble(showInterest.getCatagoryRooms().get(index).uv);
                listNumbers.get(index).setText("" + numbers);
            } else {
                listNumbers.get(index).setText(showInterest.getCatagoryRooms().get(index).uv);
            }

            // Only the status "O" gets the live badge with the white background; every other
            // value, including null, shows the resting badge.
            if ("O".equals(showInterest.getCatagoryRooms().get(index).liveStatus)) {
                listStatus.get(index).setText("直播中");
                listStatus.get(index).setBackgroundResource(R.drawable.corner_live_status_white);
            } else {
                listStatus.get(index).setText("休息中");
                listStatus.get(index).setBackgroundResource(R.drawable.corner_live_status_gray);
            }
            // Only filled slots get this holder as click listener; the second loop removes it from
            // empty slots so taps on placeholders report nothing.
            lisCardViews.get(index).setOnClickListener(this);
            listMsg.get(index).setVisibility(View.VISIBLE);
            listStatus.get(index).setVisibility(View.VISIBLE);
            listNumbers.get(index).setVisibility(View.VISIBLE);
        }
        // Resets the unused slots from size up to 2. For example, with one room, slots 1 and 2
        // hide their texts and show the default interest icon.
        for (int index = size; index < 3; index++) {
            listStatus.get(index).setVisibility(View.INVISIBLE);
            listMsg.get(index).setVisibility(View.INVISIBLE);
            listNumbers.get(index).setVisibility(View.INVISIBLE);
            listCover.get(index).setImageResource(R.drawable.icon_moren_interest);
            lisCardViews.get(index).setOnClickListener(null);
        }
    }

    /**
     * Makes each cover a square one third of the screen width, for example 360x360 on a 1080 px
     * screen. Integer division drops the remainder, so 1081 px also gives 360.
     */
    private void initWidth() {
        // 获取屏幕分辨率宽度
        ScreenUtils2.initDisplayMetrics(itemView.getContext());
        int screenWidth = ScreenUtils2.getScreenWidth();
        ViewGroup.LayoutParams params1 = listCover.get(0).getLayoutParams();
        ViewGroup.LayoutParams params2 = listCover.get(1).getLayoutParams();
        ViewGroup.LayoutParams params3 = listCover.get(2).getLayoutParams();
        // 每张封面为屏幕宽度的三分之一的正方形
        params1.width = screenWidth / 3;
        params1.height = screenWidth / 3;

        params2.width = screenWidth / 3;
        params2.height = screenWidth / 3;

        params3.width = screenWidth / 3;
        params3.height = screenWidth / 3;
        // 将图片设置为新的尺寸
        listCover.get(0).setLayoutParams(params1);
        listCover.get(1).setLayoutParams(params2);
        listCover.get(2).setLayoutParams(params3);
    }

    /**
     * Dispatches by view id. The three card ids map to slot indexes 0, 1 and 2, in the same order
     * as lisCardViews, and getAdapterPosition identifies the row.
     */
    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            switch (view.getId()) {
                case R.id.tv_more:
                    onClickListener.onMoreClick(tvMore, getAdapterPosition());
                    break;
                case R.id.card_first:
                    onClickListener.onCoverClick(view, getAdapterPosition(), 0);
                    break;
                case R.id.card_second:
                    onClickListener.onCoverClick(view, getAdapterPosition(), 1);
                    break;
                case R.id.card_third:
                    onClickListener.onCoverClick(view, getAdapterPosition(), 2);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setData(ShowInterest showInterest) {
        super.setData(showInterest);
        // The more link is clickable on every bound row; cards get their listeners in bindData.
        tvMore.setOnClickListener(this);
        tvTitle.setText(showInterest.getCatagoryName());
        // An empty or null colour falls back to black. An unparsable colour is only logged, and
        // the line keeps whatever colour the recycled view already had.
        if (TextUtils.isEmpty(showInterest.getCatagoryColor())) {
            line.setBackgroundColor(getContext().getResources().getColor(R.color.black));
        } else {
            try {
                line.setBackgroundColor(Color.parseColor(showInterest.getCatagoryColor()));
            } catch (Exception e) {
                LogUtils.error("解析颜色出错");
            }
        }
        // The room count decides how many card slots bindData fills.
        bindData(showInterest.getCatagoryRooms().size(), showInterest);
    }
}
