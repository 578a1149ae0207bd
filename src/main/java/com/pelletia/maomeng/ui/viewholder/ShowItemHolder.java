/*
 * Binds a single room to a full-width card showing a badge image, an avatar with an optional mark,
 * the name, the school, the viewer count, a square cover, and either the live title or how long
 * ago the stream stopped. The constructor looks up the views, gives the card a ripple background
 * and makes the cover area a square as wide as the screen. setData fills every view and attaches
 * new click listeners bound to the current Room. Taps on the card go to the item listener, and
 * taps on the subscribe icon go to the subscribe listener with the adapter position. Taps on the
 * avatar open BlacklistActivity for the anchor.
 */
package com.pelletia.maomeng.ui.viewholder;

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
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TimeUtils;

public class ShowItemHolder extends BaseViewHolder<Room> {

    private RelativeLayout rlayout_cover;//图片布局
    private View itemV;//内容布局
    private AvatarView iv_head;//头像控件
    private ImageView iv_right_dingyue;//右侧订阅
    private TextView tv_name;//昵称
    private TextView tv_club;//学校名称
    private ImageView img_cover;//封面
    private TextView txt_live_status;//直播状态
    private TextView txt_time;//开播时间
    private TextView txt_title_state;//直播状态提示
    private TextView txt_people_num;//人数
    private ImageView imgRenshu;//人数图标
    private ImageView img_vip;//加V
    private ShowOnItemClcListener mOnItemClickListener;//item 监听
    private DingYueClcListener mDingYueClcListener;//订阅 监听

    ScreenUtils2 screenUtils;

    public ShowItemHolder(ViewGroup parent, ShowOnItemClcListener mOnItemClickListener, DingYueClcListener mDingYueClcListener) {
        super(parent, R.layout.item_show);

        this.rlayout_cover = $(R.id.rlayout_cover);
        this.itemV = $(R.id.cv_item);
        this.iv_head = $(R.id.iv_head);
        this.iv_right_dingyue = $(R.id.iv_right_dingyue);
        this.tv_name = $(R.id.tv_name);
        this.tv_club = $(R.id.tv_club);
        this.img_cover = $(R.id.img_cover);
        this.txt_live_status = $(R.id.txt_live_status);
        this.txt_time = $(R.id.txt_time);
        this.txt_title_state = $(R.id.txt_title_state);
        this.txt_people_num = $(R.id.txt_people_num);
        this.imgRenshu = $(R.id.img_renshu);
        this.img_vip = $(R.id.img_vip);
        this.mOnItemClickListener = mOnItemClickListener;
        this.mDingYueClcListener = mDingYueClcListener;
        RippleUtil.setRippleBackground(1, new View[]{itemV});

        ScreenUtils2.initDisplayMetrics(rlayout_cover.getContext());
        screenUtils = new ScreenUtils2();
        int screenWidth = ScreenUtils2.getScreenWidth();
        // The new LinearLayout.LayoutParams replace the existing params, with width and height
        // both equal to the screen width, so the cover area is a full-width square.
        rlayout_cover.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
    }

    /**
     * "S" counts as closed and "O" as open, so any other status is neither.
     */
    public boolean isClose(Room model) {
        return "S".equals(model.getLiveStatus());
    }

    public boolean isOpen(Room model) {
        return "O".equals(model.getLiveStatus());
    }

    @Override
    public void setData(final Room model) {

        // 是否加V
        Glide.with(getContext()).load(model.getAnchorUrl()).into(img_vip);

        // 头像
        iv_head.setAvatarView(model.getAnchorAvatar(), model.getMarkUrl(), model.getAnchorId());
        // With no mark URL the mark view is hidden. Otherwise it is loaded at 200x200 and cropped
        // to a circle.
        if (TextUtils.isEmpty(model.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(model.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(iv_head.getBiaoshiImg());
        }
        // The listeners are created again on each bind so that they capture this model and not one
        // from an earlier use of the recycled holder.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlacklistActivity.gotoBlackListActivity(getContext(), model.getAnchorId());
            }
        });

        // 订阅
        iv_right_dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call has no null check, so the holder must be built with a non-null
                // subscribe listener.
                mDingYueClcListener.onDingYueClick(model, iv_right_dingyue, getAdapterPosition());
            }
        });

        // 昵称
        tv_name.setText(model.getAnchorName());

        // 人数
        imgRenshu.setVisibility(View.VISIBLE);
        // Same truncation as elsewhere: a viewer count such as "12.7" shows "12", and text that is
        // not a number is shown as is.
        if (DeviceUtils.isDouble(model.getUv())) {
            int numbers = (int) Double.parseDouble(model.getUv());
            txt_people_num.setText("" + numbers);
        } else {
            txt_people_num.setText(model.getUv());
        }

        // 学校
        if (!TextUtils.isEmpty(model.getUniversityName())) {
            tv_club.setText(model.getUniversityName());
        } else {
            tv_club.setText("");
        }

        // 封面
        String cover = "";
        if (!TextUtils.isEmpty(model.getLiveSquareCover())) {
            cover = model.getLiveSquareCover();
        } else if (!TextUtils.isEmpty(model.getLiveCover())) {
            cover = model.getLiveCover();
        } else {
            cover = model.getAnchorAvatar();
        }
        Glide.with(getContext()).load(cover + "?imageView2/2/w/800/h/800")
                .placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head).into(img_cover);
        // 直播状态

        if (isOpen(model)) {
            // For an open room the stop time is hidden and the live badge and title are shown;
            // every other status takes the else branch.
            txt_time.setVisibility(View.INVISIBLE);
            txt_live_status.setVisibility(View.VISIBLE);
            txt_live_status.setText("直播中");
            txt_live_status.setBackgroundResource(R.drawable.corner_live_status_white);
            txt_title_state.setText(model.getLiveTitle());
        } else {
            txt_time.setVisibility(View.VISIBLE);
            txt_live_status.setVisibility(View.INVISIBLE);
            // The stop time is converted to text, formatted as a duration by TimeUtils, and given
            // the suffix saying how long ago the anchor was in the room.
            txt_time.setText(TimeUtils.formatSecondsDuration(String.valueOf(model.getHasStopTime())) + "之前在房间内");
            txt_title_state.setText("未开播...");
        }

        // item 点击事件
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the card do nothing when no item listener was passed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });
    }

    public interface ShowOnItemClcListener {
        void onItemClick(Room model);
    }

    public interface DingYueClcListener {
        void onDingYueClick(Room model, ImageView v, int pos);
    }

}
