/*
 * Shows province names in single-text rows, using the same item_address layout as the city list,
 * and passes the tapped ProvinceModel to an OnItemClick listener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

public class AddressProvinceAdapter extends RecyclerView.Adapter<AddressProvinceAdapter.TextHolder> {

    private List<ProvinceModel> beans = new ArrayList<>();

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Passing null clears the current list rather than storing null, so getItemCount can always
     * call size(). A non-null list is kept by reference, and notifyDataSetChanged redraws every
     * row.
     */
    public void notifyData(List<ProvinceModel> data) {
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

        // Rows bound before a listener is set get no click handler until they are bound again.
        if (mOnItemClick != null) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The province is looked up by the bound position when tapped, so it comes
                    // from the list held at that moment.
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
        void onClick(ProvinceModel provinceModel);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
