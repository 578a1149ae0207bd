/*
 * Renders one quiz vote as a RecyclerView list. A single header row shows the quiz details. It is
 * followed by one row per entry in the first data item's selector list, and each selector's
 * current type picks either an option row (10000) or a closing footer row (10001). All binding
 * reads only beansRes.getData().get(0). notifyData swaps or clears that state and then redraws the
 * list. Options are interactive only while the user has not voted, the quiz has not ended and no
 * result is published; otherwise rows show vote counts and a percentage bar. Taps are forwarded by
 * position to the OnItemClick listener set through setOnItemClickListener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActivitesVote;
import com.pelletia.maomeng.domain.response.AvctivitesQuizListRes;
import com.pelletia.maomeng.utils.TimeUtils;

public class ActivesQuizAdapter extends HeaderFooterStatusRecyclerViewAdapter<RecyclerView.ViewHolder> {


    /**
     * Receives option, confirm-button and praise taps. Option taps are wired only if this is
     * non-null at bind time, but the header praise area and the confirm button call it with no
     * check, so it must be set before those are tapped.
     */
    private OnItemClick mOnItemClick;
    /**
     * Compared against both the quiz's isEnd flag and each selector's isAnswer flag, so "Y" marks
     * an ended quiz in one place and a correct option in the other.
     */
    private String ISEND = "Y";

    /**
     * Holds the whole quiz response. It starts as an empty instance so the count and header
     * methods have an object to read before notifyData delivers data, and only its first data
     * entry is ever read.
     */
    private AvctivitesQuizListRes beansRes = new AvctivitesQuizListRes();

    @Override
    protected HeadTextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // The header layout holds the quiz details; the holder looks up its views once in its
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_quiz_head, null);
        HeadTextHolder viewHolder = new HeadTextHolder(view);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The type comes from getContentItemViewType, that is from the selector's getCurrentType.
        // Only 10000 (option row) and 10001 (footer row with confirm button, result and comment
        // count) are mapped to holders.
        switch (viewType) {
            case 10000:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote, null);
                viewHolder = new TextHolder(view1);
                break;
            case 10001:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_quiz_foot, null);
                viewHolder = new FootTextHolder(view3);
                break;
        }

        return viewHolder;
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        return null;
    }

    @Override
    protected int getHeaderItemCount() {
        // Exactly one header row, bound from the first data entry.
        return 1;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeadTextHolder viewHolder = (HeadTextHolder) holder;
        // The header keeps its inflated content when there is no data entry yet.
        if (beansRes.getData().size() != 0) {
            // An org id of "-1" shows the head-type badge; any other id hides it.
            if ("-1".equals(beansRes.getData().get(0).getOrgId())){
                viewHolder.iv_head_type.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_head_type.setVisibility(View.GONE);
            }
            // A fixed query suffix is appended to the avatar URL, the image is cropped to a
            // circle, and the default portrait drawable is used if loading fails.
            Glide.with(viewHolder.img_quiz_avatar.getContext()).load(beansRes.getData().get(0).getSenderAvatarUrl() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(viewHolder.img_quiz_avatar.getContext())}).error(R.drawable.img_touxiang)
                    .into(viewHolder.img_quiz_avatar);
            viewHolder.text_quiz_name.setText(beansRes.getData().get(0).getSenderName());
            viewHolder.text_quiz_club.setText(beansRes.getData().get(0).getOrgName());
            // Ended quizzes show the end label; running ones show the remaining time, formatted by
            // TimeUtils, in grey.
            if (ISEND.equals(beansRes.getData().get(0).getIsEnd())) {
                viewHolder.tv_end.setVisibility(View.VISIBLE);
            } else {
                viewHolder.text_quiz_time.setTextColor(viewHolder.img_quiz_avatar.getContext().getResources().getColor(R.color.theme_grey));
                viewHolder.text_quiz_time.setText("倒计时:" + TimeUtils.formatRemainingTime(beansRes.getData().get(0).getRemainTime()));
            }
            viewHolder.text_quiz_title.setText(beansRes.getData().get(0).getActiveTitle());
            viewHolder.text_quiz_content.setText(beansRes.getData().get(0).getActiveDesc());
            viewHolder.text_quiz_integral.setText("当前猫粮总和:" + beansRes.getData().get(0).getTotalNum());
            // Joins the per-option cost number with its unit name, e.g. a cost of 5 and a unit
            // name directly after it with no space.
            viewHolder.text_quiz_spend.setText("竞猜花费:每个选项" + beansRes.getData().get(0).getUseNum() + beansRes.getData().get(0).getUseTypeName());
            viewHolder.text_quiz_reward.setText("竞猜奖励:" + beansRes.getData().get(0).getRewardRuleName());


            // The select-type letter maps to the maximum number of choices, one to six; for
            // example "T" gives the text for "multiple, at most two". A letter not listed here
            // leaves whatever text the holder already had.
            switch (beansRes.getData().get(0).getSelectType()) {
                case "O":
                    viewHolder.text_quiz_choosetype.setText("单选，最多一项");
                    break;
                case "T":
                    viewHolder.text_quiz_choosetype.setText("多选，最多两项");
                    break;
                case "H":
                    viewHolder.text_quiz_choosetype.setText("多选，最多三项");
                    break;
                case "F":
                    viewHolder.text_quiz_choosetype.setText("多选，最多四项");
                    break;
                case "V":
                    viewHolder.text_quiz_choosetype.setText("多选，最多五项");
                    break;
                case "S":
                    viewHolder.text_quiz_choosetype.setText("多选，最多六项");
                    break;
            }
            // A red thumb icon shows when getFromPraise is true, otherwise the plain icon.
            if (beansRes.getData().get(0).getFromPraise()) {
                viewHolder.img_quiz_zan.setImageResource(R.drawable.icon_zan_red);
            } else {
                viewHolder.img_quiz_zan.setImageResource(R.drawable.icon_zan);
            }
            viewHolder.text_quiz_zan.setText("赞 " + beansRes.getData().get(0).getPraiseCount());
            // Passes the position this header was bound at to onDiggClick.
            viewHolder.rel_quiz_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onDiggClick(position);
                }
            });
        }


    }

    @Override
    public int getContentItemCount() {
        // One content row per selector of the first data entry, including the selector that
        // carries the footer type; 0 when there is no data entry.
        return beansRes.getData().size() != 0 ? beansRes.getData().get(0).getSelectors().size() : 0;
    }

    @Override
    public int getContentItemViewType(int position) {
        // The position indexes the selector list directly, so selectors must be ordered as the
        // rows should appear, with the footer selector included.
        return beansRes.getData().get(0).getSelectors().get(position).getCurrentType();
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards only against an empty data list; the selector index is used as given.
        if (beansRes.getData().size() == 0) {
            return;
        }
        // The selector's own type picks the branch, so the holder created for this position must
        // match that type for the casts below to succeed.
        ActivitesVote bean = beansRes.getData().get(0).getSelectors().get(position);
        switch (bean.getCurrentType()) {
            case 10000:
                final TextHolder viewHolder1 = (TextHolder) holder;
                viewHolder1.text_item_vote.setText(bean.getSelectName());
                // Open state means not voted, not ended and no result. Selected options get the
                // checked icon. Unselected ones are black when getCanChoose is true and grey
                // otherwise.
                if (!(beansRes.getData().get(0).getVote() == true || ISEND.equals(beansRes.getData().get(0).getIsEnd()) || beansRes.getData().get(0).getResult())) {//未投票
                    if (bean.getSelect()) {
                        viewHolder1.image_vote_choose.setImageResource(R.drawable.icon_vote_yixuan);
                        viewHolder1.text_item_vote.setTextColor(Color.BLACK);
                    } else {
                        viewHolder1.image_vote_choose.setImageResource(R.drawable.icon_vote_weixuan);
                        if (beansRes.getData().get(0).getSelectors().get(position).getCanChoose()) {
                            viewHolder1.text_item_vote.setTextColor(Color.BLACK);
                        } else {
                            viewHolder1.text_item_vote.setTextColor(Color.GRAY);
                        }
                    }
                    // Option taps report the content position to onClick. Nothing in the adapter
                    // changes on a tap until notifyData redraws the list.
                    if (mOnItemClick != null) {

                        viewHolder1.rel_item_vote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClick.onClick(position);
                            }
                        });
                    }

                }

                // Locked state, the exact complement of the check above. The row is made
                // non-clickable and shows its vote count and share instead of the choose icon.
                if (beansRes.getData().get(0).getVote() == true || ISEND.equals(beansRes.getData().get(0).getIsEnd()) || beansRes.getData().get(0).getResult()) {//投过票
                    viewHolder1.text_item_vote.setTextColor(Color.BLACK);
                    viewHolder1.rel_item_vote.setClickable(false);

                    // When getIsFist is true and this option is selected, the extra count label is
                    // shown. Otherwise, while no result is out, selected options get the light
                    // background and check mark. Options whose isAnswer is "Y" get the answer
                    // mark, and the extra label is hidden.
                    if (beansRes.getData().get(0).getIsFist() && bean.getSelect()) {
                        viewHolder1.text_vote_dian_num.setVisibility(View.VISIBLE);
                    } else {
                        if (!beansRes.getData().get(0).getResult()) {
                            if (bean.getSelect()) {
                                viewHolder1.rel_item_vote.setBackgroundResource(R.drawable.corner_light_white);
                                viewHolder1.gouxuan.setVisibility(View.VISIBLE);

                            } else {
                                viewHolder1.rel_item_vote.setBackgroundResource(R.drawable.corner_light_none);
                                viewHolder1.gouxuan.setVisibility(View.GONE);
                            }
                        }
                        if (ISEND.equals(bean.getIsAnswer())) {
                            viewHolder1.img_quiz_answer.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder1.img_quiz_answer.setVisibility(View.GONE);
                        }
                        viewHolder1.text_vote_dian_num.setVisibility(View.GONE);
                    }
                    viewHolder1.text_vote_num.setVisibility(View.VISIBLE);
                    viewHolder1.text_vote_num.setText(bean.getCount() + "票");
                    // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                    viewHolder1.image_vote_choose.setVisibility(View.INVISIBLE);
                    // Total votes across every selector in the list, used as the denominator for
                    // this row's percentage.
                    int allCount = 0;
                    for (int i = 0; i < beansRes.getData().get(0).getSelectors().size(); i++) {
                        allCount = allCount + beansRes.getData().get(0).getSelectors().get(i).getCount();
                    }
                    // A zero total skips the bar update, so there is no division by zero. Integer
                    // division truncates: 3 votes out of 8 gives 300 / 8 = 37.
                    if (allCount != 0) {
                        int Currentint = (bean.getCount() * 100) / allCount;
                        viewHolder1.Pro_vote_progress.scrollToWithAnim(Currentint);
                    }
                }
                break;
            case 10001:
                final FootTextHolder viewHolder3 = (FootTextHolder) holder;
                //是否显示确认
                if (beansRes.getData().get(0).getConfirmShow()) {
                    viewHolder3.rel_btn_confirm.setVisibility(View.VISIBLE);
                    viewHolder3.btn_quiz_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClick.onButtonClick(position);
                        }
                    });
                    if (beansRes.getData().get(0).getConfirmClick()) {
                        viewHolder3.btn_quiz_confirm.setClickable(true);
                        viewHolder3.btn_quiz_confirm.setBackgroundResource(R.drawable.btn_confirm_view_vote);
                        viewHolder3.btn_quiz_confirm.setTextColor(ContextCompat.getColor(viewHolder3.rel_btn_confirm.getContext(), R.drawable.regist_tv_select));
                    } else {
                        viewHolder3.btn_quiz_confirm.setClickable(false);
                        viewHolder3.btn_quiz_confirm.setBackgroundResource(R.drawable.corner_login_bt_pressed);
                        viewHolder3.btn_quiz_confirm.setTextColor(Color.WHITE);
                    }

                    if (beansRes.getData().get(0).getConfirmShow()) {
                        viewHolder3.rel_btn_confirm.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder3.rel_btn_confirm.setVisibility(View.GONE);
                    }

                    // With a published result, the confirm area stays visible but the button is
                    // hidden. The names of all options whose isAnswer is "Y" are listed, each
                    // followed by a space; answers A and C give "竞猜结果为A C ".
                    if (beansRes.getData().get(0).getResult()) {
                        String isanser = "";
                        for (int i = 0; i < beansRes.getData().get(0).getSelectors().size(); i++) {
                            if (ISEND.equals(beansRes.getData().get(0).getSelectors().get(i).getIsAnswer())) {
                                isanser += beansRes.getData().get(0).getSelectors().get(i).getSelectName() + " ";
                            }
                        }
                        viewHolder3.rel_btn_confirm.setVisibility(View.VISIBLE);
                        viewHolder3.btn_quiz_confirm.setVisibility(View.GONE);
                        viewHolder3.text_quiz_result.setVisibility(View.VISIBLE);
                        viewHolder3.text_quiz_result.setText("竞猜结果为" + isanser);
                    }
                } else {//未确认
                    // With the confirm area hidden, the footer lists the names of the options the
                    // user selected, or hides the vote text when none are selected.
                    viewHolder3.rel_btn_confirm.setVisibility(View.GONE);

                    String ischoose = "";
                    for (int i = 0; i < beansRes.getData().get(0).getSelectors().size(); i++) {
                        if (beansRes.getData().get(0).getSelectors().get(i).getSelect()) {
                            ischoose += beansRes.getData().get(0).getSelectors().get(i).getSelectName() + " ";
                        }
                    }
                    // An empty concatenation means no selector is selected.
                    if (!"".equals(ischoose)) {
                        viewHolder3.text_vote_result.setVisibility(View.VISIBLE);
                        viewHolder3.text_vote_result.setText("你已经投票，你选择了" + ischoose);
                    } else {
                        viewHolder3.text_vote_result.setVisibility(View.GONE);
                    }

                }

                // This runs regardless of getConfirmShow, so a published result replaces the
                // confirm button with the result text even in the hidden-confirm branch.
                if (beansRes.getData().get(0).getResult()) {
                    String isanser = "";
                    for (int i = 0; i < beansRes.getData().get(0).getSelectors().size(); i++) {
                        if (ISEND.equals(beansRes.getData().get(0).getSelectors().get(i).getIsAnswer())) {
                            isanser += beansRes.getData().get(0).getSelectors().get(i).getSelectName() + " ";
                        }
                    }
                    viewHolder3.rel_btn_confirm.setVisibility(View.VISIBLE);
                    viewHolder3.btn_quiz_confirm.setVisibility(View.GONE);
                    viewHolder3.text_quiz_result.setVisibility(View.VISIBLE);
                    viewHolder3.text_quiz_result.setText("竞猜结果为" + isanser);
                }
                // The comment count is shown in every footer state.
                viewHolder3.text_all_comment.setText("用户评论(" + beansRes.getData().get(0).getCommentCount() + ")");
                break;
        }
    }

    /**
     * Null clears the selector list of the current first data entry, which needs at least one
     * entry to exist. Otherwise the given response object replaces the field by reference. Either
     * way the whole list is redrawn, because every row depends on shared quiz flags.
     */
    public void notifyData(AvctivitesQuizListRes da) {
        if (da == null) {
            beansRes.getData().get(0).getSelectors().clear();
        } else {
            beansRes = da;
        }
        notifyDataSetChanged();
    }

    /**
     * Header views are looked up by id once when the holder is created.
     */
    public class HeadTextHolder extends RecyclerView.ViewHolder {

        public ImageView img_quiz_avatar;
        public TextView text_quiz_name;
        public TextView text_quiz_club;
        public TextView text_quiz_time;
        public TextView text_quiz_title;
        public TextView text_quiz_content;
        public TextView text_quiz_integral;
        public TextView text_quiz_spend;
        public TextView text_quiz_reward;
        public TextView text_quiz_choosetype;
        public ImageView img_quiz_zan;
        public TextView text_quiz_zan;
        public RelativeLayout rel_quiz_zan;
        public TextView tv_end;
        public ImageView iv_head_type;

        public HeadTextHolder(View itemView) {
            super(itemView);
            img_quiz_avatar = (ImageView) itemView.findViewById(R.id.img_quiz_avatar);
            text_quiz_name = (TextView) itemView.findViewById(R.id.text_quiz_name);
            text_quiz_club = (TextView) itemView.findViewById(R.id.text_quiz_club);
            text_quiz_time = (TextView) itemView.findViewById(R.id.text_quiz_time);
            text_quiz_title = (TextView) itemView.findViewById(R.id.text_quiz_title);
            text_quiz_content = (TextView) itemView.findViewById(R.id.text_quiz_content);
            text_quiz_integral = (TextView) itemView.findViewById(R.id.text_quiz_integral);
            text_quiz_spend = (TextView) itemView.findViewById(R.id.text_quiz_spend);
            text_quiz_reward = (TextView) itemView.findViewById(R.id.text_quiz_reward);
            text_quiz_choosetype = (TextView) itemView.findViewById(R.id.text_quiz_choosetype);
            img_quiz_zan = (ImageView) itemView.findViewById(R.id.img_quiz_zan);
            text_quiz_zan = (TextView) itemView.findViewById(R.id.text_quiz_zan);
            rel_quiz_zan = (RelativeLayout) itemView.findViewById(R.id.rel_quiz_zan);
            tv_end = (TextView) itemView.findViewById(R.id.tv_end);
            iv_head_type = (ImageView) itemView.findViewById(R.id.iv_head_type);
        }
    }


    /**
     * Option row views: name, choose icon, vote counts, percentage bar, check mark and answer
     * mark.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        public ImageView image_vote_choose;
        public TextView text_item_vote;
        public TextView text_vote_num;
        public TextView text_vote_dian_num;
        public RelativeLayout rel_item_vote;
        public com.pelletia.maomeng.ui.weidgt.AnimProgressBar Pro_vote_progress;
        public ImageView gouxuan;
        public ImageView img_quiz_answer;


        public TextHolder(View itemView) {
            super(itemView);
            image_vote_choose = (ImageView) itemView.findViewById(R.id.image_vote_choose);
            text_item_vote = (TextView) itemView.findViewById(R.id.text_item_vote);
            text_vote_num = (TextView) itemView.findViewById(R.id.text_vote_num);
            text_vote_dian_num = (TextView) itemView.findViewById(R.id.text_vote_dian_num);
            rel_item_vote = (RelativeLayout) itemView.findViewById(R.id.rel_item_vote);
            Pro_vote_progress = (com.pelletia.maomeng.ui.weidgt.AnimProgressBar) itemView.findViewById(R.id.Pro_vote_progress);
            gouxuan = (ImageView) itemView.findViewById(R.id.gouxuan);
            img_quiz_answer = (ImageView) itemView.findViewById(R.id.img_quiz_answer);
        }
    }

    /**
     * Footer row views: the user's choices, the confirm area and button, the result text and the
     * comment count.
     */
    public class FootTextHolder extends RecyclerView.ViewHolder {

        public TextView text_vote_result;
        public RelativeLayout rel_btn_confirm;
        public Button btn_quiz_confirm;
        public TextView text_quiz_result;
        public TextView text_all_comment;

        public FootTextHolder(View itemView) {
            super(itemView);

            text_vote_result = (TextView) itemView.findViewById(R.id.text_vote_result);
            rel_btn_confirm = (RelativeLayout) itemView.findViewById(R.id.rel_btn_confirm);
            btn_quiz_confirm = (Button) itemView.findViewById(R.id.btn_quiz_confirm);
            text_quiz_result = (TextView) itemView.findViewById(R.id.text_quiz_result);
            text_all_comment = (TextView) itemView.findViewById(R.id.text_all_comment);
        }
    }


    /**
     * onClick receives an option's content position, onButtonClick the footer's content position,
     * and onDiggClick the header's bound position.
     */
    public interface OnItemClick {
        void onClick(int position);

        void onButtonClick(int position);

        void onDiggClick(int position);
    }

    /**
     * Replaces any previous listener. Option rows bound while it was null get no tap handler until
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClick l) {
        mOnItemClick = l;
    }

}
