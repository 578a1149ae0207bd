/*
 * Shows MsgActive entries as list rows, each with nickname, created time and avatar. getView
 * inflates the row layout only when no recycled view is passed in, keeps its child views in a
 * ViewHolder stored as the view's tag, and refills those views on every bind. Avatars load through
 * FinalBitmap: full URLs are used as they are, and other paths are prefixed with Port.getImg.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MsgActive;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MsgActiveAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MsgActive> list_contact;
    private FinalBitmap fb;
    private Activity mContext;

    public MsgActiveAdapter() {

    }
    /**
     * Stores the caller's list itself rather than a copy. A caller that changes the list must
     * notify the adapter so the list view reads the count and rows again.
     */
    public MsgActiveAdapter(Activity ac, List<MsgActive> list) {
        this.mContext = ac;
        inflater = LayoutInflater.from(ac);
        this.list_contact = list;
        fb = FinalBitmap.create(ac);
    }

    @Override
    public int getCount() {
        return list_contact.size();
    }

    @Override
    public Object getItem(int position) {
        return list_contact.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            // Inflating with a null parent skips the parent's layout params. The views found here
            // are cached, so later binds of this recycled view skip findViewById.
            convertView = inflater.inflate(R.layout.item_list_msg_active, null);
            viewholder = new ViewHolder();
            viewholder.txt_active_message_name = (TextView) convertView
                    .findViewById(R.id.txt_active_message_name);
            viewholder.time = (TextView) convertView.findViewById(R.id.time);
            viewholder.active_img = (ImageView) convertView
                    .findViewById(R.id.active_img);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.txt_active_message_name.setText(list_contact.get(position).nickname);
        viewholder.time.setText(list_contact.get(position).created);
        // Both the empty string and the literal text "null" mean there is no avatar. Clearing the
        // drawable in that case stops a recycled row from keeping the previous entry's picture.
        if (!list_contact.get(position).avatar.equals("") && !list_contact.get(position).avatar.equals("null")) {
            // A value containing "http" is loaded as a full URL. Any other value, for example
            // "a/b.png", is loaded from Port.getImg + "a/b.png".
            if (list_contact.get(position).avatar.contains("http")) {
                fb.display(viewholder.active_img,list_contact.get(position).avatar);
            } else {
                fb.display(viewholder.active_img,Port.getImg + list_contact.get(position).avatar);
            }
        } else {
            viewholder.active_img.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txt_active_message_name,time;
        ImageView active_img;
    }

}
