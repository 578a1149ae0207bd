/*
 * Lists School names as single text rows. notifyData supplies or clears the list, and a tap on a
 * name reports the School at that index to the OnItemClick set through setOnItemClickListener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.School;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolAdapter extends RecyclerView.Adapter<SelectSchoolAdapter.TextHolder> {
    private List<School> beans = new ArrayList<>();
    private OnItemClick mOnItemClick;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(SelectSchoolAdapter.TextHolder textHolder, final int i) {
        textHolder.textView.setText(beans.get(i).getName());
        // The listener must be set before rows are bound; rows bound earlier get no click handler
        // until they are bound again. On a tap, beans.get(i) reads the list as it is at that
        // moment.
        if (null != mOnItemClick) {
            textHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onClick(beans.get(i));
                }
            });
        }
    }

    @Override
    public SelectSchoolAdapter.TextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_school, null);
        return new SelectSchoolAdapter.TextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_school_name);
        }
    }

    /**
     * Null empties the current list in place, and that is the caller's list if one was passed
     * before, since non-null lists are kept by reference; all rows are then redrawn.
     */
    public void notifyData(List<School> beans) {
        if (beans == null) {
            //清除缓存
            this.beans.clear();
        } else {
            this.beans = beans;
        }
        notifyDataSetChanged();
    }

    public interface OnItemClick {

        void onClick(School school);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
