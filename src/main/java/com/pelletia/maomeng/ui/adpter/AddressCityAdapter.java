/*
 * Lists city names as single-text rows from a CityModel list set through notifyData, and passes
 * the tapped city object to an OnItemClick listener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

public class AddressCityAdapter extends RecyclerView.Adapter<AddressCityAdapter.TextHolder> {

    private List<CityModel> beans = new ArrayList<>();

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A null list empties the held list in place. Otherwise the caller's list itself is kept, not
     * copied. Either way the whole list is redrawn.
     */
    public void notifyData(List<CityModel> data) {
        if (data == null) {
            beans.clear();
        } else {
            this.beans = data;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        holder.textView.setText(beans.get(position).getName());
        // A tap handler is attached only if a listener was already set when this row was bound.
        // Rows bound earlier get one only on their next bind.
        if (mOnItemClick != null) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city is read from the list at tap time, using the position captured at
                    // bind time.
                    mOnItemClick.onClick(beans.get(position));
                }
            });
        }
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, null);
        return new TextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txt_address);
        }
    }

    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onClick(CityModel city);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
