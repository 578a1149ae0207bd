/*
 * Binds one message of a friend and notification list into the item_message_friend layout. Based
 * on the message's flag string, it shows either a follow-status label (text_message_status) or an
 * action button (text_message_do). The constructor prepares two compound drawables once per
 * holder, and setData reuses them on every bind. Clicks go back through MessageOnItemClcListener.
 * The status label reports only for "attention" messages. The action button sends four dynamic
 * flags to onItemMessageDoPraiseClick and every other flag to onItemMessageDoSystemClick, each
 * with the adapter position read at tap time.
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
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class MessageFriendItemHolder extends BaseViewHolder<MessageInfoRes.MessageInfo> {

    private AvatarView view_avatar;
    private TextView text_message_title;
    private TextView text_message_times;
    private TextView text_message_status;
    private TextView text_message_do;

    /**
     * Loaded once per holder and shared by every bind. Their bounds are set in the constructor
     * because setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
     * size.
     */
    private Drawable drawableAdd;
    private Drawable drawableHufen;

    {
        view_avatar = (AvatarView) $(R.id.view_avatar);
        text_message_title = (TextView) $(R.id.text_message_title);
        text_message_times = (TextView) $(R.id.text_message_times);
        text_message_status = (TextView) $(R.id.txt_status);
        text_message_do = (TextView) $(R.id.text_message_do);

    }

    private MessageOnItemClcListener mOnItemClickListener;

    /**
     * The field lookups in the initializer block have already run by the time this body executes,
     * so getContext and the views are usable here.
     */
    public MessageFriendItemHolder(ViewGroup itemView, MessageOnItemClcListener onItemClickListener) {
        super(itemView, R.layout.item_message_friend);
        this.mOnItemClickListener = onItemClickListener;
        drawableAdd = getContext().getResources().getDrawable(R.drawable.icon_jiaguanzhu);
        drawableHufen = getContext().getResources().getDrawable(R.drawable.icon_yihufen);
        drawableHufen.setBounds(0, 0, drawableHufen.getMinimumWidth(), drawableHufen.getMinimumHeight());//这一步必须要做,否则不会显示.
        drawableAdd.setBounds(0, 0, drawableAdd.getMinimumWidth(), drawableAdd.getMinimumHeight());//这一步必须要做,否则不会显示.
    }

    @Override
    public void setData(final MessageInfoRes.MessageInfo data) {
        // The mark is handed to AvatarView and is also shown or hidden here. TextUtils.isEmpty
        // treats null and "" alike, hiding the mark view. Otherwise the mark loads circle-cropped
        // with a fixed query suffix appended.
        view_avatar.setAvatarView(data.getAvatar(), data.getMarkUrl(), data.getFromMemberId());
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

        // Every branch sets the visibility of both views, since a reused holder would otherwise
        // keep the previous message's state. "attention" shows a red "加关注" label with the add
        // icon, and "friends" shows a grey "已互粉" label with the mutual-follow icon.
        if ("attention".equals(data.getFlag())) {
            text_message_do.setVisibility(View.GONE);
            text_message_status.setVisibility(View.VISIBLE);
            text_message_status.setText("加关注");
            text_message_status.setCompoundDrawables(null, drawableAdd, null, null);
            text_message_status.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        } else if ("friends".equals(data.getFlag())) {
            text_message_do.setVisibility(View.GONE);
            text_message_status.setText("已互粉");
            text_message_status.setVisibility(View.VISIBLE);
            text_message_status.setCompoundDrawables(null, drawableHufen, null, null);
            text_message_status.setTextColor(Color.parseColor("#bababa"));
        } else if ("dynamicapply".equals(data.getFlag())) {
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("dynamicrelease".equals(data.getFlag())) {
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("dynamicpraise".equals(data.getFlag())) {  //动态被赞
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("dynamiccomment".equals(data.getFlag())) {  //动态被评论
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("activesquiz".equals(data.getFlag())) {  //竞猜结算
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("openlive".equals(data.getFlag())) {  //开播通知
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去房间");
        } else if ("invitesee".equals(data.getFlag())) {  //邀请观看
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去房间");
        } else if ("videoauditsuccess".equals(data.getFlag())) {  //视频审核成功
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("videoauditfail".equals(data.getFlag())) {  //视频审核失败
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("ycauditsuccess".equals(data.getFlag())) {
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("ycauditfail".equals(data.getFlag())) {
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("honor".equals(data.getFlag())) {//荣耀升级通知
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去查看");
        } else if ("anchorauditsuccess".equals(data.getFlag())) {//主播认证成功
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.VISIBLE);
            text_message_do.setText("去直播");
        } else if ("anchorauditfail".equals(data.getFlag())) {//主播认证失败
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.GONE);
        } else {
            text_message_status.setVisibility(View.GONE);
            text_message_do.setVisibility(View.GONE);
        }

        // The flag is checked again when tapped, so for "friends" the visible status label does
        // nothing on click.
        text_message_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("attention".equals(data.getFlag())) {
                    mOnItemClickListener.onItemDoClick(data, getAdapterPosition());
                }
            }
        });

        // Only dynamicrelease, dynamicpraise, dynamicapply and dynamiccomment reach
        // onItemMessageDoPraiseClick, while the live, audit and honor flags go to
        // onItemMessageDoSystemClick. getAdapterPosition is read at tap time, so it follows the
        // row's current place in the adapter rather than its place when bound.
        text_message_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("dynamicrelease".equals(data.getFlag())) {
                    mOnItemClickListener.onItemMessageDoPraiseClick(data, getAdapterPosition());
                } else if ("dynamicpraise".equals(data.getFlag())) {  //动态被赞
                    mOnItemClickListener.onItemMessageDoPraiseClick(data, getAdapterPosition());
                } else if ("dynamicapply".equals(data.getFlag()) || "dynamiccomment".equals(data.getFlag())) {    //去查看
                    mOnItemClickListener.onItemMessageDoPraiseClick(data, getAdapterPosition());
                } else {
                    mOnItemClickListener.onItemMessageDoSystemClick(data, getAdapterPosition());
                }
            }
        });

    }

    /**
     * Implemented by the hosting list. This holder calls onItemDoClick, onItemMessageDoPraiseClick
     * and onItemMessageDoSystemClick directly on the stored listener without a null check.
     */
    public interface MessageOnItemClcListener {

        void onItemMessageDoClick(MessageInfoRes.MessageInfo data, int position);

        void onItemDoClick(MessageInfoRes.MessageInfo data, int position);      //加关注功能

        void onItemMessageDoPraiseClick(MessageInfoRes.MessageInfo data, int position);

        void onItemMessageDoSystemClick(MessageInfoRes.MessageInfo data, int position);

    }

}
