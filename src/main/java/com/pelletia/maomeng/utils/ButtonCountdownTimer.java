/*
 * Turns a button into a 60-second countdown that cannot be clicked while it runs. On each
 * one-second tick the button is disabled, painted gray with white text and shows the remaining
 * seconds. onFinish restores the text, text color and background that bind captured, and makes the
 * button clickable again. bind must run before the timer starts, otherwise both callbacks return
 * early and the button is left unchanged.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

public class ButtonCountdownTimer extends CountDownTimer {

    private Button button;
    private Context context;
    private String originalText;
    private Drawable originalBackground;
    private Drawable disabledBackground;
    private int originalTextColor;

    /**
     * Total of 60000 ms with a tick every 1000 ms.
     */
    public ButtonCountdownTimer() {
        super(60 * 1000, 1000);
    }

    /**
     * Takes a snapshot of the button's current text, background and text color so onFinish can put
     * them back. disabledBackground starts as the same drawable until setDisabledBackground
     * replaces it.
     */
    public void bind(Context context, Button button){
        this.context = context;
        this.button = button;
        this.originalText = this.button.getText().toString();
        this.originalBackground = button.getBackground();
        this.disabledBackground = this.originalBackground;
        this.originalTextColor = this.button.getCurrentTextColor();
    }

    public void setDisabledBackground(Drawable disabledBackground) {
        this.disabledBackground = disabledBackground;
    }

    @Override
    public void onFinish() {
        if(this.context == null || this.button==null){
            return;
        }
        this.button.setText(this.originalText);
        this.button.setTextColor(this.originalTextColor);
        this.button.setBackgroundDrawable(this.originalBackground);
        this.button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(this.context == null || this.button==null){
            return;
        }
        this.button.setClickable(false);//防止重复点击
        this.button.setBackgroundColor(this.context.getResources().getColor(android.R.color.darker_gray));
        this.button.setTextColor(this.context.getResources().getColor(android.R.color.white));
        this.button.setAllCaps(false);//大写改小写
        // Whole seconds come from integer division, so 5999 ms left shows 5s.
        this.button.setText(String.valueOf(millisUntilFinished / 1000) + "s");//设置倒计时时间
    }
}
