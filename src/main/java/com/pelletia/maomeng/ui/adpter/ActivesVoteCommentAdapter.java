/*
 * Feeds a RecyclerView with one header row and a list of comment rows, on top of
 * HeaderFooterStatusRecyclerViewAdapter, which asks for the header count, the content count and
 * the create and bind steps for each kind of row. The header holds a nested RecyclerView run by
 * ActivesVoteAdapter over the vote list. Each content row shows one comment from the first entry
 * of the comment response. notifyData delivers both responses together and redraws the list. Every
 * tap in either part is passed on as a position to the single OnItemClick listener, which must be
 * set before the user can tap, because none of the calls checks it for null.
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
import com.pelletia.maomeng.domain.response.AvctivitesVoteListRes;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;
import com.pelletia.maomeng.utils.TimeUtils;

public class ActivesVoteCommentAdapter extends HeaderFooterStatusRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * These start as freshly built responses, so the count and bind methods have objects to read
     * before notifyData is first called.
     */
    private CommentRes beansRes = new CommentRes();
    private AvctivitesVoteListRes avctivitesVoteListRes = new AvctivitesVoteListRes();


    /**
     * Only the first element of the comment data supplies rows: a data list whose first entry
     * holds 5 comments gives 5 content rows, and an empty data list gives 0 rows without reading
     * any entry.
     */
    @Override
    public int getContentItemCount() {
        if (beansRes.getData().size() != 0) {
            return beansRes.getData().get(0).getComments().size();
        } else {
            return 0;
        }
    }

    /**
     * One header row is reported even when there are no comments, so the vote list always shows.
     */
    @Override
    protected int getHeaderItemCount() {
        return 1;
    }

    /**
     * A null argument empties the list held now, in place, instead of storing null, so later
     * getData() reads still find a list. A non-null argument replaces the held object with the
     * caller's own object. The redraw then rebinds the header, which rebuilds the vote list.
     */
    public void notifyData(CommentRes beansRes, AvctivitesVoteListRes avctivitesVoteListRes) {
        if (beansRes == null) {
            this.beansRes.getData().clear();
        } else {
            this.beansRes = beansRes;
        }
        if (avctivitesVoteListRes == null) {
            this.avctivitesVoteListRes.getData().clear();
        } else {
            this.avctivitesVoteListRes = avctivitesVoteListRes;
        }
        notifyDataSetChanged();
    }

    /**
     * position is used directly as an index into the first entry's comment list. finalPosition is
     * the copy the click listeners capture, so a tap reports the position from the row's last
     * bind.
     */
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int finalPosition = position;
        final TextHolder textHolder = (TextHolder) holder;
        final Comment comment = beansRes.getData().get(0).getComments().get(position);
        // A fixed query suffix is appended to the avatar URL. The image is cropped to a circle,
        // and the default avatar drawable is shown if loading fails.
        Glide.with(textHolder.img_vote_comment_avatar.getContext())
                .load(beansRes.getData().get(0).getComments().get(position).getMemberAvatar()
                        + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new CropCircleTransformation(textHolder.img_vote_comment_avatar.getContext()))
                .error(R.drawable.img_touxiang)
                .into(textHolder.img_vote_comment_avatar);
        textHolder.img_vote_comment_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(textHolder.img_vote_comment_avatar.getContext(), comment.getMemberId());
            }
        });
        textHolder.text_vote_comment_title.setText(beansRes.getData().get(0).getComments().get(position).getMemberName());
        textHolder.text_vote_comment_time.setText(TimeUtils.formatDateShort(beansRes.getData().get(0).getComments().get(position).getTime()));
        textHolder.text_vote_zan.setText("赞 " + beansRes.getData().get(0).getComments().get(position).getMemberPraise());
        // A non-empty reply target is shown as a coloured bold reply label with that name, then a
        // slash, then the text, all parsed as HTML. A null or empty name shows the plain text.
        if (beansRes.getData().get(0).getComments().get(position).getReplyMemberName() != null && !"".equals(beansRes.getData().get(0).getComments().get(position).getReplyMemberName())) {
            textHolder.text_vote_comment_content.setText(Html.fromHtml("<font color=" + "#FF8282" + "><b>回复:" + beansRes.getData().get(0).getComments().get(position).getReplyMemberName() + "</b></font>/" + beansRes.getData().get(0).getComments().get(position).getContent()));
        } else {
            textHolder.text_vote_comment_content.setText(beansRes.getData().get(0).getComments().get(position).getContent());
        }
        textHolder.cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onreplyClick(finalPosition);
            }
        });
        // Both branches set the icon, because reused holders would otherwise keep the previous
        // row's like icon.
        if (beansRes.getData().get(0).getComments().get(position).getPraise()) {
            textHolder.img_vote_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            textHolder.img_vote_zan.setImageResource(R.drawable.icon_zan);
        }
        textHolder.text_vote_zan.setText("赞 " + beansRes.getData().get(0).getComments().get(position).getMemberPraise());
        // The icon and count are not changed here; they change only after the listener updates the
        // data and the row is bound again.
        textHolder.rel_vote_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.itemDiggClick(finalPosition);
            }
        });
    }

    /**
     * Each bind creates a new layout manager and a new ActivesVoteAdapter, gives it the vote
     * response held now, and maps its three callbacks to onVoteClick, onConfirmClick and
     * activitiesDiggClick. Positions within the nested list are passed through unchanged.
     */
    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HeadTextHolder headTextHolder = (HeadTextHolder) holder;
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(headTextHolder.rec_vote_context.getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headTextHolder.rec_vote_context.setLayoutManager(linearLayoutManager);
        headTextHolder.rec_vote_context.setHasFixedSize(true);
        headTextHolder.activites_vote_adapter = new ActivesVoteAdapter();
        headTextHolder.rec_vote_context.setAdapter(headTextHolder.activites_vote_adapter);
        headTextHolder.activites_vote_adapter.notifyData(avctivitesVoteListRes);
        headTextHolder.activites_vote_adapter.setOnItemClickListener(new ActivesVoteAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                mOnItemClick.onVoteClick(position);
            }

            @Override
            public void onButtonClick(int position) {
                mOnItemClick.onConfirmClick(position);
            }

            @Override
            public void onDiggClick(int position) {
                mOnItemClick.activitiesDiggClick(position);
            }
        });
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_vote_comment, null);
        return new TextHolder(view);
    }

    @Override
    protected HeadTextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_activities_vote_top, null);
        return new HeadTextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        private ImageView img_vote_comment_avatar;
        private TextView text_vote_comment_title;
        private TextView text_vote_comment_time;
        private RelativeLayout rel_vote_zan;
        private TextView text_vote_comment_content;
        private TextView text_vote_zan;
        private RelativeLayout cv_item;
        private ImageView img_vote_zan;

        public TextHolder(View itemView) {
            super(itemView);
            img_vote_comment_avatar = (ImageView) itemView.findViewById(R.id.img_vote_comment_avatar);
            text_vote_comment_title = (TextView) itemView.findViewById(R.id.text_vote_comment_title);
            text_vote_comment_time = (TextView) itemView.findViewById(R.id.text_vote_comment_time);
            rel_vote_zan = (RelativeLayout) itemView.findViewById(R.id.rel_vote_zan);
            text_vote_comment_content = (TextView) itemView.findViewById(R.id.text_vote_comment_content);
            text_vote_zan = (TextView) itemView.findViewById(R.id.text_vote_zan);
            cv_item = (RelativeLayout) itemView.findViewById(R.id.cv_item);
            img_vote_zan = (ImageView) itemView.findViewById(R.id.img_vote_zan);

        }
    }

    /**
     * activites_vote_adapter is replaced on every header bind.
     */
    public class HeadTextHolder extends RecyclerView.ViewHolder {
        private RecyclerView rec_vote_context;
        private ActivesVoteAdapter activites_vote_adapter;

        public HeadTextHolder(View itemView) {
            super(itemView);
            rec_vote_context = (RecyclerView) itemView.findViewById(R.id.rec_vote_context);
        }
    }


    private OnItemClick mOnItemClick;


    /**
     * onreplyClick and itemDiggClick receive comment positions from this adapter. The other three
     * receive positions within the nested vote list.
     */
    public interface OnItemClick {
        void onreplyClick(int position);

        void itemDiggClick(int position);

        void onVoteClick(int position);

        void onConfirmClick(int position);

        void activitiesDiggClick(int position);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

}
