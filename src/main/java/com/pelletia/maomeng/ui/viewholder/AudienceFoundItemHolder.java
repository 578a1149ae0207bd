/*
 * Binds one AudienceRankItem into a ranked row of the item_audiencerank layout: the constructor
 * looks up the child views once, and setData fills them for each position. Each bind sets the
 * avatar and its optional circular mark overlay, the level badge, the sent amount and the name. It
 * then sets the rank marker, a medal image for the first four rows or a 1-based number after that.
 * The isFish flag given at construction picks the gift icon shown on every row.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.AudienceRankItem;
import com.pelletia.maomeng.ui.adpter.AudienceFoundListAdapter;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.utils.RippleUtil;

public class AudienceFoundItemHolder extends DataWithPositionHolder<AudienceRankItem> {
    private ImageView img_rank_num;
    private TextView txt_rank_num;
    private AvatarView img_avatar;
    private TextView txt_weight_add;
    private TextView txt_nickname;
    private LevelTextView txt_club_name;
    private RelativeLayout rootView;
    private ImageView img_anchor;
    private ImageView imgGiftKind;

    private AudienceFoundListAdapter.OnClickListener onClickListener;
    private boolean isFish;

    public AudienceFoundItemHolder(ViewGroup parent, AudienceFoundListAdapter.OnClickListener onClickListener, boolean isFish) {
        super(parent, R.layout.item_audiencerank);

        img_rank_num = $(R.id.img_rank_num);
        txt_rank_num = $(R.id.txt_rank_num);
        img_avatar = $(R.id.view_avatar);
        txt_weight_add = $(R.id.txt_weight_add);
        txt_nickname = $(R.id.txt_nickname);
        txt_club_name = $(R.id.txt_club_name);
        rootView = $(R.id.rootView);
        imgGiftKind = $(R.id.img_gift_kind);
        this.onClickListener = onClickListener;
        this.isFish = isFish;

        // The ripple background is set once per holder, since the root view is reused across
        // binds.
        RippleUtil.setRippleBackground(new View[]{rootView});
    }

    @Override
    public void setData(AudienceRankItem data, final int position) {
        // Unlike the anchor row, the member id is passed as the avatar's third argument.
        img_avatar.setAvatarView(data.getAvatarUrl(), data.getMarkUrl(), data.getMemberId());
        // The overlay is shown or hidden on every bind so a recycled row does not keep a mark from
        // the previous item.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            img_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(img_avatar.getBiaoshiImg());
        }
        // The badge is made visible on each bind, so it shows even if the view was hidden earlier.
        txt_club_name.setVisibility(View.VISIBLE);
        // The numeric level is converted to a string for LevelTextView; for example level 7
        // becomes "7".
        txt_club_name.setLevelStr(String.valueOf(data.getLv()));
        txt_weight_add.setText(data.getSendNum());
        txt_nickname.setText(data.getName());


        // The first four positions use medal images and keep the number view's space with
        // INVISIBLE. Later rows collapse the image with GONE and show position + 1, so position 9
        // reads "10".
        if (position == 0) {
            img_rank_num.setVisibility(View.VISIBLE);
            txt_rank_num.setVisibility(View.INVISIBLE);
            img_rank_num.setImageResource(R.drawable.img_no1);
        } else if (position == 1) {
            img_rank_num.setVisibility(View.VISIBLE);
            txt_rank_num.setVisibility(View.INVISIBLE);
            img_rank_num.setImageResource(R.drawable.img_no2);
        } else if (position == 2) {
            img_rank_num.setVisibility(View.VISIBLE);
            txt_rank_num.setVisibility(View.INVISIBLE);
            img_rank_num.setImageResource(R.drawable.img_no3);
        } else if (position == 3) {
            img_rank_num.setVisibility(View.VISIBLE);
            txt_rank_num.setVisibility(View.INVISIBLE);
            img_rank_num.setImageResource(R.drawable.img_no4);
        } else {
            img_rank_num.setVisibility(View.GONE);
            txt_rank_num.setVisibility(View.VISIBLE);
            txt_rank_num.setText(String.valueOf(position + 1));
        }

        // The gift icon depends only on the constructor flag, not on the row data.
        if (isFish) {
            imgGiftKind.setImageResource(R.drawable.img_fish);
        } else {
            imgGiftKind.setImageResource(R.drawable.img_jifen);
        }

    }
}
