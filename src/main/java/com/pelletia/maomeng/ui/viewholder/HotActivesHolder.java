/*
 * Binds one activity card: sender avatar and name, club name, title, participant, like and comment
 * counts, plus an icon chosen by the activity's type code. The same type code decides which screen
 * a tap on the card opens, so the icon branches and the click branches in setData must stay in
 * step. A type matching none of V, P or A gets a fallback icon and opens the quiz screen. Taps on
 * the card require a logged-in user, while a tap on the avatar opens the blacklist screen for the
 * sender.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.RippleUtil;

public class HotActivesHolder extends DataWithPositionHolder<Object> {

    public static final int TOUPIAO = 654;
    public static final int JINCAI = 765;
    public static final int ZHAOPIANQIANG = 876;
    public static final int DEBATE = 345;

    private ImageView iv_head;
    private TextView txt_nickname;
    private TextView txt_club_name;
    private ImageView img_type;

    private TextView tv_title;

    private LinearLayout ll_renshu;
    private ImageView icon_renshu;
    private TextView txt_renshu;

    private LinearLayout ll_zan;
    private ImageView icon_zan;
    private TextView txt_zan;

    private LinearLayout ll_comment;
    private ImageView icon_comment;
    private TextView txt_comment;

    private LinearLayout rootView;

    public HotActivesHolder(ViewGroup parent) {
        super(parent, R.layout.active_item);
        iv_head = $(R.id.iv_head);
        txt_nickname = $(R.id.txt_nickname);
        txt_club_name = $(R.id.txt_club_name);
        img_type = $(R.id.img_type);
        tv_title = $(R.id.tv_title);
        ll_renshu = $(R.id.ll_renshu);
        icon_renshu = $(R.id.icon_renshu);
        txt_renshu = $(R.id.txt_renshu);
        ll_zan = $(R.id.ll_zan);
        icon_zan = $(R.id.icon_zan);
        txt_zan = $(R.id.txt_zan);
        ll_comment = $(R.id.ll_comment);
        icon_comment = $(R.id.icon_comment);
        txt_comment = $(R.id.txt_comment);
        rootView = $(R.id.rootView);
        // The ripple background is applied once here, not on each binding, because the same root
        // view is reused for every item bound into this holder.
        RippleUtil.setRippleBackground(2, rootView);
    }

    @Override
    public void setData(Object data, int position) {
        if (data instanceof ActiveItem) {
            final ActiveItem item = (ActiveItem) data;
            // The avatar URL gets a fixed query suffix with width and height 200 appended, is
            // cropped to a circle, and falls back to default_avatar if loading fails. A null URL
            // still yields a string starting with null.
            Glide.with(getContext()).load(item.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.default_avatar).into(iv_head);
            txt_nickname.setText(item.getSenderName());
            txt_club_name.setText(item.getOrgName());
            tv_title.setText(item.getActiveTitle());
            // Counts go through String.valueOf because setText with a bare int would be read as a
            // string resource id.
            txt_renshu.setText(String.valueOf(item.getActivePeopleCount()));
            // The like icon is set in both branches, so a recycled holder never keeps the previous
            // item's state.
            if (item.isPraise()) {
                icon_zan.setImageResource(R.drawable.btn_zan_on);
            } else {
                icon_zan.setImageResource(R.drawable.btn_zan_off);
            }
            txt_zan.setText(String.valueOf(item.getPraiseCount()));
            txt_comment.setText(String.valueOf(item.getCommentCount()));

            // Types V, P and A each get their own icon; anything else, including a null type,
            // falls through to the last icon.
            if ("V".equals(item.getType())) {
                img_type.setImageResource(R.drawable.fabu_liuxingtoupiao);
            } else if ("P".equals(item.getType())) {
                img_type.setImageResource(R.drawable.fabu_zhaopainqiang);
            } else if ("A".equals(item.getType())) {
                img_type.setImageResource(R.drawable.debatedetail);
            } else {
                img_type.setImageResource(R.drawable.fabu_zhaopainqiang1);
            }
            // Listeners are reassigned on each bind and the anonymous class captures this item, so
            // a recycled card always opens the activity it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when tapped; every branch passes the activity id with -1 as
                    // the third argument.
                    if (UserHelper.isLogin()) {
                        if ("V".equals(item.getType())) {
                            ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), item.getActiveId(), -1);
                        } else if ("P".equals(item.getType())) {
                            PhotoWallActivity.gotoPhotoWallActivity(getContext(), item.getActiveId(), -1);
                        } else if ("A".equals(item.getType())) {
                            DebateDetailActivity.gotoDebateDetailActivity(getContext(), item.getActiveId(), -1);
                        } else {
                            ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), item.getActiveId(), -1);

                        }
                    } else {
                        LoginActivity.gotoLoginActivity((Activity) getContext());
                    }

                }
            });

            // Unlike the card tap, no login check happens here; the sender id is passed straight
            // to the blacklist screen.
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //黑名单
                    BlacklistActivity.gotoBlackListActivity(getContext(), item.getSenderId());
                }
            });

        }
    }

}
