/*
 * Lists Area items by name only; RowListAdapter's defaults hide the second line and the picture.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.Area;

import java.util.List;

/**
 * The cities to choose from, by name.
 */
public class CityAdapter extends RowListAdapter<Area> {
    public CityAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    @Override
    protected String title(Area item) {
        return item.name;
    }
}
