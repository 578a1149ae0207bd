/*
 * Binds a Comment to one row of a vote comment list. setData(comment, position) loads the
 * commenter's avatar, name, short-format time, content, praise count and praise icon. It also
 * wires three taps: the avatar opens BlacklistActivity for the commenter's member id, the row
 * calls onItemClick, and the praise area calls zan with the row position.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.utils.TimeUtils;

public class CommentHolder extends DataWithPositionHolder<Comment> {
    private View itemV;
    /**
     * These child views are public fields, so code holding the holder can reach them directly.
     */
    public ImageView img_vote_comment_avatar;
    public TextView text_vote_comment_title;
    public TextView text_vote_comment_time;
    public TextView text_vote_comment_content;
    public RelativeLayout rel_vote_zan;
    public ImageView img_vote_zan;
    public TextView text_vote_zan;

    private CommentOnItemClcListener mOnItemClickListener;

    public CommentHolder(ViewGroup parent, CommentOnItemClcListener onItemClickListener) {
        super(parent, R.layout.item_activites_vote_comment);
        this.mOnItemClickListener = onItemClickListener;
        itemV = $(R.id.cv_item);
        img_vote_comment_avatar = $(R.id.img_vote_comment_avatar);
        text_vote_comment_title = $(R.id.text_vote_comment_title);
        text_vote_comment_time = $(R.id.text_vote_comment_time);
        text_vote_comment_content = $(R.id.text_vote_comment_content);
        rel_vote_zan = $(R.id.rel_vote_zan);
        img_vote_zan = $(R.id.img_vote_zan);
        text_vote_zan = $(R.id.text_vote_zan);
    }

    @Override
    public void setData(final Comment comment,final int position) {

        Glide.with(getContext())
                .load(comment.getMemberAvatar()+"?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.img_touxiang).into(img_vote_comment_avatar);
        // This tap bypasses mOnItemClickListener, so it still works when no listener was given.
        img_vote_comment_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(),comment.getMemberId());
            }
        });
        text_vote_comment_title.setText(comment.getMemberName());
        // getTime is parsed with Long.valueOf, and the resulting value is what
        // TimeUtils.formatDateShort formats.
        text_vote_comment_time.setText(TimeUtils.formatDateShort(Long.valueOf(comment.getTime())));
        // The reply layout is used only when the reply name is neither null nor empty. It builds
        // HTML with a colored bold "回复:" prefix and the name, then a slash, then the content;
        // otherwise the content is set as plain text.
        if (comment.getReplyMemberName() != null && !"".equals(comment.getReplyMemberName())) {
            // user text is escaped so it cannot inject markup into the HTML
            text_vote_comment_content.setText(Html.fromHtml("<font color=#FF8282><b>回复:" + TextUtils.htmlEncode(comment.getReplyMemberName()) + "</b></font>/" + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
        } else {
            text_vote_comment_content.setText(comment.getContent());
        }
        // The count follows "赞 ", so a praise count of 12 displays as "赞 12".
        text_vote_zan.setText("赞 " + String.valueOf(comment.getMemberPraise()));
        // Both branches set the icon, so a recycled row never keeps the previous item's praise
        // state.
        if (comment.getPraise()) {
            img_vote_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            img_vote_zan.setImageResource(R.drawable.icon_zan);
        }

        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(comment);
                }
            }
        });
        // Passes the position along with the comment, so the listener can tell which row was
        // praised.
        rel_vote_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.zan(comment,position);
                }
            }
        });
    }

    public interface CommentOnItemClcListener
    {
        void onItemClick(Comment item);
        void zan(Comment item,int position);
    }
}
