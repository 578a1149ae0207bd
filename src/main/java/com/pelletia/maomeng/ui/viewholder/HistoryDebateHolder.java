/*
 * Binds a debate-kind HistoryActiveItem into the item_debate list row. The constructor finds each
 * child view once and stores the ActiveListListener; setData fills the views and reinstalls every
 * click handler on each bind. A row click opens DebateDetailActivity with the item id and
 * position, and the owner label opens ClubDetailActivity for the item's orgId. The avatar opens
 * BlacklistActivity with the sender id. The like and argument areas call the shared listener
 * tagged DEBATE, so what those actions do is decided by the listener.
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
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HistoryDebateHolder extends DataWithPositionHolder<HistoryActiveItem> {
    /**
     * Tag given to the listener's zan and comment calls so debate rows can be told apart from rows
     * tagged JINCAI.
     */
    public static final int DEBATE = 345;
    private ImageView iv_head;
    private TextView tv_name, tv_time;
    private ImageView iv_type;
    private TextView tv_title, tv_end, tv_owner, tv_people_counts, tv_left, tv_right;
    private RelativeLayout ll_item;
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_lunju;
    private ImageView iv_lunju;
    private TextView tv_lunju;
    private LinearLayout ll_zan, ll_lunju;
    private ActiveListListener mActiveListListener;
    private ImageView iv_head_type;
    public HistoryDebateHolder(ViewGroup parent, ActiveListListener activeListListener) {
        super(parent, R.layout.item_debate);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        iv_type = $(R.id.iv_type);
        tv_title = $(R.id.tv_title);
        tv_end = $(R.id.tv_end);
        tv_owner = $(R.id.tv_owner);
        tv_people_counts = $(R.id.tv_people_counts);
        tv_left = $(R.id.tv_left);
        tv_right = $(R.id.tv_right);
        ll_item = $(R.id.ll_item);
        rlayout_zan = $(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        rlayout_lunju = $(R.id.rlayout_lunju);
        iv_lunju = $(R.id.iv_lunju);
        tv_lunju = $(R.id.tv_lunju);
        ll_zan = $(R.id.ll_zan);
        ll_lunju = $(R.id.ll_lunju);
        iv_head_type = $(R.id.iv_head_type);
        // The ripple is set once here because the three clickable views belong to the holder and
        // persist across binds.
        RippleUtil.setRippleBackground(ll_item,ll_zan,ll_lunju);
        this.mActiveListListener=activeListListener;
    }

    /**
     * Called on every bind of a possibly recycled holder, so each visibility, text and listener is
     * overwritten. The listeners capture this call's item and position.
     */
    @Override
    public void setData(final HistoryActiveItem activeitem, final int position) {
        // Only an orgId equal to "-1" shows the head badge; both branches set visibility, so a
        // badge from an earlier item never lingers.
        if("-1".equals(activeitem.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else{
            iv_head_type.setVisibility(View.GONE);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String debateId = activeitem.getActiveId();
                DebateDetailActivity.gotoDebateDetailActivity(getContext(), debateId,position);
            }
        });
        // The club id comes from the captured item when clicked, so the label always opens the
        // organisation of the item bound last.
        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(),activeitem.getOrgId());
            }
        });
        // The no-side text goes to the right label and the yes-side text to the left. The sender
        // name has no fallback here, so a null name leaves the label empty.
        tv_right.setText(activeitem.getNoDesc());
        tv_left.setText(activeitem.getYesDesc());
        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());
        iv_type.setImageResource(R.drawable.img_debate);
        // Up to 9999 the exact count is shown; above that, integer division by 10000 plus 万 turns
        // 10000 into 1万 and 25800 into 2万.
        int disCount=activeitem.getActivePeopleCount();
        if(disCount<=9999){
            tv_people_counts.setText(String.valueOf(disCount));
        }else{
            disCount=disCount/10000;
            tv_people_counts.setText( disCount+"万");
        }

        // Requests a 200 by 200 version of the avatar through a fixed query suffix, crops it to a
        // circle, and falls back to the default avatar drawable on error.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), activeitem.getSenderId());

            }
        });
        PrettyTime p = new PrettyTime();
        // sendTime is parsed as epoch milliseconds, so it must be a numeric string or Long.valueOf
        // throws; PrettyTime shows it relative to now.
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));
        // An ended debate shows the end label in place of the time. The time text is still set, so
        // it is correct when the holder is reused for a running debate.
        if(activeitem.isEnd()){
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);

        }else{
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);

        }
        tv_owner.setText(activeitem.getOrgName());
        // The like icon is chosen from the item's stored praise flag on every bind, so it only
        // stays correct after a like if the item itself was updated.
        boolean isZan=activeitem.isPraise();
        if(isZan){
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        }else{
            iv_zan.setImageResource(R.drawable.icon_zan);

        }
        tv_zan.setText("赞 "+activeitem.getPraiseCount());
        // The comment count is labelled 论据 here instead of 评论, and the argument area reports
        // through the listener's comment method.
        tv_lunju.setText("论据 "+activeitem.getCommentCount());

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.zan(DEBATE,activeitem,position,iv_zan,tv_zan);
            }
        });

        ll_lunju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActiveListListener.comment(DEBATE,activeitem,position);

            }
        });

    }

}
