/*
 * Lists Area items by name only; RowListAdapter's defaults hide the second line and the picture.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.Area;

import java.util.List;

/**
 * The regions of a province, by name.
 */
public class AreaAdapter extends RowListAdapter<Area> {
    public AreaAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    @Override
    protected String title(Area item) {
        return item.name;
    }
}
