/*
 * Shows debate points in a RecyclerView with one fixed header and one row per entry of the main
 * list, plus the base class's footer status view. The header holds a ListView of top points,
 * driven by an ActivesDebatePointTopAdapter that is rebuilt on each header bind, and shows or
 * hides its two section labels by whether each list is empty. Content rows show name, point text,
 * relative send time and praise count, colored red or grey by praise state. Both lists arrive
 * together through notifyData, and praise taps in either list reach one OnItemClick, as onClick or
 * onTopClick.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MoreDebate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * 精辟观点的Adapter
 */
public class ActivesDebatePointAdapter extends HeaderFooterStatusRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private List<MoreDebate> moreDebate = new ArrayList<>();
    private List<MoreDebate> moreDebateTop = new ArrayList<>();

    private OnItemClick mOnItemClick;

    @Override
    protected int getHeaderItemCount() {
        // Always one header, even when both lists are empty; its labels are hidden instead.
        return 1;
    }

    @Override
    public int getContentItemCount() {
        // Only the main list counts as content; top points live inside the header's ListView.
        return moreDebate.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(
            ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_debate, null);
        return new TextHolder(view);
    }

    @Override
    protected HeadTextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_debate_head, null);
        return new HeadTextHolder(view);
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        // The footer reuses TextHolder through an anonymous subclass, so its lookups run against
        // the footer view and any id missing there leaves that field null.
        return new TextHolder(view) {};
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextHolder textHolder = (TextHolder) holder;
        textHolder.text_debate_name.setText(moreDebate.get(position).getMemberName());
        textHolder.text_debate_context.setText(moreDebate.get(position).getArguDesc());

        PrettyTime prettyTime = new PrettyTime();
        // The send time is taken as epoch milliseconds via Long.valueOf and rendered by PrettyTime
        // as relative text such as "3 minutes ago".
        String formatted = prettyTime.format(new Date(Long.valueOf(moreDebate.get(position).getSendTime())));
        textHolder.text_debate_time.setText(formatted);
        textHolder.text_debate_digg.setText(moreDebate.get(position).getPraiseCount() + "");

        // Praised rows get the red icon and theme_red count, others the grey pair; because both
        // branches set both, recycled holders never keep a stale state.
        if (moreDebate.get(position).getPraise()) {
            textHolder.imag_debate_digg.setImageResource(R.drawable.icon_zan_hong);
            textHolder.text_debate_digg.setTextColor(textHolder.text_debate_digg.getContext().getResources().getColor(R.color.theme_red));
        } else {
            textHolder.imag_debate_digg.setImageResource(R.drawable.icon_zan_hui);
            textHolder.text_debate_digg.setTextColor(textHolder.text_debate_digg.getContext().getResources().getColor(R.color.theme_grey));
        }

        // The listener is attached only when one is set; the click reports the index into the main
        // list captured at bind time.
        if (mOnItemClick != null) {
            textHolder.imag_debate_digg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onClick(position);
                }
            });
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeadTextHolder headTextHolder = (HeadTextHolder) holder;
        if (moreDebateTop.size() == 0) {
            headTextHolder.text_hot_point.setVisibility(View.GONE);
            headTextHolder.list_debate_top.setAdapter(null);
        } else {
            headTextHolder.text_hot_point.setVisibility(View.VISIBLE);
            // A new top adapter is built on every header bind, wrapping the current top list by
            // reference.
            headTextHolder.activitire_debate_top = new ActivesDebatePointTopAdapter(
                    headTextHolder.list_debate_top.getContext(), moreDebateTop);
            headTextHolder.list_debate_top.setAdapter(headTextHolder.activitire_debate_top);
            // Top-list praise taps are forwarded as onTopClick with the index in the top list;
            // this path calls mOnItemClick directly, so a listener must be set before top points
            // are shown.
            headTextHolder.activitire_debate_top.setOnItemClickListener(new ActivesDebatePointTopAdapter.OnItemClick() {
                @Override
                public void onClick(int position) {
                    mOnItemClick.onTopClick(position);
                }
            });
        }
        if (moreDebate.size() == 0) {
            headTextHolder.text_new_point.setVisibility(View.GONE);
        } else {
            headTextHolder.text_new_point.setVisibility(View.VISIBLE);
        }
    }

    public void notifyData(List<MoreDebate> moreDebateTop, List<MoreDebate> moreDebate) {
        // A null main list clears both lists in place, whatever the top argument is; otherwise
        // both fields take the caller's lists themselves, so later changes to them show on the
        // next refresh.
        if (moreDebate == null) {
            this.moreDebateTop.clear();
            this.moreDebate.clear();
        } else {
            this.moreDebateTop = moreDebateTop;
            this.moreDebate = moreDebate;
        }
        notifyDataSetChanged();
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView text_debate_name;//姓名
        public TextView text_debate_context;//观点
        public TextView text_debate_time;//时间
        public TextView text_debate_digg;//点赞数目
        public ImageView imag_debate_digg;//点赞

        public TextHolder(View itemView) {
            super(itemView);
            text_debate_name = (TextView) itemView.findViewById(R.id.text_debate_name);
            text_debate_context = (TextView) itemView.findViewById(R.id.text_debate_context);
            text_debate_time = (TextView) itemView.findViewById(R.id.text_debate_time);
            text_debate_digg = (TextView) itemView.findViewById(R.id.text_debate_digg);
            imag_debate_digg = (ImageView) itemView.findViewById(R.id.imag_debate_digg);
        }
    }

    public class HeadTextHolder extends RecyclerView.ViewHolder {
        private ActivesDebatePointTopAdapter activitire_debate_top;
        private ListView list_debate_top;
        private TextView text_hot_point;//热点
        private TextView text_new_point;//新观点

        public HeadTextHolder(View itemView) {
            super(itemView);
            list_debate_top = (ListView) itemView.findViewById(R.id.list_debate_top);
            text_hot_point = (TextView) itemView.findViewById(R.id.text_hot_point);
            text_new_point = (TextView) itemView.findViewById(R.id.text_new_point);
        }
    }

    /**
     * onClick gets an index into the main list, onTopClick an index into the top list.
     */
    public interface OnItemClick {
        void onClick(int position);

        void onTopClick(int position);
    }

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
