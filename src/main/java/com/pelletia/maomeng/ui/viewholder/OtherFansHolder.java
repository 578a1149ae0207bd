/*
 * Binds one OtherFansRes.DataEntity into an item_other_fans row showing the avatar with an
 * optional mark image, member name, organisation and university. setData resets the separator and
 * content container to visible, fills the views, and sets an avatar click that hands the member id
 * to the listener given to the constructor. When that listener is null, avatar clicks do nothing.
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
import com.pelletia.maomeng.domain.response.OtherFansRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

public class OtherFansHolder extends BaseHolder<OtherFansRes.DataEntity> {
    //头像
    public AvatarView img_avatar = (AvatarView) $(R.id.view_avatar);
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
    /**
     * Optional; checked for null on each avatar click.
     */
    private FansOutOnItemClcListener mOnItemClickListener;

    public OtherFansHolder(ViewGroup parent, FansOutOnItemClcListener onItemClickListener) {
        super(parent, R.layout.item_other_fans);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setData(final OtherFansRes.DataEntity otherFansInfo) {
        // Forced visible on every bind so a recycled row shows them whatever state they were left
        // in.
        line.setVisibility(View.VISIBLE);
        rel_context.setVisibility(View.VISIBLE);

        // The same member id goes to the avatar view here and to the click callback below.
        img_avatar.setAvatarView(otherFansInfo.getMemberAvatar(), otherFansInfo.getMarkUrl(), otherFansInfo.getMemberId());
        // An empty or null mark URL hides the mark image. Otherwise it is made visible and loaded
        // with a fixed size suffix and a circle crop, so a recycled row never keeps an earlier
        // item's mark.
        if(TextUtils.isEmpty(otherFansInfo.getMarkUrl())){
            img_avatar.getBiaoshiImg().setVisibility(View.GONE);
        }else{
            img_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(otherFansInfo.getMarkUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_avatar.getBiaoshiImg());
        }

        text_friend_name.setText(otherFansInfo.getMemberName());
        // The club line appears only when an organisation name exists; with an empty name it is
        // GONE and takes no space in the layout.
        if(TextUtils.isEmpty(otherFansInfo.getOrgName())){
            text_friend_club.setVisibility(View.GONE);
        }else {
            text_friend_club.setVisibility(View.VISIBLE);
            text_friend_club.setText(otherFansInfo.getOrgName());
        }
        text_friend_school.setText(otherFansInfo.getUniversityName());

        // The handler closes over this bind's entity; binding the holder again replaces it with
        // one for the new item.
        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(otherFansInfo.getMemberId());
                }
            }
        });
    }

    public interface FansOutOnItemClcListener {
        void onItemClick(String id);
    }
}
