/*
 * Shows one claimable treasure entry as a 1-based number, its activity name and a claim button
 * whose tap passes the entry to the listener. Items that are not TreasureGet leave the row as it
 * was.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.TreasureGetRes;

public class TreasureGetHolder extends DataWithPositionHolder<Object> {

    private TextView text_num;
    private TextView text_context;
    private TextView text_go_get;
    private TreasureGetOnItemClcListener mOnItemClickListener;

    public TreasureGetHolder(ViewGroup parent, TreasureGetOnItemClcListener mOnItemClickListener) {
        super(parent, R.layout.item_treasure_get);
        this.text_num = $(R.id.text_num);
        this.text_context = $(R.id.text_context);
        this.text_go_get = $(R.id.text_go_get);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void setData(Object item, int position) {
        if (item instanceof TreasureGetRes.TreasureGet) {
            final TreasureGetRes.TreasureGet model = (TreasureGetRes.TreasureGet) item;

            // The expression is evaluated left to right, so position + 1 is added first, and
            // position 0 shows "1".
            text_num.setText(position + 1 + "");
            text_context.setText((model.getActName()));

            text_go_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so the holder needs a non-null
                    // one whenever the button can be tapped.
                    mOnItemClickListener.onItemClick(model);
                }
            });
        }
    }

    public interface TreasureGetOnItemClcListener {
        void onItemClick(TreasureGetRes.TreasureGet item);
    }
}
