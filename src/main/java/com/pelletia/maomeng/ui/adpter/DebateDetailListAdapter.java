/*
 * Binds a list of debate arguments to a ListView row layout, showing each arguer's name, text and
 * praise count with a praise icon. A row the user has praised gets a red or blue icon, chosen by
 * isSquare; other rows get a grey icon. Views are reused through convertView with a ViewHolder
 * kept in the view's tag. Taps on the praise icon go to the OnItemClick listener by position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MoreDebate;

import java.util.List;

/**
 * 详情辩论列表
 */

public class DebateDetailListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflater;

    /**
     * Held by reference from the caller, so changes to that list appear on the next getView; the
     * caller must call notifyDataSetChanged for the ListView to refresh.
     */
    private List<MoreDebate> mList;

    private OnItemClick mOnItemClick;

    /**
     * Public and read on every getView; it selects the red style when true and the blue style when
     * false for praised rows.
     */
    public boolean isSquare;





    public DebateDetailListAdapter(Context context, List<MoreDebate> list,boolean isSquare) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        mList = list;
        this.isSquare = isSquare;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its views cached in a ViewHolder tag only when there is no
        // recycled view; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.debate_detail_listitem, null);
            viewHolder.img_zan = (ImageView) convertView
                    .findViewById(R.id.img_zan);
            viewHolder.txt_name = (TextView) convertView
                    .findViewById(R.id.txt_name);
            viewHolder.txt_content = (TextView) convertView
                    .findViewById(R.id.txt_content);

            viewHolder.txt_zan_num = (TextView) convertView
                    .findViewById(R.id.txt_zan_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Praised rows take their icon and count color from isSquare. Unpraised rows set only the
        // grey icon and leave the count's text color as it was.
        if(mList.get(position).getPraise()){
            if (isSquare){
                viewHolder.img_zan.setImageResource(R.drawable.icon_zan_hong);
                viewHolder.txt_zan_num.setTextColor(0xffff4f4f);
            }else{
                viewHolder.img_zan.setImageResource(R.drawable.icon_zan_lan);
                viewHolder.txt_zan_num.setTextColor(0xff4599e0);
            }
        }else {
            viewHolder.img_zan.setImageResource(R.drawable.icon_zan_hui);
        }


        viewHolder.txt_name.setText(mList.get(position).getMemberName());
        viewHolder.txt_content.setText(mList.get(position).getArguDesc()
        );
        // Appending to an empty string passes text; setText with a bare int would be read as a
        // string resource id.
        viewHolder.txt_zan_num.setText(mList.get(position).getPraiseCount()+"");

        // The listener is attached at bind time, so it must be set before rows are drawn; rows
        // bound earlier keep having no handler.
        if(mOnItemClick!=null){
            viewHolder.img_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the row position; the caller looks up the entry in its own
                    // list.
                    mOnItemClick.onClick(position);
                }
            });
        }


        return convertView;
    }
    /**
     * Only the last listener set is kept.
     */
    public void setOnItemClickListener(OnItemClick onItemClcListener) {
        this.mOnItemClick = onItemClcListener;
    }

    /**
     * Receives the position of the row whose praise icon was tapped.
     */
    public static interface OnItemClick {
        public void onClick(int position);
    }


    private final class ViewHolder {
        ImageView img_zan;
        TextView txt_name;
        TextView txt_content;
        TextView txt_zan_num;

    }
}
