/*
 * List-view adapter that shows each privilege as an icon loaded through Glide beside a line of
 * text, reading directly from the list passed to the constructor.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.PrivilegesData;

import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {

    Context context;
    List<PrivilegesData.Privileges.PrivilegesBean> list;

    public PrivilegeAdapter(List<PrivilegesData.Privileges.PrivilegesBean> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {

        // The list is read live, so changes to the caller's list show up on the next refresh.
        return list.size();
    }

    @Override
    public Object getItem(int position) {

       return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivilegesData.Privileges.PrivilegesBean bean = list.get(position);
        // Each call inflates a fresh row and leaves convertView unused. The holder object only
        // bundles the two looked-up views for this call.
        ViewHolder viewHolder = new ViewHolder();
        View inflate = LayoutInflater.from(context).inflate(R.layout.privilege_item, null);
        viewHolder.imageView = (ImageView) inflate.findViewById(R.id.img_privilege);
        viewHolder.textDesc = (TextView) inflate.findViewById(R.id.txt_privilege);

        // img_touxiang is shown while the image loads.
        Glide.with(context).load(bean.getImage()).placeholder(R.drawable.img_touxiang).into(viewHolder.imageView);

        viewHolder.textDesc.setText(bean.getContent());

        return inflate;
    }
}
