/*
 * Shows each ShopBean row by its name field through RowListAdapter, adding nothing else.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.ShopBean;

import java.util.List;

/**
 * Shops by name.
 */
public class StarStoreAdapter extends RowListAdapter<ShopBean> {
    public StarStoreAdapter(Context context, List<ShopBean> list) {
        super(context, list);
    }

    /**
     * A null item throws NullPointerException here; a null name is returned unchanged.
     */
    @Override
    protected String title(ShopBean item) {
        return item.name;
    }
}
