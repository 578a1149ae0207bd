/*
 * Feeds a grid of share platform labels from a fixed string-resource array, one centered TextView
 * per position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;

/**
 * The platform grid of ShareDialog. The positions follow ShareDialog.share: 0 WeChat, 1 Moments,
 * 2 QQ, 3 Weibo.
 */
public class ShareSettingAdapter extends BaseAdapter {

    private static final int[] NAMES = {R.string.mine_share_wechat, R.string.mine_share_moments,
            R.string.mine_share_qq, R.string.mine_share_weibo};
    private final Context mContext;

    public ShareSettingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resolved label text for the position, not the resource id.
        return mContext.getString(NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and anything else, including null, gets a new one. All
        // settings are reapplied because a reused view may come from another position.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        text.setPadding(0, 24, 0, 24);
        text.setText(NAMES[position]);
        return text;
    }
}
