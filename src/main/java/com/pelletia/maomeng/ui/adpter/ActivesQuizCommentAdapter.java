/*
 * Fills a RecyclerView with one header row that holds a nested vertical quiz list, followed by one
 * row per comment from the first entry of a CommentRes. notifyData replaces or clears both data
 * sets and refreshes every row. Each header bind builds a fresh nested adapter from the current
 * quiz data and forwards its three callbacks to the single OnItemClick listener; comment rows send
 * reply and praise taps to the same listener. The listener is called without a null check, so
 * setOnItemClickListener has to run before the user can tap anything.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.ListComment;
import com.pelletia.maomeng.domain.response.AvctivitesQuizListRes;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;
import com.pelletia.maomeng.utils.TimeUtils;

/**
 * @Description: ActivesQuizCommentAdapter
 * @Package: com.pelletia.maomeng.ui.adpter
 */

public class ActivesQuizCommentAdapter extends HeaderFooterStatusRecyclerViewAdapter<RecyclerView.ViewHolder>

{
    /**
     * Single listener shared by the header's nested quiz list and by every comment row.
     */
    private OnItemClick mOnItemClick;
    /**
     * Read by getContentItemCount and onBindContentItemViewHolder, always through data index 0;
     * notifyData replaces or clears it.
     */
    private CommentRes beansRes = new CommentRes();
    private AvctivitesQuizListRes avctivitesQuizListRes = new AvctivitesQuizListRes();


    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HeadTextHolder holder = (HeadTextHolder) viewHolder;
        // A new layout manager and a new ActivesQuizAdapter are built on every header bind, so the
        // nested list shows whatever avctivitesQuizListRes holds at that moment.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(holder.rec_vote_context.getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向
        holder.rec_vote_context.setLayoutManager(manager);
        holder.rec_vote_context.setHasFixedSize(true);
        holder.activites_quiz_adapter = new ActivesQuizAdapter();
        holder.rec_vote_context.setAdapter(holder.activites_quiz_adapter);
        holder.activites_quiz_adapter.notifyData(avctivitesQuizListRes);
        holder.activites_quiz_adapter.setOnItemClickListener(new ActivesQuizAdapter.OnItemClick() {


            @Override
            public void onClick(int position) {

                // Header callbacks map one to one onto the outer listener: item tap goes to
                // onQuizClick, digg goes to activitiesDiggClick, button goes to onConfirmClick,
                // each passing the position inside the quiz list.
                mOnItemClick.onQuizClick(position);


            }

            @Override
            public void onDiggClick(int position) {
                mOnItemClick.activitiesDiggClick(position);
            }

            @Override
            public void onButtonClick(int position) {
                mOnItemClick.onConfirmClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes of
        // item_activites_vote_comment are not applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote_comment, null);
        return new TextHolder(view);
    }

    @Override
    protected HeadTextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_activities_vote_top, null);
        return new HeadTextHolder(view);
    }

    @Override
    public int getContentItemCount() {
        // The row count is the size of the first data entry's comment list, or zero when data is
        // empty; for example, one entry holding 5 comments gives 5 comment rows after the single
        // header.
        int i = 0;
        if (beansRes.getData().size() != 0) {
            i = beansRes.getData().get(0).getComments().size();
        }
        return i;
    }

    @Override
    protected int getHeaderItemCount() {
        // Exactly one header row, which hosts the nested quiz list.
        return 1;
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        return null;
    }


    /**
     * 数据源
     *
     * @param beansRes
     */
    public void notifyData(CommentRes beansRes, AvctivitesQuizListRes itemListRes) {
        // A null argument empties the current list in place; a non-null one replaces the
        // reference, so the adapter then reads the caller's object directly.
        if (beansRes == null) {
            this.beansRes.getData().clear();
        } else {
            this.beansRes = beansRes;
        }
        if (itemListRes == null) {
            this.avctivitesQuizListRes.getData().clear();
        } else {
            this.avctivitesQuizListRes = itemListRes;
        }

        // A full refresh rebinds the header too, which rebuilds the nested quiz adapter.
        notifyDataSetChanged();
    }

    //设置每行数据
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TextHolder holder = (TextHolder) viewHolder;
        // The position is used directly as the index into the first entry's comment list.
        final Comment comment = beansRes.getData().get(0).getComments().get(position);
        // A resize query is appended to the avatar URL, Glide crops it to a circle, and
        // img_touxiang is shown if loading fails.
        String userAvatarUrl = beansRes.getData().get(0).getComments().get(position).getMemberAvatar() + "?imageView2/2/w/200/h/200";
        Glide.with(holder.img_vote_comment_avatar.getContext()).load(userAvatarUrl).bitmapTransform(new CropCircleTransformation(holder.img_vote_comment_avatar.getContext())).error(R.drawable.img_touxiang).into(holder.img_vote_comment_avatar);

