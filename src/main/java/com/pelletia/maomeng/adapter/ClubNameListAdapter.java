/*
 * Each club row shows its name, its university on the second line, and its thumb picture from
 * Port.getImg followed by thumb.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.net.Port;

import java.util.List;

/**
 * Clubs by name, school and picture.
 */
public class ClubNameListAdapter extends RowListAdapter<MyClubs> {
    public ClubNameListAdapter(Context context, List<MyClubs> list) {
        super(context, list);
    }

    @Override
    protected String title(MyClubs item) {
        return item.name;
    }

    @Override
    protected String subtitle(MyClubs item) {
        return item.university;
    }

    @Override
    protected String image(MyClubs item) {
        return Port.getImg + item.thumb;
    }
}
