/*
 * Shows one treasure record row as a sentence naming the box, the treasure and its count, plus the
 * time formatted to the minute. Items that are not TreasureRecord leave the row as it was.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.TreasureRecordRes;
import com.pelletia.maomeng.utils.TimeUtils;

public class TreasureRecordHolder extends DataWithPositionHolder<Object> {

    private TextView text_time;
    private TextView text_context;


    public TreasureRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_treasure_record);
        this.text_time = $(R.id.text_time);
        this.text_context = $(R.id.text_context);
    }


    @Override
    public void setData(Object item, int position) {
        if (item instanceof TreasureRecordRes.TreasureRecord) {
            final TreasureRecordRes.TreasureRecord model = (TreasureRecordRes.TreasureRecord) item;

            // For example, box "A", treasure "B" and count 2 give "从A获得了B*2".
            text_context.setText(("从" + model.getBoxName() + "获得了" + model.getTreasureName() + "*" + model.getTreasureCount()));
            // Long.valueOf turns the record time into a Long for TimeUtils.formatDateMinute, which
            // produces the minute-level date text.
            text_time.setText(TimeUtils.formatDateMinute(Long.valueOf(model.getTime())));

        }
    }

}
