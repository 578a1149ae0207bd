/*
 * Fills a list row, inflated from item_vote, with one ActiveItem and wires up its taps. Views are
 * looked up once, some in field initializers and the rest in the constructor. setData then
 * rewrites every text, image and visibility on each bind and replaces every click listener, so a
 * reused row never keeps values or handlers from the item it showed before. Taps on the row, the
 * owner name and the avatar open other activities directly. The zan and comment areas hand the
 * item, its position and the TOUPIAO code to the ActiveListListener given at construction.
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
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class VoteHolder extends DataWithPositionHolder<ActiveItem> {
    /**
     * Code passed as the first argument of both ActiveListListener callbacks made from this
     * holder.
     */
    public static final int TOUPIAO = 654;

    /**
     * Field initializers run after the super constructor returns, so these lookups happen once
     * super(parent, R.layout.item_vote) has finished; the fields without an initializer are
     * assigned in the constructor body.
     */
    private ImageView iv_head=$(R.id.iv_head),
                        iv_type=$(R.id.iv_type),
                        iv_comment,
                        iv_zan,
                        iv_head_type;
    private TextView tv_name=$(R.id.tv_name),
                        tv_time=$(R.id.tv_time),
                        tv_title=$(R.id.tv_title),
                        tv_content,
                        tv_people_counts=$(R.id.tv_people_counts),
                        tv_owner=$(R.id.tv_owner),
                        tv_comment,
                        tv_zan,
                        tv_end=$(R.id.tv_end);
    private RelativeLayout ll_item=$(R.id.ll_item),
                            rlayout_zan,
                            rlayout_comment;
    private LinearLayout ll_zan=$(R.id.ll_zan),
                            ll_comment=$(R.id.ll_comment);

    /**
     * Used only inside click handlers, so binding a row never calls it.
     */
    private ActiveListListener mActiveListListener;

    public VoteHolder(ViewGroup parent,ActiveListListener mActiveListListener) {
        super(parent, R.layout.item_vote);
        RippleUtil.setRippleBackground(1,ll_item,ll_zan,ll_comment);
        tv_content = $(R.id.tv_content);
        rlayout_zan = $(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        rlayout_comment = $(R.id.rlayout_comment);
        iv_comment = $(R.id.iv_comment);
        tv_comment = $(R.id.tv_comment);
        iv_head_type = $(R.id.iv_head_type);
        this.mActiveListListener = mActiveListListener;
    }

    /**
     * Rebinds every view from activeitem; both parameters are final so the anonymous listeners can
     * capture them, and each callback reports the position this row had at its last bind.
     */
    @Override
    public void setData(final ActiveItem activeitem, final int position) {
        // Only an org id of exactly "-1" shows the iv_head_type badge; any other value, including
        // null, hides it, and calling equals on the constant keeps a null id from throwing.
        if ("-1".equals(activeitem.getOrgId())) {
            iv_head_type.setVisibility(View.VISIBLE);
        }else{
            iv_head_type.setVisibility(View.GONE);
        }
        // Each bind replaces the listener left by the previous bind, so a tap always refers to the
        // item shown now.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String activeId = activeitem.getActiveId();
                ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(),activeId,position);
            }
        });

        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(),activeitem.getOrgId());
            }
        });

        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());
        iv_type.setImageResource(R.drawable.img_toupiao);

        // Counts up to 9999 are shown in full; larger ones are shown in whole ten-thousands with 万
        // appended, truncated by integer division, e.g. 25800 / 10000 = 2, shown as "2万".
        int activePeopleCount = activeitem.getActivePeopleCount();
        if(activePeopleCount<=9999){
            tv_people_counts.setText(String.valueOf(activePeopleCount));
        }else{
            int i = activePeopleCount / 10000;
            tv_people_counts.setText(i+"万");
        }
        // A fixed query string is appended to the avatar URL, the image is cropped to a circle,
        // and img_touxiang is shown if loading fails.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.img_touxiang).into(iv_head);

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlacklistActivity.gotoBlackListActivity(getContext(),activeitem.getSenderId());
            }
        });

        //prettytime
        PrettyTime prettyTime = new PrettyTime();
        // getSendTime is parsed with Long.valueOf and used as milliseconds since the epoch, and
        // PrettyTime renders it relative to now; a value that is not a decimal long throws
        // NumberFormatException.
        tv_time.setText(prettyTime.format(new Date(Long.valueOf(activeitem.getSendTime()))));

        // Ended items swap the relative time for tv_end; both branches set both views, so a
        // recycled row never shows both of them or neither.
        if(activeitem.isEnd()){
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        }else{
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }
        tv_owner.setText(activeitem.getOrgName());
        tv_content.setText(activeitem.getActiveDesc());

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iv_zan and tv_zan are passed along so the listener can change the icon and count
                // in place.
                mActiveListListener.zan(TOUPIAO,activeitem,position,iv_zan,tv_zan);
            }
        });
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActiveListListener.comment(TOUPIAO, activeitem, position);
            }
        });

        // Both branches set an image, so a recycled row never keeps the praise icon of the
        // previous item.
        if(activeitem.isPraise()){
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        }else{
            iv_zan.setImageResource(R.drawable.icon_zan);
        }

        // The count follows a fixed label, e.g. a praise count of 12 shows "赞 12".
        tv_zan.setText("赞 "+ activeitem.getPraiseCount());
        tv_comment.setText("评论 "+ activeitem.getCommentCount());
    }

}
