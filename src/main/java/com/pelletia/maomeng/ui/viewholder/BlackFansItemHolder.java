/*
 * Binds one Member into a fan row of the item_black_fans layout, showing nickname, level badge, a
 * contribution line, rank text and avatar. The avatar gets an optional circular mark overlay, and
 * a gender icon is drawn to the right of the nickname. The constructor looks up the views once and
 * stores the item-click listener, and setData refills everything on each bind.
 */
package com.pelletia.maomeng.ui.viewholder;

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
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class BlackFansItemHolder extends BaseViewHolder<Member> {

    /**
     * This field is reassigned on each bind to the gender icon currently drawn beside the
     * nickname.
     */
    private Drawable drawable;
    public AvatarView img_avatar;
    public TextView txt_nickname;
    public LevelTextView tv_level;
    public TextView txt_cat_info;
    public TextView fans_rank;
    private BlackOnItemClcListener mOnItemClickListener;

    public BlackFansItemHolder(ViewGroup parent, BlackOnItemClcListener onItemClcListener) {
        super(parent, R.layout.item_black_fans);
        img_avatar = $(R.id.view_avatar);
        txt_nickname = $(R.id.txt_nickname);
        tv_level = $(R.id.tv_level);
        txt_cat_info = $(R.id.txt_cat_info);
        fans_rank = $(R.id.fans_rank);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public void setData(final Member data) {
        txt_nickname.setText(data.getMemberName());
        tv_level.setLevelStr(String.valueOf(data.getLevel()));
        // The contribution value is shown after a fixed "贡献:" label.
        txt_cat_info.setText("贡献:"+data.getCatInfo());
        fans_rank.setText(data.getRank());
        // This overload also passes the member's sex to the avatar view, unlike the other holders'
        // three-argument calls.
        img_avatar.setAvatarView(data.getMemberAvatar(), data.getMarkUrl(), data.getMemberId(), data.getSex());
        //头像标识
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            img_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_avatar.getBiaoshiImg());
        }

        // Only "M" gets the blue boy icon; any other value, including null, gets the red girl
        // icon.
        if ("M".equals(data.getSex())) {
            drawable = getContext().getResources().getDrawable(R.drawable.boy_blue);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            txt_nickname.setCompoundDrawables(null, null, drawable, null);//画在右边

        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.girl_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            txt_nickname.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Callback type for the listener passed to the constructor; it receives an anchor id string.
     */
    public interface BlackOnItemClcListener {
        void onItemClick(String anchorId);
    }
}
