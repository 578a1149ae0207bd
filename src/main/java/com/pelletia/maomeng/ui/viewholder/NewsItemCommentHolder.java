/*
 * Binds one comment to a list row: the avatar with an optional badge, the commenter name with a
 * sex icon, the relative time, and the content, shown as a reply when a reply target name exists.
 * Tapping the avatar opens BlacklistActivity for the commenter's member id. Tapping the row
 * reports the comment and its bound position to NewsItemOnItemClick.replyClick.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.TimeUtils;

/**
 * Description :评论列表的item
 * */
public class NewsItemCommentHolder extends DataWithPositionHolder<Comment> {

    private AvatarView img_vote_comment_avatar;
    private TextView text_vote_comment_title;
    private TextView text_vote_comment_time;
    private TextView text_vote_comment_content;
    private RelativeLayout cv_item;

    private NewsItemOnItemClick mOnItemClick;

    public NewsItemCommentHolder(ViewGroup parent, NewsItemOnItemClick onItemClick) {
        // Own layout: the vote-comment one holds a plain ImageView avatar, this holder needs an AvatarView.
        super(parent, R.layout.item_news_comment);
        img_vote_comment_avatar = $(R.id.img_vote_comment_avatar);
        text_vote_comment_title = $(R.id.text_vote_comment_title);
        text_vote_comment_time = $(R.id.text_vote_comment_time);
        text_vote_comment_content = $(R.id.text_vote_comment_content);
        cv_item = $(R.id.cv_item);

        this.mOnItemClick = onItemClick;
    }

    /**
     * Reassigned on every bind and used only inside setData.
     */
    private Drawable drawable;
    @Override
    public void setData(final Comment comment, final int position) {
        super.setData(comment);

        img_vote_comment_avatar.setAvatarView(comment.getMemberAvatar(),comment.getMarkUrl(),comment.getMemberId(),comment.getSex());


        // An empty or null mark URL hides the badge. Otherwise the badge is loaded with a fixed
        // query suffix appended and cropped to a circle.
        if (TextUtils.isEmpty(comment.getMarkUrl())) {
            img_vote_comment_avatar.getBiaoshiImg().setVisibility(View.GONE);
        }else {
            img_vote_comment_avatar.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(comment.getMarkUrl()+ "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_vote_comment_avatar.getBiaoshiImg());
        }
        img_vote_comment_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(),comment.getMemberId());
            }
        });

        text_vote_comment_title.setText(comment.getMemberName());

        // Only "M" picks the first icon; any other value, null included, gets the second.
        // setBounds is required because setCompoundDrawables draws with the drawable's own bounds
        // rather than its intrinsic size.
        if ("M".equals(comment.getSex())){
            drawable = getContext().getResources().getDrawable(R.drawable.boy_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text_vote_comment_title.setCompoundDrawables(null, null, drawable, null);
        }else {
            drawable = getContext().getResources().getDrawable(R.drawable.girl_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text_vote_comment_title.setCompoundDrawables(null, null, drawable, null);
        }

        text_vote_comment_time.setText(TimeUtils.formatTimeAgo(Long.valueOf(comment.getTime())));
        // A reply is detected by a non-null, non-empty reply name. In that branch String.valueOf
        // turns a null content into the text "null".
        if (comment.getReplyMemberName() != null && !"".equals(comment.getReplyMemberName())){
            // user text is escaped so it cannot inject markup
            text_vote_comment_content.setText(Html.fromHtml("回复<font color=#FF8282><b>"+ TextUtils.htmlEncode(comment.getReplyMemberName())+"</b></font>:"+TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
        }else{
            text_vote_comment_content.setText(comment.getContent());
        }
        cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one. position is the value captured at bind time, not re-read when
                // tapped.
                mOnItemClick.replyClick(comment,position);
            }
        });

    }

    public interface NewsItemOnItemClick{
        void replyClick(Comment comment,int pos);
    }
}
