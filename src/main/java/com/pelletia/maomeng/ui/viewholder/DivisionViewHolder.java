/*
 * Binds one Division into a tile whose background and clickability depend on its open flag.
 * setData sets the name, then makes the text view square once layout has run. For open divisions
 * it forwards clicks on the name to the listener with the division's id and name.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Division;

public class DivisionViewHolder extends DataWithPositionHolder<Division>{
    private DivisionOnItemClcListener mOnItemClickListener;
    private TextView text_division_name;
    private RelativeLayout itemV;

    public DivisionViewHolder(ViewGroup parent, DivisionOnItemClcListener listener) {
        super(parent, R.layout.item_division);
        text_division_name = $(R.id.text_division_name);
        itemV = $(R.id.itemV);
        mOnItemClickListener = listener;
    }

    @Override
    public void setData(final Division data, int position) {
        //text_division_name 宽高一样
        text_division_name.setText(data.getName());
        // The width is unknown until layout, so a one-shot global layout listener copies it into
        // the height. The listener removes itself first so that the height change does not
        // retrigger it on every later layout pass.
        text_division_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                text_division_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                text_division_name.setHeight(text_division_name.getWidth());
            }
        });
        // Only "A" counts as open. Any other value, including null, greys the tile and clears the
        // click listener, so a recycled view keeps no handler from an earlier open division.
        if ("A".equals(data.getIsOpen())) {//开放活动
            itemV.setBackgroundResource(R.drawable.icon_hongse);
            text_division_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data.getId(), data.getName());
                    }
                }
            });
        } else {
            itemV.setBackgroundResource(R.drawable.icon_huise);
            text_division_name.setOnClickListener(null);
        }

    }

    public interface DivisionOnItemClcListener {
        void onItemClick(String id, String classify__menu_name);
    }
}
