/*
 * Binds one club card with a circular logo, name, level and three counts, and makes the whole card
 * open that club's detail page. A logged-in user goes to ClubDetailActivity with the club's id;
 * anyone else is sent to the login screen.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.RippleUtil;

public class HotClubsHolder extends DataWithPositionHolder<Object> {

    private ImageView iv_head;
    private TextView txt_club_name;

    private TextView txt_club_level;

    private TextView txt_renshu;
    private TextView txt_huodong;
    private TextView txt_zhubo;
    RelativeLayout rootView;

    public HotClubsHolder(ViewGroup parent) {
        super(parent, R.layout.club_item);
        iv_head = $(R.id.iv_head);
        txt_club_name = $(R.id.txt_club_name);
        txt_club_level = $(R.id.txt_club_level);
        txt_renshu = $(R.id.txt_renshu);
        txt_huodong = $(R.id.txt_huodong);
        txt_zhubo = $(R.id.txt_zhubo);
        rootView = $(R.id.rootView);
        // The ripple is set once per holder because the same root view is reused for every club
        // bound into it.
        RippleUtil.setRippleBackground(2, rootView);
    }

    @Override
    public void setData(Object data, int position) {
        if (data instanceof HotClub) {
            final HotClub club = (HotClub) data;
            // The logo URL gets a 200 by 200 size suffix, is cropped to a circle, and shows
            // default_avatar if loading fails.
            Glide.with(getContext()).load(club.getOrgAvatar() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.default_avatar).into(iv_head);
            txt_club_name.setText(club.getOrgName());
            // The level is prefixed as text, so level 5 shows LV5. The counts below use
            // String.valueOf so that setText does not read them as resource ids.
            txt_club_level.setText("LV" + String.valueOf(club.getLevel()));
            txt_renshu.setText(String.valueOf(club.getPeopleCount()));
            txt_huodong.setText(String.valueOf(club.getActives()));
            txt_zhubo.setText(String.valueOf(club.getOrgAnchors()));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.isLogin()) {
                        // Both branches take the context from rootView, the inflated card, and the
                        // listener captures this club, so a recycled card opens the club it
                        // currently shows.
                        ClubDetailActivity.gotoClubDetailActivity(rootView.getContext(), club.getOrgId());
                    } else {
                        LoginActivity.gotoLoginActivity((Activity) rootView.getContext());
                    }
                }
            });
        }
    }
}
