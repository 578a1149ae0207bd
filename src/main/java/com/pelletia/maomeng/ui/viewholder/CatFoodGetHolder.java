/*
 * Binds one task row of the item_catfood_get layout, showing the task name, award amount, award
 * icon and a done or not-done state image. Data arrives as Object and is shown only when it is a
 * CatFoodTaskRes.DataEntity. For any other type, including null, the row's views are left as they
 * were, which on a recycled row means the previous task's content.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.CatFoodTaskRes;

public class CatFoodGetHolder extends DataWithPositionHolder<Object> {

    private ImageView img_catfood_state;
    private TextView text_task_title;
    private TextView text_task_num;
    private ImageView img_live_wealth;

    public CatFoodGetHolder(ViewGroup parent) {
        super(parent, R.layout.item_catfood_get);

        img_catfood_state = $(R.id.img_catfood_state);
        text_task_title = $(R.id.text_task_title);
        text_task_num = $(R.id.text_task_num);
        img_live_wealth = $(R.id.img_live_wealth);
    }

    @Override
    public void setData(final Object data, final int position) {
        // The type check is what lets this holder take Object: items of other types are skipped
        // without throwing a ClassCastException.
        if (data instanceof CatFoodTaskRes.DataEntity){
            CatFoodTaskRes.DataEntity dataEntity = (CatFoodTaskRes.DataEntity) data;
            text_task_title.setText(dataEntity.getTaskName());
            text_task_num.setText(dataEntity.getTaskAward());
            Glide.with(getContext()).load(dataEntity.getAwardIcon()).into(img_live_wealth);
            // A complete task shows icon_wancheng; an incomplete one shows icon_weiwan.
            if (dataEntity.isComplete()){
                img_catfood_state.setImageResource(R.drawable.icon_wancheng);
            }else {
                img_catfood_state.setImageResource(R.drawable.icon_weiwan);
            }
        }
    }
}
