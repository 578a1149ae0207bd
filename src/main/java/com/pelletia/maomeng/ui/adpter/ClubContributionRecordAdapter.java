/*
 * List adapter for club contribution records. Each row is inflated from
 * item_club_contribution_record, or reused from convertView, and shows the member's name and any
 * experience gained. A record whose isNow is "Y" is coloured theme red, and the others gray.
 * setmList only swaps the list, so the caller has to call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ClubLevelContributionRecode;

import java.util.List;

/**
 * 社团等级页的贡献记录列表；isNow 为 "Y" 的一行（今天/我的贡献）以主题红显示。
 */
public class ClubContributionRecordAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ClubLevelContributionRecode> mList;

    public ClubContributionRecordAdapter(Context context, List<ClubLevelContributionRecode> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setmList(List<ClubLevelContributionRecode> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_club_contribution_record, parent, false);
        }
        // The two views are found again on every bind, because no holder is stored on the row.
        TextView name = (TextView) convertView.findViewById(R.id.text_record_name);
        TextView exp = (TextView) convertView.findViewById(R.id.text_record_exp);
        ClubLevelContributionRecode recode = mList.get(position);
        name.setText(recode.getMemberName());
        // A positive amount shows with a plus sign, so 15 shows as "+15". Zero or a negative
        // amount leaves the text blank.
        exp.setText(recode.getExpNum() > 0 ? "+" + recode.getExpNum() : "");
        // The colour is set in both cases because rows are reused; otherwise a recycled red row
        // would stay red for another member.
        name.setTextColor(mContext.getResources().getColor("Y".equals(recode.getIsNow())
                ? R.color.theme_red : R.color.gray));
        return convertView;
    }
}
