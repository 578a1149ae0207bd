/*
 * Binds one DynamicRank entry into a recycled row inflated from item_digg_star. The constructor
 * looks up the avatar, nickname, level, count and rank views once, and setData fills them each
 * time the adapter binds a new entry. The badge image inside the AvatarView is hidden when the
 * mark URL is empty; otherwise it is loaded through Glide and cropped to a circle. The nickname
 * gets a trailing icon chosen from the sex code.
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
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class DiggStarItemHolder extends BaseViewHolder<DynamicRank> {
    private Drawable drawable;
    private DiggStartOnItemClcListener mOnItemClickListener;
    public AvatarView img_avatar;
    public TextView txt_nickname;
    public LevelTextView tv_level;

    public TextView txt_cat_info;
    public TextView digg_rank;

    public DiggStarItemHolder(ViewGroup parent, DiggStartOnItemClcListener listener) {
        super(parent, R.layout.item_digg_star);
        img_avatar = $(R.id.view_avatar);
        txt_nickname = $(R.id.txt_nickname);
        tv_level=$(R.id.tv_level);
        txt_cat_info = $(R.id.txt_cat_info);
        digg_rank = $(R.id.digg_rank);
        mOnItemClickListener = listener;
    }

    @Override
    public void setData(final DynamicRank value) {
        img_avatar.setAvatarView(value.getAvatar(),value.getMarkUrl(),value.getMemberId());
        // Both branches set the badge visibility because rows are recycled; without the GONE
        // branch, a row that once showed a badge would keep it for an entry that has none.
        if (TextUtils.isEmpty(value.getMarkUrl())) {
            img_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            img_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(value.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(img_avatar.getBiaoshiImg());
        }
        txt_nickname.setText(value.getNickname());
        tv_level.setLevelStr(String.valueOf(value.getLv()));
        // The calculated sum is shown after a leading " x", so a sum of 12 displays as " x12".
        txt_cat_info.setText(" x" + value.getCalculateSum());
        digg_rank.setText(value.getRank() + "");
        // Only the exact code "M" gets boy_blue; any other value, including null, falls through to
        // girl_red. setBounds is needed in both branches because setCompoundDrawables draws the
        // drawable at the bounds it already has.
        if ("M".equals(value.getSex())) {
            drawable = getContext().getResources().getDrawable(R.drawable.boy_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            txt_nickname.setCompoundDrawables(null, null, drawable, null);
        } else {
            drawable=getContext().getResources().getDrawable(R.drawable.girl_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            txt_nickname.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public interface DiggStartOnItemClcListener {
        void onItemClick(String memberId);
    }
}
