/*
 * Each row shows a GoodsEntity's name and, below it, "x" plus its num; there is no picture.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.GoodsEntity;

import java.util.List;

/**
 * The club fund goods an activity may use: name and number.
 */
public class GoodsListAdapter extends RowListAdapter<GoodsEntity> {
    /**
     * The same list object the base draws from, so changes made through it show after
     * notifyDataSetChanged.
     */
    public final List<GoodsEntity> mList;

    public GoodsListAdapter(Context context, List<GoodsEntity> list) {
        super(context, list);
        mList = list;
    }

    @Override
    protected String title(GoodsEntity item) {
        return item.name;
    }

    @Override
    protected String subtitle(GoodsEntity item) {
        return "x" + item.num;
    }
}
