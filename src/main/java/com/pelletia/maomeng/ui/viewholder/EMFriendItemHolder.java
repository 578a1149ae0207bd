/*
 * Binds one EMFriend into a row of item_em_friends that shows a circular avatar, the nickname and
 * the university. Tapping the avatar opens the blacklist screen for that member. Tapping the row
 * body hands the whole EMFriend to the listener supplied at construction.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.EMFriend;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;

public class EMFriendItemHolder extends BaseViewHolder<EMFriend> {
    private EMFriendOnItemClcListener mOnItemClickListener;
    public ImageView view_avatar;
    public TextView text_friend_name;
    public TextView text_friend_school;
    public RelativeLayout rel_context;
    public View line;

    public EMFriendItemHolder(ViewGroup parent, EMFriendOnItemClcListener listener) {
        super(parent, R.layout.item_em_friends);
        view_avatar = $(R.id.view_avatar);
        text_friend_school = $(R.id.text_friend_school);
        text_friend_name = $(R.id.text_friend_name);
        rel_context = $(R.id.rel_context);
        line = $(R.id.line);
        mOnItemClickListener = listener;

    }

    @Override
    public void setData(final EMFriend mEMFriend) {
        // A fixed resize query is appended to the avatar URL and the image is cropped to a circle;
        // no error drawable is set for this load.
        Glide.with(getContext()).load(mEMFriend.getAvatar() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(view_avatar);
        text_friend_name.setText(mEMFriend.getNickname());
        text_friend_school.setText(mEMFriend.getUniversity());
        view_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member ids that contain "admin" anywhere skip the blacklist screen, so an avatar
                // tap on such a row does nothing. getMemberid must return non-null here, or
                // contains throws.
                if(!mEMFriend.getMemberid().contains("admin")){
                BlacklistActivity.gotoBlackListActivity(getContext(), mEMFriend.getMemberid());
                }
            }
        });
        rel_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call has no null check, so the constructor must receive a non-null listener
                // before any row is tapped.
                mOnItemClickListener.onItemClick(mEMFriend);
            }
        });

    }

    public interface EMFriendOnItemClcListener {
        void onItemClick(EMFriend mEMFriend);
    }
}
