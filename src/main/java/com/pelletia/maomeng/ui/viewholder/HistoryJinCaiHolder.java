/*
 * Binds a HistoryJinCaiItem into the item_guess_history list row, which adds a reward row that the
 * other history holders lack. The constructor stores two callbacks: OnClickHistoryJinCaiReceive
 * for the reward button and ActiveListListener for likes and comments. setData runs on every bind,
 * filling the header, count, picture and reward row and reinstalling all click handlers with the
 * current item and position. The reward row is shown only when the item's cat value is positive,
 * and its button is disabled once isGetCat is true.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.HistoryJinCaiItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HistoryJinCaiHolder extends DataWithPositionHolder<HistoryJinCaiItem> {
    /**
     * Same tag value as in HistoryAttendCreateJinCaiHolder, so likes and comments from both quiz
     * row kinds reach the listener identically.
     */
    public static final int JINCAI = 765;
    private ImageView iv_head;
    private TextView tv_name, tv_time;
    private ImageView iv_type;
    private TextView tv_title, tv_owner,tv_guess_result;
    private RelativeLayout rlayout_receive;
    private ImageView img_receive;
    private LinearLayout ll_zan, ll_comment;
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    /**
     * Called from the reward button with the item's active id and the button view itself.
     */
    private OnClickHistoryJinCaiReceive mOnClickHistoryJinCaiReceive;
    private TextView tv_people_counts;
    private ImageView iv_content;
    private RelativeLayout ll_item;
    private ActiveListListener mActiveListListener;

    public HistoryJinCaiHolder(ViewGroup parent, OnClickHistoryJinCaiReceive onClickHistoryJinCaiReceive, ActiveListListener activeListListener) {
        super(parent, R.layout.item_guess_history);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        iv_type = $(R.id.iv_type);
        tv_title = $(R.id.tv_title);
        tv_owner = $(R.id.tv_owner);
        rlayout_receive = $(R.id.rlayout_receive);
        tv_guess_result = $(R.id.tv_guess_result);
        img_receive = $(R.id.img_receive);
        ll_zan = $(R.id.ll_zan);
        ll_comment = $(R.id.ll_comment);
        rlayout_zan = $(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);

        rlayout_comment = $(R.id.rlayout_comment);
        iv_comment = $(R.id.iv_comment);
        tv_comment = $(R.id.tv_comment);
        this.mOnClickHistoryJinCaiReceive = onClickHistoryJinCaiReceive;
        tv_people_counts = $(R.id.tv_people_counts);
        iv_content = $(R.id.iv_content);
        ll_item = $(R.id.ll_item);
        this.mActiveListListener = activeListListener;
        // Ripple backgrounds are applied once, at construction, since these views persist while
        // the holder is reused.
        RippleUtil.setRippleBackground(ll_item, ll_zan, ll_comment);

    }

    @Override
    public void setData(final HistoryJinCaiItem activeitem, final int position) {
        // Logs the bound position on every bind.
        LogUtils.log("setData position===>"+position);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activeId = activeitem.getActiveId();
                // Passes -1 where the other history holders pass the row position.
                ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), activeId,-1);
            }
        });

        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());
        int disCount = activeitem.getActivePeopleCount();
        // Counts up to 9999 show as digits; larger ones are divided by 10000 with integer division
        // and suffixed 万, so 25800 becomes 2万.
        if (disCount <= 9999) {
            tv_people_counts.setText(String.valueOf(disCount));
        } else {
            disCount = disCount / 10000;
            tv_people_counts.setText(disCount + "万");
        }


        // Loads a 200 by 200 version via a fixed query suffix, circle-cropped, with the default
        // avatar on failure. Unlike the other holders, no avatar click handler is set here.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);


        PrettyTime p = new PrettyTime();
        // sendTime has to be a numeric string of epoch milliseconds or Long.valueOf throws. This
        // holder has no ended state, so the time is always shown.
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));

        tv_owner.setText("官方推荐");
        // The picture is loaded only when its URL is non-empty; TextUtils.isEmpty counts null as
        // empty. Otherwise the reused picture is cleared. Everything after it is always bound.
        if (!TextUtils.isEmpty(activeitem.getActivePicUrl())) {
            Glide.with(getContext()).load(activeitem.getActivePicUrl())
                    .error(R.drawable.img_pic_jincai)
                    .into(iv_content);
        } else {
            Glide.clear(iv_content);
            iv_content.setImageDrawable(null);
        }
            // A positive cat value shows the reward row with that value formatted into the
            // history_jincai_result string; zero or negative hides the row.
            if (activeitem.getCat() > 0) {
                rlayout_receive.setVisibility(View.VISIBLE);
                String str = String.format(getContext().getResources().getString(R.string.history_jincai_result), activeitem.getCat());
                tv_guess_result.setText(str);
                // Both branches set the icon and the enabled flag, so a recycled button never
                // keeps the state of an earlier item. A disabled view delivers no clicks to the
                // receive listener.
                if (activeitem.isGetCat()) {
                    img_receive.setImageResource(R.drawable.icon_yiling);
                    img_receive.setEnabled(false);
                } else {
                    img_receive.setImageResource(R.drawable.icon_lingqu);
                    img_receive.setEnabled(true);
                }
            } else {
                rlayout_receive.setVisibility(View.GONE);
            }


            // The listener is installed even while the reward row is hidden, and always reports
            // the id of the item bound last.
            img_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickHistoryJinCaiReceive.receive(activeitem.getActiveId(), img_receive);
                }
            });


            // Forwards the like icon and count views with the item and position, tagged JINCAI.
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActiveListListener.zan(JINCAI, activeitem, position, iv_zan, tv_zan);
                }
            });


            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActiveListListener.comment(JINCAI, activeitem, position);
                }
            });

            // The like icon follows the item's stored praise flag on each bind, so the item must
            // reflect a new like for it to survive row reuse.
            boolean isZan = activeitem.isPraise();
            if (isZan) {
                iv_zan.setImageResource(R.drawable.icon_zan_red);
            } else {
                iv_zan.setImageResource(R.drawable.icon_zan);

            }

            tv_zan.setText("赞 " + activeitem.getPraiseCount());
            tv_comment.setText("评论 " + activeitem.getCommentCount());
    }

    /**
     * Callback for the reward button. It receives the active id and the button ImageView, so the
     * caller can act on that exact view.
     */
    public interface OnClickHistoryJinCaiReceive {
        public void receive(String id, ImageView img_receive);
    }

}
