/*
 * Binds one Member into a row of item_focus. setData passes the avatar, mark URL, member id and
 * sex to the AvatarView, then shows or hides its badge image, and fills the nickname, level and
 * contribution texts.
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
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class FocusItemHolder extends BaseViewHolder<Member> {
    private FocusOnItemClcListener mOnItemClickListener;
    public AvatarView view_avatar;
    public TextView txt_nickname;
    public LevelTextView txt_level;
    public TextView txt_maoliang;

    public FocusItemHolder(ViewGroup parent, FocusOnItemClcListener listener) {
        super(parent, R.layout.item_focus);
        view_avatar = $(R.id.view_avatar);
        txt_nickname = $(R.id.txt_nickname);
        txt_level = $(R.id.txt_level);
        txt_maoliang = $(R.id.txt_maoliang);
        mOnItemClickListener = listener;

    }

    @Override
    public void setData(final Member member) {
        view_avatar.setAvatarView(member.getMemberAvatar(), member.getMarkUrl(),
                member.getMemberId(),member.getSex());
        // Recycled rows need the badge visibility reset in both branches. When a mark URL exists,
        // it is loaded with a fixed resize suffix and cropped to a circle.
        if (TextUtils.isEmpty(member.getMarkUrl())) {
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(member.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(view_avatar.getBiaoshiImg());
        }
        txt_nickname.setText(member.getMemberName());
        // The level is always shown here, even when it is 0, and appears as its decimal text.
        txt_level.setLevelStr(String.valueOf(member.getLevel()));
        // The label and cat info are concatenated, so a null value displays as the text "null".
        txt_maoliang.setText("贡献:" + member.getCatInfo());

    }

    public interface FocusOnItemClcListener {
        void onItemClick(String memberId);
    }
}
