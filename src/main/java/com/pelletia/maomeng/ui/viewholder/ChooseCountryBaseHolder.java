/*
 * Plain RecyclerView holder for the country picker that only passes its view to the superclass.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 选择国家Base Holder
 */
public class ChooseCountryBaseHolder extends RecyclerView.ViewHolder {

    public ChooseCountryBaseHolder(View view) {
        super(view);
    }
}
