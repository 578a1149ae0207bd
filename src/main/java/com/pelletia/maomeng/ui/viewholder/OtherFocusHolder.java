/*
 * Binds one OtherFocusRes.DataEntity into a row using the item_other_fans layout, so it has the
 * same view ids as OtherFansHolder. It fills the avatar with an optional mark image, nickname,
 * organisation, university and a gender icon chosen from the sex code. Unlike OtherFansHolder, the
 * name comes from getNickname and the avatar from getAvatarUrl.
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
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.OtherFocusRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class OtherFocusHolder extends BaseHolder<OtherFocusRes.DataEntity> {
    //头像
    public AvatarView view_avatar = (AvatarView) $(R.id.view_avatar);
    //好友信息
    public TextView text_friend_name = (TextView) $(R.id.text_friend_name);
    public ImageView img_gender = (ImageView) $(R.id.img_gender);
    public LevelTextView txt_level = (LevelTextView) $(R.id.txt_level);
    public TextView text_friend_club = (TextView) $(R.id.text_friend_club);
    public TextView text_friend_school = (TextView) $(R.id.text_friend_school);
    //直播状态
    public TextView text_live_state = (TextView) $(R.id.text_live_state);
    public RelativeLayout rel_context = (RelativeLayout) $(R.id.rel_context);
    public View line = $(R.id.line);
    private FansOutOnItemClcListener mOnItemClickListener;

    public OtherFocusHolder(ViewGroup parent, FansOutOnItemClcListener onItemClickListener) {
        super(parent, R.layout.item_other_fans);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setData(OtherFocusRes.DataEntity otherFansInfo) {
        // Reset to visible on each bind so a recycled row does not carry over an earlier state.
        line.setVisibility(View.VISIBLE);
        rel_context.setVisibility(View.VISIBLE);

        view_avatar.setAvatarView(otherFansInfo.getAvatarUrl(), otherFansInfo.getMarkUrl(), otherFansInfo.getMemberId());
        // An empty or null mark URL hides the mark image. Otherwise it is shown and loaded
        // circle-cropped with a fixed size suffix.
        if(TextUtils.isEmpty(otherFansInfo.getMarkUrl())){
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        }else{
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(otherFansInfo.getMarkUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(view_avatar.getBiaoshiImg());
        }
        text_friend_name.setText(otherFansInfo.getNickname());
        // With no organisation name the club text is removed from the layout; otherwise it shows
        // the name.
        if(TextUtils.isEmpty(otherFansInfo.getOrgName())){
            text_friend_club.setVisibility(View.GONE);
        }else {
            text_friend_club.setVisibility(View.VISIBLE);
            text_friend_club.setText(otherFansInfo.getOrgName());
        }
        text_friend_school.setText(otherFansInfo.getUniversityName());

        // The comparisons below put the constant first, so a null sex matches neither branch
        // without throwing.
        String sex = otherFansInfo.getSex();

        // "W" selects icon_nvsheng and "M" selects icon_nanshen. Any other value, null included,
        // leaves the image as the previous bind set it.
        if ("W".equals(sex)) {
            img_gender.setImageResource(R.drawable.icon_nvsheng);
        } else if ("M".equals(sex)) {
            img_gender.setImageResource(R.drawable.icon_nanshen);
        }
    }

    /**
     * A separate nested type from the interface of the same name in OtherFansHolder; an
     * implementation of one is not an implementation of the other.
     */
    public interface FansOutOnItemClcListener {
        void onItemClick(String id);
    }

}
