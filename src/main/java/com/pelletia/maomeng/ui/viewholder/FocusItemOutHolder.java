/*
 * Binds one Member into a row of item_fans_out with the avatar, nickname, school, an optional
 * organisation name and a follow button. The button's icon, text and colour come from the member's
 * status. Tapping the button reports the member id and current adapter position to the listener,
 * but only while the status is still "NA". Both button icons are loaded and sized once in the
 * constructor and reused for every bind.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class FocusItemOutHolder extends BaseViewHolder<Member> {
    private Drawable drawableAdd;
    private FansOutOnItemClcListener mOnItemClickListener;
    private Drawable drawableFocused;
    public AvatarView view_avatar;
    public TextView txt_nickname;
    public TextView txt_orgName;
    public TextView img_flag;
    public TextView txt_schoolName;

    public FocusItemOutHolder(ViewGroup parent, FansOutOnItemClcListener listener) {
        super(parent, R.layout.item_fans_out);
        view_avatar = $(R.id.view_avatar);
        txt_nickname = $(R.id.txt_nickname);
        txt_orgName = $(R.id.txt_orgname);
        img_flag = $(R.id.img_flag);
        txt_schoolName = $(R.id.txt_schoolname);
        mOnItemClickListener = listener;
        // Bounds are set once here because setCompoundDrawables draws at the drawable's existing
        // bounds. The two instances are then shared across all binds of this holder instead of
        // being reloaded for each row.
        drawableAdd = getContext().getResources().getDrawable(R.drawable.icon_jiaguanzhu);
        drawableFocused = getContext().getResources().getDrawable(R.drawable.img_yiguanzhu_gary);
        drawableFocused.setBounds(0, 0, drawableFocused.getMinimumWidth(),
                drawableFocused.getMinimumHeight());
        drawableAdd.setBounds(0, 0, drawableAdd.getMinimumWidth(),
                drawableAdd.getMinimumHeight());
    }

    @Override
    public void setData(final Member menber) {
        view_avatar.setAvatarView(menber.getMemberAvatar(), menber.getMarkUrl(),
                menber.getMemberId());
        if (TextUtils.isEmpty(menber.getMarkUrl())) {
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(menber.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(view_avatar.getBiaoshiImg());
        }
        // Only "NA" and "A" are handled. For any other status the button keeps the text, icon and
        // colour that the previous bind on this recycled view left.
        if ("NA".equals(menber.getStatus())) {
            img_flag.setText("加关注");
            img_flag.setCompoundDrawables(null, drawableAdd, null, null);
            img_flag.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        } else if ("A".equals(menber.getStatus())) {
            img_flag.setCompoundDrawables(null, drawableFocused, null, null);
            img_flag.setText("已关注");
            img_flag.setTextColor(Color.parseColor("#bababa"));
        }
        txt_nickname.setText(menber.getMemberName());
        txt_schoolName.setText(menber.getUniversityName());
        // An empty or null organisation name hides its view; the VISIBLE branch undoes that on a
        // recycled row.
        if (TextUtils.isEmpty(menber.getOrgName())) {
            txt_orgName.setVisibility(View.GONE);
        } else {
            txt_orgName.setVisibility(View.VISIBLE);
            txt_orgName.setText(menber.getOrgName());
        }
        img_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The status is read from the captured member at tap time, so once the caller
                    // changes it away from "NA", further taps do nothing. getAdapterPosition is
                    // also read at tap time, so it gives the row's current place rather than the
                    // one it had at bind time.
                    if ("NA".equals(menber.getStatus())) {
                        mOnItemClickListener.onItemClick(menber.getMemberId(), getAdapterPosition());
                    }

                }
            }
        });
    }

    public interface FansOutOnItemClcListener {
        void onItemClick(String memberId, int position);
    }
}
