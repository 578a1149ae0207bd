/*
 * Shows a list of MyMessage entries in a RecyclerView through a base adapter that also handles a
 * footer status view, with no header rows. notifyData swaps in the caller's list and refreshes,
 * and onBindContentItemViewHolder then fills each row's avatar, title, formatted time and content
 * from the entry at that position. Taps and long presses on a row go to the single OnLongClick
 * listener, with the row's current adapter position. The listener has to be set before rows are
 * bound, because binding only attaches the row handlers when a listener is present.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.CatFood;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends
        HeaderFooterStatusRecyclerViewAdapter<MyMessageAdapter.TextHolder> {
    /**
     * Backing list for content rows; notifyData replaces this reference with the caller's list, so
     * later changes the caller makes to that list show up here.
     */
    private List<MyMessage> beans = new ArrayList<>();
    private OnLongClick mOnLongClick;

    @Override
    protected MyMessageAdapter.TextHolder onCreateContentItemViewHolder(
            ViewGroup parent, int contentType) {
        // Inflating with a null parent means the layout's root width and height attributes are not
        // applied to the row.
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymessage, null);
        // The holder's renderView is left empty; all row filling happens in
        // onBindContentItemViewHolder.
        return new TextHolder(textView) {

            @Override
            public void renderView(CatFood text, MyMessageAdapter adapter,
                                   int position) {
            }
        };
    }

    @Override
    public MyMessageAdapter.TextHolder createFooterStatusViewHolder(
            View footerStatusView) {
        // The footer reuses TextHolder, whose constructor looks up the message view ids on the
        // footer view; any that are not found stay null.
        return new TextHolder(footerStatusView) {
            @Override
            public void renderView(CatFood text,
                                   MyMessageAdapter adapter,
                                   int position) {

            }
        };
    }

    @Override
    protected int getContentItemCount() {
        return beans.size();

    }

    @Override
    protected int getHeaderItemCount() {
        // Zero header rows, so the header create and bind methods below have nothing to produce.
        return 0;
    }

    /**
     * Caches the row's child views so binding does not search the view tree each time; instances
     * are anonymous subclasses that supply renderView.
     */
    public abstract class TextHolder extends RecyclerView.ViewHolder {
        public AvatarView img_message_avatar;
        public TextView text_message_title;
        public TextView text_message_time;
        public TextView text_message_content;
        public RelativeLayout rel_item_mymessage;

        public TextHolder(View itemView) {
            super(itemView);
            img_message_avatar = (AvatarView) itemView.findViewById(R.id.img_message_avatar);
            text_message_title = (TextView) itemView.findViewById(R.id.text_message_title);
            text_message_time = (TextView) itemView.findViewById(R.id.text_message_time);
            text_message_content = (TextView) itemView.findViewById(R.id.text_message_content);
            rel_item_mymessage = (RelativeLayout) itemView.findViewById(R.id.rel_item_mymessage);
        }

        public abstract void renderView(CatFood message,
                                        MyMessageAdapter adapter, int position);
    }


    @Override
    protected void onBindContentItemViewHolder(
            final TextHolder contentViewHolder, int position) {
        contentViewHolder.img_message_avatar.setAvatarView(beans.get(position).getAvatar(), beans.get(position).getMarkUrl(), beans.get(position).getAnchorId());
        contentViewHolder.text_message_title.setText(beans.get(position).getTitle());
        contentViewHolder.text_message_time.setText(TimeUtils.formatDateSeconds(beans.get(position).getTime()));
        contentViewHolder.text_message_content.setText(beans.get(position).getContent());
        // Handlers are only attached when a listener exists, and a recycled holder keeps whatever
        // handlers an earlier bind attached.
        if (mOnLongClick != null) {
            contentViewHolder.rel_item_mymessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is read at click time rather than using the bind-time
                    // position, so it reflects rows moved since binding; returning false reports
                    // the long press as not consumed.
                    mOnLongClick.onItemLongClick(contentViewHolder.getAdapterPosition());
                    return false;
                }
            });
            contentViewHolder.rel_item_mymessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnLongClick.onItemClick(contentViewHolder.getAdapterPosition());
                }
            });
        }


    }

    @Override
    protected void onBindHeaderItemViewHolder(TextHolder headerViewHolder,
                                              int headerPosition) {

    }

    @Override
    protected TextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    /**
     * A null argument empties the current list in place; otherwise the given list itself becomes
     * the backing list and the whole view is refreshed.
     */
    public void notifyData(List<MyMessage> beans) {
        if (beans == null) {
            this.beans.clear();
        } else {
            this.beans = beans;
        }
        notifyDataSetChanged();
    }

    /**
     * The one OnLongClick object receives both tap and long-press events.
     */
    public void setOnItemClickListener(OnLongClick onItemClickListener) {
        this.mOnLongClick = onItemClickListener;
    }

    public interface OnLongClick {
        void onItemLongClick(int position);

        void onItemClick(int position);
    }

}
