/*
 * Binds a debate-type ActiveItem to one row of the activity list. The constructor inflates
 * item_debate, caches its views and gives the row and the praise and argument areas ripple
 * backgrounds. setData(activeitem, position) fills in the sender, title, yes/no descriptions,
 * organization, people count, relative time or end marker, and the praise and argument counts.
 * Row, organization and avatar taps open the debate detail, club detail and blacklist screens
 * directly. Praise and argument taps go to the ActiveListListener, tagged with DEBATE and the
 * position.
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
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class DebateHolder extends DataWithPositionHolder<ActiveItem> {
    /**
     * Type tag passed as the first argument of every ActiveListListener call from this holder.
     */
    public static final int DEBATE = 345;

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private ImageView iv_type;
    private TextView tv_title;
    private TextView tv_end;
    private TextView tv_owner;
    private TextView tv_people_counts;
    private TextView tv_left;
    private TextView tv_right;
    private RelativeLayout ll_item;
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_lunju;
    private ImageView iv_lunju;
    private TextView tv_lunju;
    private LinearLayout ll_zan;
    private LinearLayout ll_lunju;
    private ImageView iv_head_type;

    private ActiveListListener mActiveListListener;

    public DebateHolder(ViewGroup parent,ActiveListListener activeListListener) {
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
        // Ripple backgrounds are applied once at construction, since the same views are reused on
        // every bind.
        RippleUtil.setRippleBackground(1, new View[]{ll_item, ll_zan, ll_lunju});
        this.mActiveListListener = activeListListener;
    }

    @Override
    public void setData(final ActiveItem activeitem,final int position) {
        // The head-type badge shows only when orgId is exactly "-1"; putting the constant first
        // means a null orgId just hides it.
        if("-1".equals(activeitem.getOrgId())) {
            iv_head_type.setVisibility(View.VISIBLE);
        } else {
            iv_head_type.setVisibility(View.GONE);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = activeitem.getActiveId();
                // The detail screen receives both the active id and this row's position.
                DebateDetailActivity.gotoDebateDetailActivity(getContext(),id,position);
            }
        });

        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(),activeitem.getOrgId());
            }
        });
        // The right text shows the no side and the left text shows the yes side.
        tv_right.setText(activeitem.getNoDesc());
        tv_left.setText(activeitem.getYesDesc());

        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());

        iv_type.setImageResource(R.drawable.img_debate);
        int people_counts = activeitem.getActivePeopleCount();
        // Counts up to 9999 are shown as they are. Larger counts use integer division by 10000
        // plus "万", so 25000 shows "2万" and 19999 shows "1万".
        if(people_counts<=9999) {
            tv_people_counts.setText(String.valueOf(people_counts));
        } else {
            int n = people_counts/10000;
            tv_people_counts.setText(n+"万");
        }
        Glide.with(getContext())
                .load(activeitem.getSenderAvatarUrl()+"?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang).into(iv_head);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(),activeitem.getSenderId());
            }
        });
        // sendTime is parsed to milliseconds and PrettyTime formats it relative to now; a new
        // PrettyTime is created on each bind.
        PrettyTime prettyTime = new PrettyTime();
        tv_time.setText(prettyTime.format(new Date(Long.valueOf(activeitem.getSendTime()))));
        // An ended item shows tv_end in place of the time. Both branches set both views, so a
        // recycled row never keeps the other state.
        if(activeitem.isEnd()) {
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        } else {
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }
        tv_owner.setText(activeitem.getOrgName());
        if (activeitem.isPraise()) {
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            iv_zan.setImageResource(R.drawable.icon_zan);
        }
        tv_zan.setText("赞 "+activeitem.getPraiseCount());
        tv_lunju.setText("论据 "+activeitem.getCommentCount());
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the praise icon and count views along with the type tag, item and
                // position.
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
