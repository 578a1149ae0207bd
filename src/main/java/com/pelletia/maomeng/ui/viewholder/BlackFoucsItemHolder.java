/*
 * Binds one CollectAnchor into a row of the item_black_focus layout, showing the anchor's avatar
 * with an optional circular mark, a formatted count line, nickname, organisation and university.
 * The constructor looks up the views once and stores the listener, and setData refills the views
 * and rebinds two clicks on each bind. Tapping the row passes the whole item to the listener.
 * Tapping the avatar opens BlacklistActivity directly with the anchor id, without going through
 * the listener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.CollectAnchor;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class BlackFoucsItemHolder extends BaseViewHolder<CollectAnchor> {

    private View itemV;
    private AvatarView img_anchor_avatar;
    private TextView txt_cat_info;
    private TextView txt_anchor_nickname;
    private TextView txt_anchor_club;
    private TextView txt_anchor_university;
    private CollectAnchorOnItemClcListener mOnItemClickListener;

    public BlackFoucsItemHolder(ViewGroup parent, CollectAnchorOnItemClcListener onItemClcListener) {
        super(parent, R.layout.item_black_focus);
        itemV = $(R.id.itemV);
        img_anchor_avatar = $(R.id.img_anchor_avatar);
        txt_cat_info = $(R.id.txt_cat_info);
        txt_anchor_nickname = $(R.id.txt_anchor_nickname);
        txt_anchor_club = $(R.id.txt_anchor_club);
        txt_anchor_university = $(R.id.txt_anchor_university);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public void setData(final CollectAnchor data) {
        // The anchor id is passed as the avatar's third argument, alongside the avatar and mark
        // URLs.
        img_anchor_avatar.setAvatarView(data.getAnchorAvatar(), data.getMarkUrl(), data.getAnchorId());
        // Visibility is set in both branches because recycled rows may still show the previous
        // anchor's mark.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            img_anchor_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_anchor_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_anchor_avatar.getBiaoshiImg());
        }

        // The catInfo value is placed into the R.string.black_focus_cats format string rather than
        // shown raw.
        String str = String.format(getContext().getResources().getString(R.string.black_focus_cats), data.getCatInfo());
        txt_cat_info.setText(str);
        txt_anchor_nickname.setText(data.getAnchorName());
        txt_anchor_club.setText(data.getOrgName());
        txt_anchor_university.setText(data.getUniversityName());

        // A new listener is bound on each bind so the captured item matches the row. If no
        // listener was supplied, row taps do nothing.
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });

        // The avatar tap opens the blacklist screen itself with the anchor id; onClickAvatar on
        // the listener is not called here.
        img_anchor_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), data.getAnchorId());
            }
        });

    }

    /**
     * Callback type for row taps. Of its two methods, only onItemClick is called in this holder.
     */
    public interface CollectAnchorOnItemClcListener {
        void onItemClick(CollectAnchor collectAnchor);
        void onClickAvatar(CollectAnchor collectAnchor);
    }
}