        holder.img_vote_comment_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens BlacklistActivity for that comment's member id.
                BlacklistActivity.gotoBlackListActivity(holder.img_vote_comment_avatar.getContext(), comment.getMemberId());
            }
        });
        holder.text_vote_comment_title.setText(beansRes.getData().get(0).getComments().get(position).getMemberName());
        // The time string is parsed with Long.valueOf, which throws NumberFormatException if it is
        // not a plain integer.
        holder.text_vote_comment_time.setText(TimeUtils.formatDateShort(Long.valueOf(beansRes.getData().get(0).getComments().get(position).getTime())));
        holder.text_vote_zan.setText("赞 " + beansRes.getData().get(0).getComments().get(position).getMemberPraise());
        // When a reply target name is present and non-empty, the content is prefixed with a bold
        // colored "回复:name" followed by "/", rendered through Html.fromHtml; otherwise the plain
        // content is shown.
        if (beansRes.getData().get(0).getComments().get(position).getReplyMemberName() != null && !"".equals(beansRes.getData().get(0).getComments().get(position).getReplyMemberName())) {
            holder.text_vote_comment_content.setText(Html.fromHtml("<font color=#FF8282><b>回复:" + beansRes.getData().get(0).getComments().get(position).getReplyMemberName() + "</b></font>/" + beansRes.getData().get(0).getComments().get(position).getContent()));
        } else {
            holder.text_vote_comment_content.setText(beansRes.getData().get(0).getComments().get(position).getContent());
        }
        holder.cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the whole row reports the comment position as a reply request.
                mOnItemClick.onreplyClick(position);
            }
        });
        // The praise flag picks the red or the plain praise icon, so a recycled row never keeps
        // the previous item's icon.
        if (beansRes.getData().get(0).getComments().get(position).getPraise()) {
            // 已经点赞
            holder.img_vote_zan.setImageResource(R.drawable.icon_zan_red);

        } else {
            // 没有点赞
            holder.img_vote_zan.setImageResource(R.drawable.icon_zan);
        }
        holder.text_vote_zan.setText("赞 " + beansRes.getData().get(0).getComments().get(position).getMemberPraise());
        holder.rel_vote_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the praise area reports the comment position through itemDiggClick.
                mOnItemClick.itemDiggClick(position);
            }
        });


    }

    public void setOnItemClickListener(OnItemClick mPackClick) {
        mOnItemClick = mPackClick;
    }


    /**
     * Five callbacks: onQuizClick, activitiesDiggClick and onConfirmClick come from the header's
     * nested list, while onreplyClick and itemDiggClick come from comment rows.
     */
    public interface OnItemClick {
        void onQuizClick(int position);

        void activitiesDiggClick(int position);


        void itemDiggClick(int position);

        void onreplyClick(int position);

        void onConfirmClick(int position);

    }

    //真正要展示的地方
    public class TextHolder extends RecyclerView.ViewHolder {


        private ImageView img_vote_comment_avatar;

        private TextView text_vote_comment_title;

        private TextView text_vote_comment_time;
        private RelativeLayout rel_vote_zan;
        private TextView text_vote_comment_content;

        private TextView text_vote_zan;

        private RelativeLayout cv_item;
        private ImageView img_vote_zan;


        /**
         * Child views are looked up once per holder so that each bind only sets their values.
         */
        public TextHolder(View itemView) {
            super(itemView);
            img_vote_comment_avatar = itemView.findViewById(R.id.img_vote_comment_avatar);
            text_vote_comment_title = itemView.findViewById(R.id.text_vote_comment_title);
            text_vote_comment_time = itemView.findViewById(R.id.text_vote_comment_time);
            rel_vote_zan = itemView.findViewById(R.id.rel_vote_zan);
            text_vote_comment_content = itemView.findViewById(R.id.text_vote_comment_content);
            text_vote_zan = itemView.findViewById(R.id.text_vote_zan);
            cv_item = itemView.findViewById(R.id.cv_item);
            img_vote_zan = itemView.findViewById(R.id.img_vote_zan);

        }
    }

    public class HeadTextHolder extends RecyclerView.ViewHolder {

        private RecyclerView rec_vote_context;
        /**
         * Replaced on every header bind; kept on the holder so the nested list's adapter can be
         * reached from the header row.
         */
        private ActivesQuizAdapter activites_quiz_adapter;

        public HeadTextHolder(View itemView) {
            super(itemView);
            rec_vote_context = itemView.findViewById(R.id.rec_vote_context);
        }
    }
}
