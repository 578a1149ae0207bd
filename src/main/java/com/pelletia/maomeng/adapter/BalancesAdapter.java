/*
 * Each Balances row shows its goodsName and, below it, "x" plus goodsNum (e.g. 3 shows "x3");
 * there is no picture.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import com.pelletia.maomeng.bean.Balances;

import java.util.List;

/**
 * A club's goods in stock: name and number.
 */
public class BalancesAdapter extends RowListAdapter<Balances> {
    public BalancesAdapter(List<Balances> list, Context context) {
        super(context, list);
    }

    @Override
    protected String title(Balances item) {
        return item.goodsName;
    }

    @Override
    protected String subtitle(Balances item) {
        return "x" + item.goodsNum;
    }
}
