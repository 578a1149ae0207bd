/*
 * Shows each School in the list by its name through RowListAdapter, and lets the caller swap in
 * another list later.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.School;

import java.util.List;

/**
 * The schools of a region, by name.
 */
public class SchoolsAdapter extends RowListAdapter<School> {
    public SchoolsAdapter(Context context, List<School> list) {
        super(context, list);
    }

    /**
     * Stores the caller's List object itself, not a copy, so later edits the caller makes to that
     * list show through here.
     */
    public void setList_contact(List<School> list) {
        this.list = list;
    }

    @Override
    protected String title(School item) {
        return item.name;
    }
}
