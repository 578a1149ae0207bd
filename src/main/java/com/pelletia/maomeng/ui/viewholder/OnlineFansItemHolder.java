/*
 * Binds one member into a vertical ranking of online fans: avatar with an optional mark badge,
 * nickname, rank number, rank icon and contribution. The rank comes entirely from the list
 * position, so the list must already be sorted with the top contributor at position 0. The
 * listener interface declared here is also used by the horizontal version of this row.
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
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class OnlineFansItemHolder extends DataWithPositionHolder<Member> {

    public AvatarView iv_head;
    public TextView txt_maoliang;
    public ImageView img_contribution_rank;
    public TextView txt_nickname;
    public TextView text_contribution_rank;

    private OnlineFansOnItemClcListener mOnItemClickListener;

    /**
     * Reports a member by id string.
     */
    public interface OnlineFansOnItemClcListener {
        void onItemClick(String id);
    }

    public OnlineFansItemHolder(ViewGroup viewGroup, OnlineFansOnItemClcListener mOnItemClickListener) {
        super(viewGroup, R.layout.item_online_fans);

        iv_head =(AvatarView) $(R.id.iv_head);
        txt_maoliang = (TextView) $(R.id.txt_maoliang);
        img_contribution_rank = (ImageView) $(R.id.img_contribution_rank);
        text_contribution_rank = (TextView) $(R.id.text_contribution_rank);
        txt_nickname = (TextView) $(R.id.txt_nickname);
        this.mOnItemClickListener = mOnItemClickListener;

    }

    @Override
    public void setData(final Member data, final int position) {


        // AvatarView is given the avatar, mark URL, member id and sex; the badge below is then
        // shown or hidden separately.
        iv_head.setAvatarView(data.getMemberAvatar(), data.getMarkUrl(), data.getMemberId(), data.getSex());

        // An empty or null mark URL hides the badge with GONE; a non-empty one sets VISIBLE again
        // so an earlier GONE does not persist.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            // Appends a fixed query with width and height 200 to the mark URL and crops the result
            // to a circle.
            Glide.with(getContext())
                    .load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(iv_head.getBiaoshiImg());
        }

        txt_nickname.setText(data.getMemberName());
        // Position is zero-based, so position 0 shows "1".
        text_contribution_rank.setText(String.valueOf(position + 1));
        // The first three positions get their own icons (img_diyi, img_dier, img_disan); from
        // position 3 on every row shares img_lanse.
        if (position == 0) {
            img_contribution_rank.setImageResource(R.drawable.img_diyi);
        } else if (position == 1) {
            img_contribution_rank.setImageResource(R.drawable.img_dier);
        } else if (position == 2) {
            img_contribution_rank.setImageResource(R.drawable.img_disan);
        } else {
            img_contribution_rank.setImageResource(R.drawable.img_lanse);
        }

        // Shows the member's contribution after the "贡献:" label.
        txt_maoliang.setText("贡献:" + data.getCatInfo());

    }

}
