/*
 * Binds a ClubAnchor to one row of the club detail anchor list. The constructor inflates
 * item_club_detail_anchors and caches its child views. setData(clubAnchor, position) fills in the
 * avatar and mark badge, name, university, attend count and follow icon. Taps go to the
 * ClubAnchorsOnItemClcListener given at construction: the follow icon reports the anchor with its
 * row position, and the whole row reports only the anchor.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ClubAnchor;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class ClubAnchorsItemHolder extends DataWithPositionHolder<ClubAnchor> {
    /**
     * Can be null; each click handler checks it first, so with no listener the taps do nothing.
     */
    private ClubAnchorsOnItemClcListener mOnItemClickListener;
    private View itemV;
    private AvatarView img_anchor_avatar;
    private ImageView img_guanzhu;
    private TextView txt_anchor_nickname;
    private TextView txt_anchor_university;
    private TextView txt_renshu;

    public ClubAnchorsItemHolder(ViewGroup parent, ClubAnchorsOnItemClcListener onItemClickListener) {
        super(parent, R.layout.item_club_detail_anchors);
        this.mOnItemClickListener = onItemClickListener;
        itemV = $(R.id.itemV);
        img_anchor_avatar = $(R.id.img_anchor_avatar);
        img_guanzhu = $(R.id.img_guanzhu);
        txt_anchor_nickname = $(R.id.txt_anchor_nickname);
        txt_anchor_university = $(R.id.txt_anchor_university);
        txt_renshu = $(R.id.txt_renshu);
    }

    @Override
    public void setData(final ClubAnchor clubAnchor,final int position) {
        img_anchor_avatar.setAvatarView(clubAnchor.getAnchorAvatar(),clubAnchor.getMarkUrl(),clubAnchor.getAnchorId());
        // Both branches set the badge visibility, because a recycled row keeps whatever visibility
        // it had for its previous item.
        if (TextUtils.isEmpty(clubAnchor.getMarkUrl())) {
            img_anchor_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_anchor_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            // Appends a fixed query string to the mark URL and crops the image to a circle before
            // showing it in the badge view.
            Glide.with(getContext())
                    .load(clubAnchor.getMarkUrl()+"?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_anchor_avatar.getBiaoshiImg());
        }
        txt_anchor_nickname.setText(clubAnchor.getAnchorName());
        txt_renshu.setText(String.valueOf(clubAnchor.getAttends()));
        txt_anchor_university.setText(clubAnchor.getUniversityName());
        if (clubAnchor.isAttend()) {
            img_guanzhu.setImageResource(R.drawable.icon_queding);
        } else {
            img_guanzhu.setImageResource(R.drawable.guanzhu);
        }
        // Listeners are set again on every bind and capture this bind's final clubAnchor and
        // position, so a reused row view reports its current item rather than an earlier one.
        img_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.cancleFocus(clubAnchor,position);
                }
            }
        });
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(clubAnchor);
                }
            }
        });
    }

    public interface ClubAnchorsOnItemClcListener {
        void onItemClick(ClubAnchor item);
        void cancleFocus(ClubAnchor item,int position);
    }

}
