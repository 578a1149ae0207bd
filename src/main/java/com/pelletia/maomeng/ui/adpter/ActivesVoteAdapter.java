/*
 * Renders one vote in a RecyclerView. A single header shows the sender, the organisation, the
 * countdown or end state, the title, the selection rule and the praise count. Below it comes one
 * content row per selector of the first data entry, and each selector's currentType makes it
 * either an option row or a footer row. All binding reads the shared beansRes, which notifyData
 * replaces before it refreshes the whole list. Taps go to an OnItemClick listener as positions:
 * option rows call onClick, the confirm button calls onButtonClick and the praise area calls
 * onDiggClick.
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
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActivitesVote;
import com.pelletia.maomeng.domain.bean.AvctivitesVoteData;
import com.pelletia.maomeng.domain.response.AvctivitesVoteListRes;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.AnimProgressBar;
import com.pelletia.maomeng.utils.TimeUtils;

public class ActivesVoteAdapter extends HeaderFooterStatusRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Receives positions from taps. Option rows attach their handler only when this is non-null,
     * but the confirm and praise handlers call it without checking.
     */
    private ActivesVoteAdapter.OnItemClick mOnItemClick;
    /**
     * Views of one option row: the name, the choice icon, the animated result bar, the vote count,
     * the marker text and the check mark.
     */
    public class TextHolder   extends RecyclerView.ViewHolder {
        public TextView text_item_vote;
        public ImageView image_vote_choose;
        public AnimProgressBar Pro_vote_progress;
        public TextView text_vote_num,text_vote_dian_num;
        public RelativeLayout rel_item_vote;
        public ImageView gouxuan;
        public TextHolder(View itemView) {
            super(itemView);
            image_vote_choose = itemView.findViewById(R.id.image_vote_choose);
            text_item_vote = itemView.findViewById(R.id.text_item_vote);
            text_vote_num = itemView.findViewById(R.id.text_vote_num);
            text_vote_dian_num = itemView.findViewById(R.id.text_vote_dian_num);
            rel_item_vote = itemView.findViewById(R.id.rel_item_vote);
            Pro_vote_progress = itemView.findViewById(R.id.Pro_vote_progress);
            gouxuan = itemView.findViewById(R.id.gouxuan);
        }
    }

    /**
     * Views of the single header row, found once by id so that binding only sets their contents.
     */
    public class HeadTextHolder extends RecyclerView.ViewHolder {
        public ImageView img_vote_avatar;
        public TextView text_vote_name,tv_end;
        public ImageView iv_head_type;
        public TextView text_vote_club;
        public TextView text_vote_time;
        public TextView text_vote_title,text_vote_content;
        public TextView text_vote_choosetype;
        public RelativeLayout rel_vote_zan;
        public ImageView img_vote_zan;
        public TextView text_vote_zan;
        public HeadTextHolder(View itemView) {
            super(itemView);
            img_vote_avatar = itemView.findViewById(R.id.img_vote_avatar);
            text_vote_name = itemView.findViewById(R.id.text_vote_name);
            text_vote_club = itemView.findViewById(R.id.text_vote_club);
            text_vote_time = itemView.findViewById(R.id.text_vote_time);
            text_vote_title = itemView.findViewById(R.id.text_vote_title);
            text_vote_content = itemView.findViewById(R.id.text_vote_content);
            text_vote_choosetype = itemView.findViewById(R.id.text_vote_choosetype);
            rel_vote_zan = itemView.findViewById(R.id.rel_vote_zan);
            img_vote_zan = itemView.findViewById(R.id.img_vote_zan);
            text_vote_zan = itemView.findViewById(R.id.text_vote_zan);
            tv_end = itemView.findViewById(R.id.tv_end);
            iv_head_type = itemView.findViewById(R.id.iv_head_type);
        }
    }

    /**
     * Views of the footer row: the result summary, the confirm area and its button, and the
     * comment count.
     */
    public class FootTextHolder   extends RecyclerView.ViewHolder {
        public TextView text_vote_result,text_all_comment;
        public RelativeLayout rel_btn_confirm;
        public Button btn_vote_confirm;
        public FootTextHolder(View itemView) {
            super(itemView);
            text_vote_result = itemView.findViewById(R.id.text_vote_result);
            rel_btn_confirm = itemView.findViewById(R.id.rel_btn_confirm);
            btn_vote_confirm = itemView.findViewById(R.id.btn_vote_confirm);
            text_all_comment = itemView.findViewById(R.id.text_all_comment);
        }
    }
    /**
     * Every bind reads only element 0 of this response's data list; notifyData replaces or trims
     * it.
     */
    private AvctivitesVoteListRes beansRes = new AvctivitesVoteListRes();
    // Value of isEnd once the vote has closed
    private String ISEND = "Y";

    public void setOnItemClickListener(ActivesVoteAdapter.OnItemClick onitemclick) {
        mOnItemClick = onitemclick;
    }

    public interface OnItemClick {
        void onClick(int i);
        void  onButtonClick(int i);
        void  onDiggClick(int i);
    }
    @Override
    protected int getHeaderItemCount() {
        // The header row is always present, even with no data, but in that case its bind leaves
        // the views untouched.
        return 1;
    }

    @Override
    public int getContentItemCount() {
        // One content row per selector of the first entry, footer entries included, because each
        // selector carries its own view type; zero when the data list is empty.
        return beansRes.getData().size()!=0?beansRes.getData().get(0).getSelectors().size():0;
    }

    @Override
    public int getContentItemViewType(int position) {
        // The position is used directly as a selector index. The type is expected to be 10000 or
        // 10001 so that onCreateContentItemViewHolder builds a matching holder.
        return beansRes.getData().get(0).getSelectors().get(position).getCurrentType();
    }

    @Override
    protected HeadTextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote_head, null);
        HeadTextHolder holder = new HeadTextHolder(itemView);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two cases falls through and returns this null holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // vote option row
            case 10000:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote, null);
                return new TextHolder(itemView);
            // footer with confirm button and comment count
            case 10001:
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote_foot, null);
                return new FootTextHolder(foot);
            default:
                break;
        }
        return holder;
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        return null;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeadTextHolder headholder = (HeadTextHolder) holder;
        // With an empty data list nothing is bound, so the header keeps whatever its layout shows.
        if (beansRes.getData().size()!=0) {
            // An orgId of exactly "-1" shows the header type icon; any other value, null included,
            // hides it.
            if ("-1".equals(beansRes.getData().get(0).getOrgId())) {
                headholder.iv_head_type.setVisibility(View.VISIBLE);
            } else {
                headholder.iv_head_type.setVisibility(View.GONE);
            }
            // Glide loads the sender avatar with a sizing query appended to its URL and crops it
            // to a circle; if the load fails, the default avatar drawable is shown.
            Glide.with(headholder.img_vote_avatar.getContext()).load(beansRes.getData().get(0).getSenderAvatarUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(headholder.img_vote_avatar.getContext())).error(R.drawable.img_touxiang).into(headholder.img_vote_avatar);
            // Tapping the avatar opens BlacklistActivity for the sender id, read again from
            // beansRes at the moment of the tap.
            headholder.img_vote_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlacklistActivity.gotoBlackListActivity(headholder.img_vote_avatar.getContext(),beansRes.getData().get(0).getSenderId());
                }
            });
            headholder.text_vote_name.setText(beansRes.getData().get(0).getSenderName());
            headholder.text_vote_club.setText(beansRes.getData().get(0).getOrgName());
            // A closed vote only shows the end label and does not set the time text, so that view
            // keeps its earlier text. An open vote gets "倒计时:" plus the remaining time formatted
            // by TimeUtils.
            if (ISEND.equals(beansRes.getData().get(0).getIsEnd())) {
                headholder.tv_end.setVisibility(View.VISIBLE);
            }else {
                headholder.tv_end.setVisibility(View.GONE);
                headholder.text_vote_time.setText("倒计时:"+TimeUtils.formatRemainingTime(beansRes.getData().get(0).getRemainTime()));
            }
            headholder.text_vote_title.setText(beansRes.getData().get(0).getActiveTitle());
            headholder.text_vote_content.setText(beansRes.getData().get(0).getActiveDesc());
            // Select type codes give the maximum number of choices (one to six)
            switch (beansRes.getData().get(0).getSelectType()){
                case "O":
                    headholder.text_vote_choosetype.setText("单选，最多一项");
                    break;
                case "T":
                    headholder.text_vote_choosetype.setText("多选，最多两项");
                    break;
                case "H":
                    headholder.text_vote_choosetype.setText("多选，最多三项");
                    break;
                case "F":
                    headholder.text_vote_choosetype.setText("多选，最多四项");
                    break;
                case "V":
                    headholder.text_vote_choosetype.setText("多选，最多五项");
                    break;
                case "S":
                    headholder.text_vote_choosetype.setText("多选，最多六项");
                    break;
            }
            // fromPraise picks the red praise icon; the count next to it is shown as "赞 " followed
            // by praiseCount.
            if (beansRes.getData().get(0).getFromPraise()) {
                headholder.img_vote_zan.setImageResource(R.drawable.icon_zan_red);
            }else {
                headholder.img_vote_zan.setImageResource(R.drawable.icon_zan);
            }
            headholder.text_vote_zan.setText("赞 "+beansRes.getData().get(0).getPraiseCount());
            // The header position goes to onDiggClick, so the host gets the header's index, not a
            // selector index.
            headholder.rel_vote_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClick.onDiggClick(position);
                }
            });
        }
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty data list the holder is returned to the view unbound.
        if (beansRes.getData().size()!=0) {
            ActivitesVote content = beansRes.getData().get(0).getSelectors().get(position);
            // The switch repeats the type check, so the holder cast is valid only while the view
            // type matches this selector's currentType.
            switch (content.getCurrentType()) {
                case 10000:
                    final TextHolder textholder = (TextHolder) holder;
                    textholder.text_item_vote.setText(content.getSelectName());
                    // Already voted or vote closed: show results instead of selectable options
                    if (beansRes.getData().get(0).getVote() || ISEND.equals(beansRes.getData().get(0).getIsEnd())) {
                        // Result mode makes the row unclickable and shows black text whether or
                        // not the option was chosen.
                        textholder.text_item_vote.setTextColor(Color.BLACK);
                        textholder.rel_item_vote.setClickable(false);
                        // When the isFist flag is set and this option is selected, only the marker
                        // text is made visible. Otherwise a selected option gets the light
                        // background and the check mark, an unselected one a plain background, and
                        // the marker is hidden.
                        if(beansRes.getData().get(0).getIsFist() && content.getSelect()) {
                            textholder.text_vote_dian_num.setVisibility(View.VISIBLE);
                        }else {
                            if ( content.getSelect()) {
                                textholder.rel_item_vote.setBackgroundResource(R.drawable.corner_light_white);
                                textholder.gouxuan.setVisibility(View.VISIBLE);
                            }else {
                                textholder.rel_item_vote.setBackgroundResource(R.drawable.corner_light_none);
                                textholder.gouxuan.setVisibility(View.GONE);
                            }
                            textholder.text_vote_dian_num.setVisibility(View.GONE);
                        }
                        textholder.text_vote_num.setVisibility(View.VISIBLE);
                        textholder.text_vote_num.setText(content.getCount()+"票");
                        textholder.image_vote_choose.setVisibility(View.INVISIBLE);
                        // The total counts every selector, footer entries included, and the bar
                        // takes this option's share with integer division. For example, counts 3,
                        // 5 and 2 give a sum of 10, so the first option's bar goes to 30. Counts 1
                        // and 2 give 1*100/3 = 33. When the sum is 0 the bar is not moved.
                        int sum = 0;
                        for(int i=0;i<beansRes.getData().get(0).getSelectors().size();i++){
                            sum+=beansRes.getData().get(0).getSelectors().get(i).getCount();
                        }
                        if (sum !=0) {
                            int percent = content.getCount()*100/sum;
                            textholder.Pro_vote_progress.scrollToWithAnim(percent);
                        }
                    }else {
                        // Selectable mode: a chosen option gets the chosen icon and black text. An
                        // unchosen one gets the empty icon, with black text if canChoose is set
                        // and gray if not. canChoose only changes the colour, and the tap is still
                        // forwarded.
                        if (content.getSelect()) {
                            textholder.image_vote_choose.setImageResource(R.drawable.icon_vote_yixuan);
                            textholder.text_item_vote.setTextColor(Color.BLACK);
                        }else {
                            textholder.image_vote_choose.setImageResource(R.drawable.icon_vote_weixuan);
                            if (beansRes.getData().get(0).getSelectors().get(position).getCanChoose()) {
                                textholder.text_item_vote.setTextColor(Color.BLACK);
                            }else {
                                textholder.text_item_vote.setTextColor(Color.GRAY);
                            }
                        }
                        // The handler passes the content position, which indexes the same selector
                        // list the row was bound from.
                        if (mOnItemClick != null) {
                            textholder.rel_item_vote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mOnItemClick.onClick(position);
                                }
                            });
                        }
                    }
                    break;
                case 10001:
                    final FootTextHolder foottextholder = (FootTextHolder) holder;
                    // While confirmShow is set, the confirm area is shown and the button is wired.
                    // confirmClick picks between the enabled style and a disabled, unclickable
                    // style with white text.
                    if(beansRes.getData().get(0).getConfirmShow()){
                        foottextholder.rel_btn_confirm.setVisibility(View.VISIBLE);
                        foottextholder.btn_vote_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The footer's content position is passed, not an option index.
                                mOnItemClick.onButtonClick(position);
                            }
                        });
                        if (beansRes.getData().get(0).getConfirmClick()) {
                            foottextholder.btn_vote_confirm.setClickable(true);
                            foottextholder.btn_vote_confirm.setBackgroundResource(R.drawable.btn_confirm_view_vote);
                            foottextholder.btn_vote_confirm.setTextColor(ContextCompat.getColor(foottextholder.rel_btn_confirm.getContext(), R.drawable.regist_tv_select));
                        }else {
                            foottextholder.btn_vote_confirm.setClickable(false);
                            foottextholder.btn_vote_confirm.setBackgroundResource(R.drawable.corner_login_bt_pressed);
                            foottextholder.btn_vote_confirm.setTextColor(Color.WHITE);
                        }
                        if (beansRes.getData().get(0).getConfirmShow()) {
                            foottextholder.rel_btn_confirm.setVisibility(View.VISIBLE);
                        }else {
                            foottextholder.rel_btn_confirm.setVisibility(View.GONE);
                        }
                    }else {
                        // Without the confirm button, the names of all selected selectors are
                        // joined, each followed by a space. For example, options A and C give
                        // "你已经投票，你选择了A C ". With nothing selected, the summary is hidden.
                        foottextholder.rel_btn_confirm.setVisibility(View.GONE);
                        String result="";
                        for(int i=0;i<beansRes.getData().get(0).getSelectors().size();i++){
                            if (beansRes.getData().get(0).getSelectors().get(i).getSelect()){
                                result+=beansRes.getData().get(0).getSelectors().get(i).getSelectName()+" ";
                            }
                        }
                        if(!"".equals(result)) {
                            foottextholder.text_vote_result.setVisibility(View.VISIBLE);
                            foottextholder.text_vote_result.setText("你已经投票，你选择了"+result);
                        }else{
                            foottextholder.text_vote_result.setVisibility(View.GONE);
                        }
                    }
                    // The comment count is set on every footer bind, whichever branch ran above.
                    foottextholder.text_all_comment.setText("用户评论"+"("+beansRes.getData().get(0).getCommentCount()+")");
                    break;
            }
        }
    }

    /**
     * A null argument clears the selectors of the current first entry, if there is one. That makes
     * the content count zero but leaves the header fields to bind again. A non-null argument is
     * stored as the new beansRes itself. Either way every row is rebound.
     */
    public void notifyData(AvctivitesVoteListRes beans){
                if (beans == null) {
                    if (beansRes.getData().size() != 0) {
                        beansRes.getData().get(0).getSelectors().clear();
                    }
                }else {
                    this.beansRes = beans;
                }
            notifyDataSetChanged();
    }
}
