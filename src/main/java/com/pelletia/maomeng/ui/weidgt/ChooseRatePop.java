/*
 * A popup as wide as the screen and 350dp high, offering a fluency option and a high-definition
 * option. A tapped option is reported to OnChooseListener and highlighted. showRate opens the
 * popup below an anchor view or closes it if it is already open.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class ChooseRatePop extends PopupWindow {
    private View contentView;
    private OnChooseListener onChooseListener;

    public ChooseRatePop(Activity context, OnChooseListener onChooseListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_rate, null);
        ScreenUtils2.initDisplayMetrics(context);
        // The height is fixed at 350dp, for instance 1050px at a density of 3. The width is the
        // full screen width from ScreenUtils2, which is initialized just above.
        int h = ScreenUtils2.dpToPx(350.0F);
        int w = ScreenUtils2.getScreenWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus and outside touch enabled, plus the transparent background set below, a touch
        // outside the popup closes it.
        this.setOutsideTouchable(true);
        this.update();
        // 为弹出窗体设置背景
        ColorDrawable color = new ColorDrawable(0);
        this.setBackgroundDrawable(color);
        this.setAnimationStyle(R.style.RatePop);
        final TextView tvFluency = (TextView) contentView.findViewById(R.id.tv_fluency);
        final TextView tvHd = (TextView) contentView.findViewById(R.id.tv_highdefinition);
        tvFluency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Highlighting happens only when a listener exists, so with a null listener a tap
                // changes nothing. The chosen option turns 0xFFF5A100 and the other turns white.
                if (onChooseListener != null) {
                    onChooseListener.onFluencyClock(v);
                    tvFluency.setTextColor(0xFFF5A100);
                    tvHd.setTextColor(0xFFFFFFFF);
                }
            }
        });
        tvHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onHdClick(v);
                    tvFluency.setTextColor(0xFFFFFFFF);
                    tvHd.setTextColor(0xFFF5A100);
                }
            }
        });
    }

    /**
     * Shows the popup under v with no offset when it is hidden, and closes it otherwise, so one
     * control can both open and close it.
     */
    public void showRate(View v) {
        if (!isShowing()) {
            this.showAsDropDown(v, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface OnChooseListener {
        void onFluencyClock(View v);

        void onHdClick(View hc);
    }
}
