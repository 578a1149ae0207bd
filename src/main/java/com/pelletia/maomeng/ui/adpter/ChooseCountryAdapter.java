/*
 * Shows a country picker in which one flat list of Country objects mixes title rows and country
 * rows, told apart by each object's type. getItemViewType maps that type to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the row and sets its
 * spacer and divider lines from its position and its next row. Taps on country rows report the
 * position and view to the listener given at construction.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Country;
import com.pelletia.maomeng.ui.viewholder.ChooseCountryBaseHolder;

import java.util.List;

public class ChooseCountryAdapter extends RecyclerView.Adapter<ChooseCountryBaseHolder> {
    /**
     * Kept by reference from the constructor. This adapter never changes it.
     */
    private List<Country> data;
    public OnClickListener onClickListener;
    /**
     * TYPE_CHOUTRY equals the literal 1 tested in getItemViewType. Any other Country type is shown
     * as TYPE_TITLE.
     */
    public final static int TYPE_CHOUTRY = 1;
    public final static int TYPE_TITLE = 2;

    public ChooseCountryAdapter(List<Country> mData, OnClickListener listener) {
        this.onClickListener = listener;
        this.data = mData;

    }

    /**
     * Only TYPE_CHOUTRY gets the country layout; every other view type gets the title layout.
     * Inflating against the parent without attaching it gives the row the parent's layout
     * parameters.
     */
    @Override
    public ChooseCountryBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChooseCountryBaseHolder holder;
        if (viewType == TYPE_CHOUTRY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_country, parent, false);
            holder = new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_country_title, parent, false);
            holder = new TitleHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChooseCountryBaseHolder holder, final int position) {
        final Country country = data.get(position);
        // The holder's class, not the Country type, picks the branch. It always agrees with
        // getItemViewType, because that method decided which holder was created.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(country.getTitle());
            ((TitleHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                    }
                }
            });
            // The first title has no spacer above it
            if (position == 0) {
                ((TitleHolder) holder).rlSpace.setVisibility(View.GONE);
            } else {
                ((TitleHolder) holder).rlSpace.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).tvCountry.setText(country.getCountryName());
            ((ItemHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener may be null. The position reported is the one captured when
                    // this row was bound.
                    if (onClickListener != null) {
                        onClickListener.onClick(position, v);
                    }
                }
            });
            // Each country row shows exactly one of two lines: viewLine2 before a title or at the
            // end of the list, viewLine1 otherwise. Take the rows [title A, country x, country y,
            // title B, country z]: x gets viewLine1, y gets viewLine2 because a title follows, and
            // z gets viewLine2 because it is last.
            if (position == data.size() - 1) {
                ((ItemHolder) holder).viewLine1.setVisibility(View.GONE);
                ((ItemHolder) holder).viewLine2.setVisibility(View.VISIBLE);
            } else {
                // Reading the next row is in range here because the last row was handled above.
                if (data.get(position + 1).getType() == TYPE_TITLE) {
                    ((ItemHolder) holder).viewLine1.setVisibility(View.GONE);
                    ((ItemHolder) holder).viewLine2.setVisibility(View.VISIBLE);
                } else {
                    ((ItemHolder) holder).viewLine1.setVisibility(View.VISIBLE);
                    ((ItemHolder) holder).viewLine2.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position, View view);
    }

    @Override
    public int getItemViewType(int position) {
        // A Country with type 1 becomes a country row. Any other value, including TYPE_TITLE,
        // becomes a title row.
        return (data.get(position).getType() == 1) ? ChooseCountryAdapter.TYPE_CHOUTRY : ChooseCountryAdapter.TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * rlRoot takes taps. viewLine1 and viewLine2 are the two divider lines, one of which is shown
     * per row.
     */
    public static class ItemHolder extends ChooseCountryBaseHolder {
        RelativeLayout rlRoot;
        TextView tvCountry;
        View viewLine1;
        View viewLine2;

        public ItemHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tvCountry = (TextView) itemView.findViewById(R.id.tv_country);
            viewLine1 = itemView.findViewById(R.id.line1);
            viewLine2 = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * rlSpace is the spacer whose visibility onBindViewHolder sets from the row's position.
     */
    public static class TitleHolder extends ChooseCountryBaseHolder {
        RelativeLayout rlRoot;
        TextView tvTitle;
        RelativeLayout rlSpace;

        public TitleHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rlSpace = (RelativeLayout) itemView.findViewById(R.id.rl_space);

        }
    }
}
