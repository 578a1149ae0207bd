/*
 * Binds one quiz-kind HistoryActiveItem into the item_guess list row. The constructor inflates the
 * row through DataWithPositionHolder, looks up each child view once and keeps the
 * ActiveListListener. setData then fills the views and installs fresh click handlers every time it
 * is called. A row click opens ActivitiesQuizActivity and an avatar click opens BlacklistActivity
 * with the sender id. The like and comment areas forward to the shared listener with the JINCAI
 * tag and the row position, so the listener decides what those actions do.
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
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HistoryAttendCreateJinCaiHolder extends DataWithPositionHolder<HistoryActiveItem> {
    /**
     * Tag passed as the first argument of the listener's zan and comment calls.
     * HistoryJinCaiHolder declares the same value, so both quiz row kinds reach the listener under
     * one tag.
     */
    public static final int JINCAI = 765;
    private ImageView iv_head;
    private TextView tv_name, tv_time;
    private ImageView iv_type;
    private TextView tv_title, tv_owner, tv_end, tv_people_counts;
    private ImageView iv_content;
    private RelativeLayout ll_item;
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    private LinearLayout ll_zan, ll_comment;
    private ActiveListListener mActiveListListener;
    private ImageView iv_head_type;

    public HistoryAttendCreateJinCaiHolder(ViewGroup parent, ActiveListListener activeListListener) {
        super(parent, R.layout.item_guess);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        iv_type = $(R.id.iv_type);
        tv_title = $(R.id.tv_title);
        tv_owner = $(R.id.tv_owner);
        tv_end = $(R.id.tv_end);
        tv_people_counts = $(R.id.tv_people_counts);
        iv_content = $(R.id.iv_content);
        ll_item = $(R.id.ll_item);
        rlayout_zan = $(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        rlayout_comment = $(R.id.rlayout_comment);
        iv_comment = $(R.id.iv_comment);
        tv_comment = $(R.id.tv_comment);
        ll_zan = $(R.id.ll_zan);
        ll_comment = $(R.id.ll_comment);
        iv_head_type = $(R.id.iv_head_type);
        // The ripple background is applied once, at construction, because these views belong to
        // the holder and stay the same while it is reused for other items.
        RippleUtil.setRippleBackground(ll_item, ll_zan, ll_comment);
        this.mActiveListListener = activeListListener;
    }

    /**
     * Runs on every bind, including when a recycled holder gets another item, so every view state
     * and listener is set again. The anonymous listeners capture this call's item and position and
     * replace those from the previous bind.
     */
    @Override
    public void setData(final HistoryActiveItem activeitem, final int position) {

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activeId = activeitem.getActiveId();
                ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), activeId, position);
            }
        });

        // Null and empty sender names both fall back to the fixed official-account label.
        if (activeitem.getSenderName() != null && !"".equals(activeitem.getSenderName())) {
            tv_name.setText(activeitem.getSenderName());
        } else {
            tv_name.setText("官方账号");
        }

        // Only an orgId of exactly "-1" shows the head badge; any other value, null included,
        // hides it, which also resets a badge left visible by an earlier item.
        if("-1".equals(activeitem.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else{
            iv_head_type.setVisibility(View.GONE);
        }

        tv_title.setText(activeitem.getActiveTitle());

        // Counts up to 9999 are shown as they are. Larger counts use integer division by 10000
        // with 万 appended, so 10000 shows as 1万 and 25800 as 2万.
        int disCount = activeitem.getActivePeopleCount();
        if (disCount <= 9999) {
            tv_people_counts.setText(String.valueOf(disCount));
        } else {
            disCount = disCount / 10000;
            tv_people_counts.setText(disCount + "万");
        }

        // Appends a fixed query asking the image host for a 200 by 200 version, crops the result
        // to a circle, and shows the default avatar drawable if the load fails.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), activeitem.getSenderId());

            }
        });
        PrettyTime p = new PrettyTime();
        // sendTime must be a numeric string of epoch milliseconds, or Long.valueOf throws;
        // PrettyTime renders it relative to the current time.
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));
        tv_time.setTextColor(getContext().getResources().getColor(R.color.theme_grey));
        // Ended items show the end label instead of the time. The time text is still set above, so
        // it is correct if the holder is later bound to a running item.
        if (activeitem.isEnd()) {
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);

        } else {
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);

        }
        tv_owner.setText("官方推荐");

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.zan(JINCAI, activeitem, position, iv_zan, tv_zan);
            }
        });

        Glide.with(getContext()).load(activeitem.getActivePicUrl())
                .error(R.drawable.img_pic_jincai)
                .into(iv_content);

        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(JINCAI, activeitem, position);
            }
        });

        // The like icon and both counts are read from the item on every bind, so a like survives
        // row reuse only if the item's own fields are updated.
        boolean isZan = activeitem.isPraise();
        if (isZan) {
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            iv_zan.setImageResource(R.drawable.icon_zan);
        }

        tv_zan.setText("赞 " + activeitem.getPraiseCount());
        tv_comment.setText("评论 " + activeitem.getCommentCount());
    }

}
