/*
 * Binds one quiz item (ActiveItem) into the item_guess row layout. The instance initializer looks
 * up each child view once, and the constructor adds ripple backgrounds and keeps the listener.
 * setData then fills texts and images and rewires click handlers for whichever item it is given.
 * Row taps open ActivitiesQuizActivity and avatar taps open BlacklistActivity. Like and comment
 * taps pass the item, its position and JINCAI back to ActiveListListener, which carries out those
 * actions.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * 竞猜holder
 */

public class JinCaiHolder extends DataWithPositionHolder<ActiveItem> {
    /**
     * Passed as the first argument of every zan and comment callback this holder makes.
     */
    public static final int JINCAI = 765;
    private ImageView iv_head;
    private TextView tv_name, tv_time, tv_title, tv_owner, tv_end, tv_people_counts;
    private ImageView iv_type;
    private ImageView iv_content;
    private RelativeLayout ll_item;
    private RelativeLayout rlayout_zan, rlayout_comment;
    private ImageView iv_zan, iv_comment,iv_head_type;
    private TextView tv_zan, tv_comment;
    private LinearLayout ll_zan, ll_comment;
    private ActiveListListener mActiveListListener;

    {
        // Instance initializers run right after the super constructor returns, so these lookups
        // see the views created by super(parent, R.layout.item_guess) and finish before the
        // constructor body hands ll_item, ll_zan and ll_comment to RippleUtil.
        iv_head = (ImageView) $(R.id.iv_head);
        tv_name = (TextView) $(R.id.tv_name);
        tv_time = (TextView) $(R.id.tv_time);
        iv_type = (ImageView) $(R.id.iv_type);
        tv_title = (TextView) $(R.id.tv_title);
        tv_owner = (TextView) $(R.id.tv_owner);
        tv_end = (TextView) $(R.id.tv_end);
        tv_people_counts = (TextView) $(R.id.tv_people_counts);
        iv_content = (ImageView) $(R.id.iv_content);
        ll_item = (RelativeLayout) $(R.id.ll_item);
        rlayout_zan = (RelativeLayout) $(R.id.rlayout_zan);
        iv_zan = (ImageView) $(R.id.iv_zan);
        tv_zan = (TextView) $(R.id.tv_zan);
        rlayout_comment = (RelativeLayout) $(R.id.rlayout_comment);
        iv_comment = (ImageView) $(R.id.iv_comment);
        tv_comment = (TextView) $(R.id.tv_comment);
        ll_zan = (LinearLayout) $(R.id.ll_zan);
        ll_comment = (LinearLayout) $(R.id.ll_comment);
        iv_head_type = (ImageView) $(R.id.iv_head_type);
    }

    public JinCaiHolder(ViewGroup parent, ActiveListListener listener) {
        super(parent, R.layout.item_guess);
        RippleUtil.setRippleBackground(1, new View[]{ll_item, ll_zan, ll_comment});
        this.mActiveListListener = listener;
    }

    @Override
    public void setData(final ActiveItem data, final int position) {
        // Listeners are set again on every bind, so the captured data and position belong to the
        // item now shown and not to one this reused holder showed earlier.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String activeid = data.getActiveId();
                ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), activeid, position);
            }
        });
        // Both a null and an empty sender name fall back to the fixed "官方账号" label.
        if (data.getSenderName() != null && !"".equals(data.getSenderName())) {
            tv_name.setText(data.getSenderName());
        } else {
            tv_name.setText("官方账号");
        }

        // Each branch sets visibility explicitly because a reused row keeps what the previous item
        // left; the badge shows only for orgId "-1".
        if ("-1".equals(data.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else{
            iv_head_type.setVisibility(View.GONE);
        }

        tv_title.setText(data.getActiveTitle());
        int peoplecounts = data.getActivePeopleCount();
        // Counts above 9999 are shown in units of 万 using integer division, so 25000 gives "2万"
        // and 19999 gives "1万". Anything up to 9999 is shown as is.
        if (peoplecounts <= 9999) {
            tv_people_counts.setText(String.valueOf(peoplecounts));
        } else {
            int counts = peoplecounts / 10000;
            tv_people_counts.setText(counts + "万");
        }

        // A fixed image query suffix is appended to the avatar URL and the image is cropped to a
        // circle; a failed load shows img_touxiang.
        Glide.with(getContext())
                .load(data.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), data.getSenderId());
            }
        });
        PrettyTime prettyTime = new PrettyTime();
        // getSendTime is parsed as epoch milliseconds, and PrettyTime renders it relative to the
        // current time.
        String time = prettyTime.format(new Date(Long.valueOf(data.getSendTime())));
        tv_time.setText(time);
        tv_time.setTextColor(getContext().getResources().getColor(R.color.theme_grey));
        // An ended quiz shows the end marker in place of the time, and the two views are always
        // toggled together.
        if (data.isEnd()) {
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
                mActiveListListener.zan(JINCAI, data, position, iv_zan, tv_zan);
            }
        });
        // DiskCacheStrategy.ALL caches both the source and the resized image; img_morent shows
        // while loading and img_pic_jincai on failure.
        Glide.with(getContext()).load(data.getActivePicUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_morent)
                .error(R.drawable.img_pic_jincai)
                .into(iv_content);

        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(JINCAI, data, position);
            }
        });
        // On each bind the like icon and both counts are reset from the item's own fields,
        // replacing whatever the views showed before.
        if (data.isPraise()) {
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            iv_zan.setImageResource(R.drawable.icon_zan);
        }
        tv_zan.setText("赞 " + data.getPraiseCount());
        tv_comment.setText("评论 " + data.getCommentCount());
    }
}
