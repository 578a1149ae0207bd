/*
 * Binds one system message into the item_message layout for a list that has a selection mode.
 * setData fills the avatar, mark, text and time, shows a labelled action button for a fixed set of
 * flags, and sets the check icon from the item's chooseState. The action button reports through
 * onItemDoClick with the item alone. A long press on the row reports through onItemClick with the
 * position captured at bind time. Both callbacks are skipped when the holder was built with a null
 * listener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class MessageItemHolder extends DataWithPositionHolder<MessageInfoRes.MessageInfo> {

    public AvatarView view_avatar;
    public TextView text_message_title;
    public TextView text_message_times;
    public TextView text_message_do;
    public ImageView icon_xuanze;
    public LinearLayout rootView;

    {
        view_avatar = (AvatarView) $(R.id.view_avatar);
        text_message_title = (TextView) $(R.id.text_message_title);
        text_message_times = (TextView) $(R.id.text_message_times);
        text_message_do = (TextView) $(R.id.text_message_do);
        icon_xuanze = (ImageView) $(R.id.icon_xuanze);
        rootView = (LinearLayout) $(R.id.rootView);
    }

    private MessageOnItemClcListener mOnItemClickListener;

    public MessageItemHolder(ViewGroup itemView, MessageOnItemClcListener onItemClickListener) {
        super(itemView, R.layout.item_message);
        this.mOnItemClickListener = onItemClickListener;

    }

    @Override
    public void setData(final MessageInfoRes.MessageInfo data, final int position) {
        // The avatar is keyed by getMemberId here, whereas MessageFriendItemHolder uses
        // getFromMemberId.
        view_avatar.setAvatarView(data.getAvatar(), data.getMarkUrl(), data.getMemberId());
        // A null or empty mark URL hides the mark view. Otherwise the mark loads circle-cropped
        // with a fixed query suffix appended.
        if (TextUtils.isEmpty(data.getMarkUrl())) {
            view_avatar.getBiaoshiImg().setVisibility(View.GONE);
        } else {
            view_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);

            Glide.with(getContext())
                    .load(data.getMarkUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(view_avatar.getBiaoshiImg());
        }
        text_message_title.setText(data.getMessage());
        text_message_times.setText(data.getTime());

        // Each branch sets the button's visibility because holders are reused. Flags not listed
        // here, such as the dynamic or follow flags, fall into the last branch and hide the
        // button.
        if ("activesquiz".equals(data.getFlag())) {  //竞猜结算
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("openlive".equals(data.getFlag())) {  //开播通知
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去房间");
        } else if ("invitesee".equals(data.getFlag())) {  //邀请观看
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去房间");
        } else if ("videoauditsuccess".equals(data.getFlag())) {  //视频审核成功
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("videoauditfail".equals(data.getFlag())) {  //视频审核失败
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("ycauditsuccess".equals(data.getFlag())) {
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("ycauditfail".equals(data.getFlag())) {
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("honor".equals(data.getFlag())){//荣耀升级通知
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("anchorauditsuccess".equals(data.getFlag())){//主播认证成功
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去直播");
        } else if("anchorauditfail".equals(data.getFlag())){//主播认证失败
            text_message_do.setVisibility(View.GONE);
        }else {
            text_message_do.setVisibility(View.GONE);
        }

        // The listener checks let the holder work without a listener, in which case taps are
        // ignored.
        text_message_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDoClick(data);
                }
            }
        });

        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still run when the finger lifts.
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data, position);
                }
                return false;
            }
        });

        // chooseState "Y" shows the selected icon and "N" the unselected one. "F", null or any
        // other value hides the indicator.
        if("Y".equals(data.getChooseState())){
            icon_xuanze.setVisibility(View.VISIBLE);
            icon_xuanze.setImageResource(R.drawable.icon_xuanzhong);
        }else if("N".equals(data.getChooseState())){
            icon_xuanze.setVisibility(View.VISIBLE);
            icon_xuanze.setImageResource(R.drawable.icon_xuanze);
        }else if("F".equals(data.getChooseState())){
            icon_xuanze.setVisibility(View.GONE);
        }else {
            icon_xuanze.setVisibility(View.GONE);
        }

    }

    public interface MessageOnItemClcListener {

        void onItemDoClick(MessageInfoRes.MessageInfo data);

        void onItemClick(MessageInfoRes.MessageInfo data, int position);                  //长按

    }

}
