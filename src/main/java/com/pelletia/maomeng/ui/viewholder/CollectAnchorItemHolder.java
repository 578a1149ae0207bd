/*
 * Binds a CollectAnchor to one row of the collected-anchor list. The constructor inflates
 * item_collect_anchor and caches its views, and setData loads a circular avatar, shows the attend
 * count, name, organization and university, and wires two tap targets to the
 * CollectAnchorOnItemClcListener. It extends BaseViewHolder directly, so, unlike the positional
 * holders, it gets no row position.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.CollectAnchor;

public class CollectAnchorItemHolder extends BaseViewHolder<CollectAnchor> {
    private View itemV;
    private CollectAnchorOnItemClcListener mOnItemClickListener;
    private ImageView img_anchor_avatar;
    private TextView txt_people_num;
    private TextView txt_anchor_nickname;
    private TextView txt_anchor_club;
    private TextView txt_anchor_university;

    public CollectAnchorItemHolder(ViewGroup parent, CollectAnchorOnItemClcListener collectAnchorOnItemClcListener) {
        super(parent, R.layout.item_collect_anchor);
        this.mOnItemClickListener = collectAnchorOnItemClcListener;
        itemV = $(R.id.itemV);
        img_anchor_avatar = $(R.id.img_anchor_avatar);
        txt_people_num = $(R.id.txt_people_num);
        txt_anchor_nickname = $(R.id.txt_anchor_nickname);
        txt_anchor_club = $(R.id.txt_anchor_club);
        txt_anchor_university = $(R.id.txt_anchor_university);
    }

    @Override
    public void setData(final CollectAnchor anchor) {

        // Appends a fixed query string to the avatar URL and crops the image to a circle; if the
        // load fails, img_touxiang is shown instead.
        Glide.with(getContext())
                .load(anchor.getAnchorAvatar()+"?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.img_touxiang).into(img_anchor_avatar);
        // Shows the count as a plain number with no abbreviation.
        txt_people_num.setText(String.valueOf(anchor.getAttendPeopleCount()));
        txt_anchor_nickname.setText(anchor.getAnchorName());
        txt_anchor_club.setText(anchor.getOrgName());
        txt_anchor_university.setText(anchor.getUniversityName());

        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(anchor);
                }
            }
        });
        // The avatar has its own click listener, so a tap on it goes to onClickAvatar, while a tap
        // anywhere else on the row goes to onItemClick; both do nothing when the listener is null.
        img_anchor_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onClickAvatar(anchor);
                }
            }
        });
    }

    public interface CollectAnchorOnItemClcListener
    {
        void onItemClick(CollectAnchor item);
        void onClickAvatar(CollectAnchor item);
    }
}
