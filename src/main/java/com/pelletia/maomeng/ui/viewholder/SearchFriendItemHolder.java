/*
 * Binds a SearchFriend to a friend-search row. The row shows an avatar with an optional badge, the
 * nickname, a gender icon and a follow button whose label, icon and colour reflect the friend
 * status. The three button icons are loaded once in the constructor and reused on every bind.
 * Tapping the button reports the friend and the adapter position to the listener only while the
 * status is "N" or "NA", the states shown with the add-follow label.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.SearchFriend;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class SearchFriendItemHolder extends BaseViewHolder<SearchFriend> {


    private AvatarView view_avatar;
    private TextView tv_name;
    private ImageView img_gender;
    private TextView tv_focus;
    private View itemV;

    private GuanZhuClcListener mguanZhuClcListener;
    private Drawable drawable;
    private Drawable drawablefocused;
    private Drawable drawableNa;

    public SearchFriendItemHolder(ViewGroup parent, GuanZhuClcListener guanZhuClcListener) {
        super(parent, R.layout.item_recycler_search_friend);
        view_avatar = $(R.id.view_avatar);
        tv_name = $(R.id.tv_name);
        img_gender = $(R.id.img_gender);
        tv_focus = $(R.id.tv_focus);

        mguanZhuClcListener = guanZhuClcListener;

        // Each icon is loaded once per holder. setBounds is required because setCompoundDrawables,
        // unlike its WithIntrinsicBounds variant, uses the bounds already set on each drawable.
        drawable = getContext().getResources().getDrawable(R.drawable.icon_jiaguanzhu);
        drawablefocused = getContext().getResources().getDrawable(R.drawable.img_yiguanzhu_gary);
        drawableNa = getContext().getResources().getDrawable(R.drawable.icon_yihufen);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawablefocused.setBounds(0, 0, drawablefocused.getMinimumWidth(), drawablefocused.getMinimumHeight());
        drawableNa.setBounds(0, 0, drawableNa.getMinimumWidth(), drawableNa.getMinimumHeight());
    }

    @Override
    public void setData(final SearchFriend searchFriend) {
        view_avatar.setAvatarView(searchFriend.getAvatarUrl(), searchFriend.getMarkUrl(),searchFriend.getMemberId(),searchFriend.getSex());

        // Hides the badge when there is no mark URL. Otherwise it shows the badge and loads it as
        // a circle with the same resize query used for avatars.
        if (TextUtils.isEmpty(searchFriend.getMarkUrl())) {
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(searchFriend.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(view_avatar.getBiaoshiImg());
        }

        tv_name.setText(searchFriend.getNickname());
        // Only "W" and "M" set a gender icon. Any other value leaves the background from this
        // recycled row's previous bind.
        if ("W".equals(searchFriend.getSex())) {
            img_gender.setBackgroundResource(R.drawable.girl_red);
        } else if ("M".equals(searchFriend.getSex())) {
            img_gender.setBackgroundResource(R.drawable.boy_blue);
        }
        // "A" shows the mutual-follow state and "F" the followed state, both grey. "NA" or "N"
        // show the add-follow state in the theme colour. Any other status leaves the button as it
        // was last bound.
        if ("A".equals(searchFriend.getFriendStatus())) {
            tv_focus.setText("已互粉");
            tv_focus.setCompoundDrawables(null, drawableNa, null, null);
            tv_focus.setTextColor(Color.parseColor("#bababa"));
        } else if ("F".equals(searchFriend.getFriendStatus())) {
            tv_focus.setText("已关注");
            tv_focus.setCompoundDrawables(null, drawablefocused, null, null);
            tv_focus.setTextColor(Color.parseColor("#bababa"));
        } else if ("NA".equals(searchFriend.getFriendStatus()) || "N".equals(searchFriend.getFriendStatus())) {
            tv_focus.setText("加关注");
            tv_focus.setCompoundDrawables(null, drawable, null, null);
            tv_focus.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        }

        // The status is read again at click time from the same SearchFriend object, not from the
        // value seen at bind time.
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("N".equals(searchFriend.getFriendStatus()) || "NA".equals(searchFriend.getFriendStatus())) {
                    mguanZhuClcListener.onGuanzhuClick(searchFriend,getAdapterPosition());
                }
            }
        });
    }

    public interface GuanZhuClcListener {

        public void onGuanzhuClick(SearchFriend focusFriend, int position);
    }
}
