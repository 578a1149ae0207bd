/*
 * Binds one history vote item from a HistoryActiveItem into the item_vote row and routes its taps.
 * It fills the views in the same order as the photo-wall history holder but shows the item's
 * description text instead of a picture. A row tap opens ActivitiesVoteActivity with the active id
 * and the bind-time position. Like and comment taps go to the ActiveListListener with the type
 * code TOUPIAO. Each view's state is set on every bind because holders are reused.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.HistoryActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HistoryVoteHolder extends DataWithPositionHolder<HistoryActiveItem> {

    private ImageView iv_head = $(R.id.iv_head);
    private TextView tv_name = $(R.id.tv_name);
    private TextView tv_time = $(R.id.tv_time);
    private ImageView iv_type = $(R.id.iv_type);
    private TextView tv_title = $(R.id.tv_title);
    private TextView tv_owner= $(R.id.tv_owner);
    private TextView tv_people_counts= $(R.id.tv_people_counts);
    private TextView tv_content;
    private RelativeLayout ll_item= $(R.id.ll_item);
    private TextView tv_end = $(R.id.tv_end);
    private LinearLayout ll_zan = $(R.id.ll_zan);
    private LinearLayout ll_comment= $(R.id.ll_comment);
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    private ImageView iv_head_type;
    /**
     * Type code sent with this holder's zan and comment calls; HotActivesItemHolder uses the same
     * value for items of type "V".
     */
    public static final int TOUPIAO =654;

    private ActiveListListener mActiveListListener;

    public HistoryVoteHolder(ViewGroup viewGroup,  ActiveListListener mActiveListListener){

        super(viewGroup,R.layout.item_vote);
        RippleUtil.setRippleBackground(new View[]{ll_item,ll_zan,ll_comment});

        // Like the field-initialized views, these lookups run after super(...) has returned, and
        // they finish before the listener is stored.
        tv_content=$(R.id.tv_content);
        rlayout_zan =$(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        rlayout_comment=$(R.id.rlayout_comment);
        iv_comment= $(R.id.iv_comment);
        tv_comment= $(R.id.tv_comment);
        iv_head_type = $(R.id.iv_head_type);
        this.mActiveListListener = mActiveListListener;

    }

    @Override
    public void setData(HistoryActiveItem activeitem , int position) {
        // The extra head icon shows only for an org id of exactly "-1"; a null id takes the else
        // branch.
        if("-1".equals(activeitem.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else {
            iv_head_type.setVisibility(View.GONE);
        }
        // The listener captures this item and its bind-time position; rebinding the holder
        // replaces it.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activeId = activeitem.getActiveId();
                ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), activeId,position);
            }
        });

        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(), activeitem.getOrgId());
            }
        });
        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());
        int activePeopleCount = activeitem.getActivePeopleCount();
        iv_type.setImageResource(R.drawable.img_toupiao);
        // Up to 9999 is shown as is; above that the count is truncated to units of 10000, e.g.
        // 150000 gives "15万" and 159999 also gives "15万".
        if (activePeopleCount <= 9999) {
            tv_people_counts.setText(String.valueOf (activePeopleCount));
        }else{
            int n = activePeopleCount / 10000;
            tv_people_counts.setText(n +"万");
        }
        // Avatar URL with a fixed query string appended, cropped to a circle, and img_touxiang
        // shown on failure.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation
                []{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang).into(iv_head);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), activeitem.getSenderId());
            }
        });
        // The send time is read as epoch milliseconds and shown relative to now by a PrettyTime
        // created for each bind.
        PrettyTime p = new PrettyTime();
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));

        // Each branch sets both views, so an ended item shows only the end marker and an open one
        // shows only the time.
        if(activeitem.isEnd ()){
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        }else{
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }
        tv_owner.setText(activeitem.getOrgName ());
        tv_content.setText(activeitem.getActiveDesc());
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the item, its bind-time position, and the icon and count views with
                // the vote type code.
                mActiveListListener.zan(TOUPIAO,activeitem,position,iv_zan,tv_zan);
            }
        });
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(TOUPIAO,activeitem,position);
            }
        });
        // Both branches set the icon so a reused row never keeps the previous item's praised
        // state.
        if(activeitem.isPraise()){
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        }else{
            iv_zan.setImageResource(R.drawable.icon_zan);
        }
        // Counts follow their fixed labels, e.g. a comment count of 0 gives "评论 0".
        tv_zan.setText("赞 " + activeitem.getPraiseCount());
        tv_comment.setText("评论 " + activeitem.getCommentCount());

    }
}
