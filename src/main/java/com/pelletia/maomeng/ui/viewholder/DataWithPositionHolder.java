/*
 * Base class for holders that need the row position. It makes the inherited one-argument setData
 * final and delegates it to super, so every subclass must bind through the abstract setData(M,
 * int) instead.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;

public abstract class DataWithPositionHolder<M> extends BaseViewHolder<M> {
    public DataWithPositionHolder(View itemView) {
        super(itemView);
    }
    public DataWithPositionHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public final void setData(M o) {
        super.setData(o);
    }

    /**
     * 方便Holder 透過position 設定
     * @param position
     */
    public abstract void setData(M o,int position);
}
