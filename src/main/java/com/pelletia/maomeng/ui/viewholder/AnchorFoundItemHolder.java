/*
 * Binds one AnchorFound entry into a ranked row of the item_rank layout: the constructor looks up
 * the child views once and stores the click listener and two display flags, and setData refills
 * every view on each bind. isLevel chooses between a coloured "lv" badge and the university name,
 * and isFish chooses which gift icon is shown. setData also sets the avatar and its mark overlay,
 * the live-status icon and the rank marker, then rebinds the avatar and row clicks so they report
 * the current position to the adapter's listener.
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
import com.pelletia.maomeng.domain.bean.AnchorFound;
import com.pelletia.maomeng.ui.adpter.AnchorFoundListAdapter;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;

/**
 * 主播发现界面
 */
public class AnchorFoundItemHolder extends DataWithPositionHolder<AnchorFound> {
    private ImageView img_rank_num;
    private TextView txt_rank_num;
    private AvatarView view_avatar;
    private TextView txt_weight_add;
    private TextView txt_nickname;
    private TextView txt_club_name;
    private RelativeLayout rootView;
    private ImageView imgGiftKind;

    private AnchorFoundListAdapter.OnClickListener onClickListener;
    private boolean isFish;
    private boolean isLevel;
    private ImageView imgStatus;

    public AnchorFoundItemHolder(ViewGroup parent, AnchorFoundListAdapter.OnClickListener onClickListener, boolean isFish, boolean isLevel) {
        super(parent, R.layout.item_rank);
        img_rank_num = $(R.id.img_rank_num);
        txt_rank_num = $(R.id.txt_rank_num);
        view_avatar = $(R.id.view_avatar);
        txt_weight_add = $(R.id.txt_weight_add);
        txt_nickname = $(R.id.txt_nickname);
        txt_club_name = $(R.id.txt_club_name);
        rootView = $(R.id.rootView);
        imgGiftKind = $(R.id.img_gift_kind);
        imgStatus = $(R.id.img_status);
        this.onClickListener = onClickListener;
        this.isFish = isFish;
        this.isLevel = isLevel;
        // The ripple is applied once here rather than in setData, because the same root view is
        // reused for every row this holder binds.
        RippleUtil.setRippleBackground(new View[]{rootView});
    }

    @Override
    public void setData(final AnchorFound data, final int position) {
        // The third argument is passed as an empty string here, unlike the audience holder, which
        // passes the member id.
        view_avatar.setAvatarView(data.getAvatarUrl(), data.getMarkUrl(), "");
        // Both visibility branches are needed because holders are recycled; a row without a mark
        // URL must hide an overlay left visible by an earlier row.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            // The fixed query suffix is appended to the mark URL, and the loaded bitmap is cropped
            // to a circle before it goes into the overlay image.
            Glide.with(getContext()).load(data.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(view_avatar.getBiaoshiImg());
        }

        // Each level range maps to a badge background; for example lv 45 gets corner_level_40_59,
        // and lv 120 still gets corner_level_80_99 because the last branch has no upper bound.
        // Levels below 1 match no branch, so the background stays as it was.
        if (isLevel) {
            txt_club_name.setText("lv" + data.getLv());
            int lv = data.getLv();
            if (lv >= 1 && lv <= 19) {
                txt_club_name.setBackgroundResource(R.drawable.corner_level_1_19);
            } else if (lv >= 20 && lv <= 39) {
                txt_club_name.setBackgroundResource(R.drawable.corner_level_20_39);
            } else if (lv >= 40 && lv <= 59) {
                txt_club_name.setBackgroundResource(R.drawable.corner_level_40_59);
            } else if (lv >= 60 && lv <= 79) {
                txt_club_name.setBackgroundResource(R.drawable.corner_level_60_79);
            } else if (lv >= 80) {
                txt_club_name.setBackgroundResource(R.drawable.corner_level_80_99);
            }
        } else {
            txt_club_name.setText(data.getUniversityName());
        }


        txt_weight_add.setText(data.getCat());
        txt_nickname.setText(data.getName());

        // Comparing from the literal handles a null status: "S" shows the off icon, and any other
        // value, including null, shows the on icon.
        if ("S".equals(data.getLiveStatus())) {
            imgStatus.setImageResource(R.drawable.icon_anchor_status_off);
        } else {
            imgStatus.setImageResource(R.drawable.icon_anchor_status_on);
        }

        // Positions 0 to 3 show a medal image and hide the number with INVISIBLE, so it still
        // holds its space. Later rows hide the image with GONE and show the 1-based rank; for
        // example position 4 shows "5".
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


        // The position is captured by the anonymous listener, so a new listener replaces the old
        // one on every bind to keep the reported position current.
        view_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onAvatarItemClick(v, position);
            }
        });

        // Unlike the avatar listener above, this one tolerates a null adapter listener, and clicks
        // then do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(v, position);
                }
            }
        });

        // The flag is fixed per holder at construction, so every row of one list shows the same
        // gift icon.
        if (isFish) {
            imgGiftKind.setImageResource(R.drawable.img_fish);
        } else {
            imgGiftKind.setImageResource(R.drawable.img_jifen);
        }
    }

}
