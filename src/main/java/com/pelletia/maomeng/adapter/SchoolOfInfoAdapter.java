package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.School;

import java.util.List;

/**
 * The schools to choose from for the profile, by name.
 */
public class SchoolOfInfoAdapter extends RowListAdapter<School> {
    public SchoolOfInfoAdapter(Context context, List<School> list) {
        super(context, list);
    }

    @Override
    protected String title(School item) {
        return item.name;
    }
}
