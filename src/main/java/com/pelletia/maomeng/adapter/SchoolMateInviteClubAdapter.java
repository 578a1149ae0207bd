/*
 * Each club row shows its name, its university below and its thumb picture from Port.getImg plus
 * thumb. getView then adds the invite mark, set back to white on every draw, so the mark's state
 * lives only in the inviting screen's click handling.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.pelletia.maomeng.bean.MyClubsInvite;
import com.pelletia.maomeng.net.Port;

import java.util.List;

/**
 * The clubs a schoolmate can be invited to.
 */
public class SchoolMateInviteClubAdapter extends RowListAdapter<MyClubsInvite> {
    public SchoolMateInviteClubAdapter(Context context, List<MyClubsInvite> list) {
        super(context, list);
    }

    @Override
    protected String title(MyClubsInvite item) {
        return item.name;
    }

    @Override
    protected String subtitle(MyClubsInvite item) {
        return item.university;
    }

    @Override
    protected String image(MyClubsInvite item) {
        return Port.getImg + item.thumb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withInviteMark(super.getView(position, convertView, parent), convertView);
    }
}
