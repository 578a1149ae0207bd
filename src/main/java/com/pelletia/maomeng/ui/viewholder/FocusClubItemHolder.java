/*
 * Binds one FocusClub into a card of item_club_focus: a circular club avatar, the title, four stat
 * texts and a follow toggle image. setData captures the club and its position in click handlers.
 * Taps on the follow image report both to cancleFocus, and taps elsewhere on the card report the
 * club to onItemClick. Both handlers do nothing when no listener was given.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.FocusClub;

public class FocusClubItemHolder extends DataWithPositionHolder<FocusClub> {
    private FocusClubOnItemClcListener mOnItemClickListener;
    private View itemV;
    private ImageView img_club_avatar;
    private TextView txt_club_title;
    private ImageView icon_renshu;
    private TextView txt_renshu;
    private ImageView icon_denji;
    private TextView txt_dengji;
    private ImageView icon_huodong;
    private TextView txt_huodong;
    private ImageView icon_zhubo;
    private TextView txt_zhubo;
    private ImageView img_guanzhu;

    public FocusClubItemHolder(ViewGroup parent, FocusClubOnItemClcListener listener) {
        super(parent, R.layout.item_club_focus);
        itemV = $(R.id.itemV);
        img_club_avatar = $(R.id.img_club_avatar);
        txt_club_title = $(R.id.txt_club_title);
        icon_renshu = $(R.id.icon_renshu);
        txt_renshu = $(R.id.txt_renshu);
        icon_denji = $(R.id.icon_denji);
        txt_dengji = $(R.id.txt_dengji);
        icon_huodong = $(R.id.icon_huodong);
        txt_huodong = $(R.id.txt_huodong);
        icon_zhubo = $(R.id.icon_zhubo);
        txt_zhubo = $(R.id.txt_zhubo);
        img_guanzhu = $(R.id.img_guanzhu);
        mOnItemClickListener = listener;


    }

    @Override
    public void setData(final FocusClub club, final int position) {
        // A fixed resize suffix is appended to the avatar URL and the image is cropped to a
        // circle; if the load fails, img_touxiang is shown instead.
        Glide.with(getContext())
                .load(club.getOrgAvatar()+"?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang)
                .into(img_club_avatar);
        txt_club_title.setText(club.getOrgName());
        txt_renshu.setText(club.getOrgMembers());
        txt_dengji.setText(club.getOrgLevels());
        txt_huodong.setText(club.getOrgActives());
        txt_zhubo.setText(club.getOrgAnchors());
        // Only an isFollow value of exactly 1 shows icon_queding; every other value shows guanzhu.
        if (club.getIsFollow()==1) {
            img_guanzhu.setImageResource(R.drawable.icon_queding);
        } else {
            img_guanzhu.setImageResource(R.drawable.guanzhu);
        }
        // The position is captured at bind time. The adapter must rebind after rows are inserted
        // or removed, or cancleFocus receives the index the row had when it was last bound.
        img_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.cancleFocus(club,position);
                }
            }
        });
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(club);
                }
            }
        });
    }

    /**
     * Callbacks for a club card. cancleFocus also receives the bind-time position, so the caller
     * can update that row.
     */
    public interface FocusClubOnItemClcListener {
         void cancleFocus(FocusClub club,int position);

        void onItemClick(FocusClub club);
    }
}
