/*
 * Supplies the three fixed rows of a contestant options menu, each an icon with a title, with the
 * middle icon chosen by the isFollow value given at construction.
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

public class ContestantOptionsAdapter extends BaseAdapter {

    /**
     * getCount uses this array's length, so each icon array must have at least as many entries;
     * index i selects the matching title and icon.
     */
    private static String[] shareNames = {"分享", "关注","举报"};

    // 0 时使用 mShareIcons 中的关注图标
    private int mIsFollow;


    private int[] shareIcons = {R.drawable.icon_share,
            R.drawable.icon_focus, R.drawable.icon_report};
    /**
     * Differs from shareIcons only in the middle entry.
     */
    private int[] mShareIcons = {R.drawable.icon_share,
            R.drawable.icon_focus_red, R.drawable.icon_report};
    private LayoutInflater inflater;


    public ContestantOptionsAdapter(Context context,int isFollow) {
        this.inflater = LayoutInflater.from(context);
        mIsFollow=isFollow;
    }

    @Override
    public int getCount() {
        return shareNames.length;
    }

    /**
     * Rows carry no data objects: getItem returns null and getItemId returns 0 for every row.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.share_white_item, null);
        }


        // Views are looked up again on every call, whether or not the row was recycled.
        ImageView shareIcon = (ImageView) view.findViewById(R.id.share_icon);
        TextView shareName = (TextView) view.findViewById(R.id.share_title);

        if (mIsFollow==0) {
            shareIcon.setImageResource(mShareIcons[i]);
        } else {
            shareIcon.setImageResource(shareIcons[i]);
        }
        shareName.setText(shareNames[i]);

        return view;
    }
}
