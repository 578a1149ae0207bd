/*
 * Shows a single row whose view is inflated once, handed to the page's showView callback for
 * wiring, and then cached; every later getView call returns that same view.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelletia.maomeng.R;

/**
 * “我的”页列表：只有一行入口面板（财富、社团、活动、收藏…），由页面在 showView 里找控件、设点击
 */
public class MimeListAdapter extends BaseAdapter {

    public interface onShowViewIntf {
        View showView(View target);
    }

    private final Context context;
    private final onShowViewIntf showViewIntf;
    private View itemView;

    public MimeListAdapter(Context context, onShowViewIntf showViewIntf) {
        this.context = context;
        this.showViewIntf = showViewIntf;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // The single row has no backing data object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (itemView == null) {
            // The callback runs only on the first call, and its return value, not the inflated
            // view, is what gets cached and shown.
            itemView = showViewIntf.showView(LayoutInflater.from(context).inflate(R.layout.item_mime_list, parent, false));
        }
        return itemView;
    }
}
