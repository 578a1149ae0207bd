/*
 * Shows a user level as "Lv " plus a stored level string, and picks the text color and a tiered
 * background from the level's number. setLevelStr stores the value and calls setText. The
 * overridden setText ignores the text it is given and always draws from the stored field, so any
 * setText call on this view redraws the level badge.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.DeviceUtils;

public class LevelTextView extends TextView {
    private String levelStr;
    private Context context;

    public LevelTextView(Context context) {
        super(context);
        this.context = context;
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public String getLevelStr() {
        return levelStr;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Null or empty input is stored as "0". That shows "Lv 0", and since level 0 matches no tier,
     * the background is left as it was.
     */
    public void setLevelStr(String levelStr) {
        if(TextUtils.isEmpty(levelStr)){
            levelStr = "0";
        }
        this.levelStr = levelStr;
        setText(levelStr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText("Lv "+levelStr, type);
        // Keeps the color and background lookups from running while levelStr is still null, so a
        // setText call made before setLevelStr only writes the text.
        if (!TextUtils.isEmpty(levelStr)) {
            setTextColor(context.getResources().getColor(R.color.white));
            // A non-numeric string keeps white text and whatever background the view already had.
            if(DeviceUtils.isInteger(levelStr)){
                int level = Integer.parseInt(levelStr);
                if(level!=0){
                    // Tiers are inclusive ranges of twenty. For example, "45" falls in 40–59 and
                    // gets corner_level_40_59. Negative numbers match no branch.
                    if(level>=1 && level<=19){
                        setBackground(context.getResources().getDrawable(R.drawable.corner_level_1_19));
                    }else if(level>=20 && level<=39){
                        setBackground(context.getResources().getDrawable(R.drawable.corner_level_20_39));
                    }else if(level>=40 && level<=59){
                        setBackground(context.getResources().getDrawable(R.drawable.corner_level_40_59));
                    }else if(level>=60 && level<=79){
                        setBackground(context.getResources().getDrawable(R.drawable.corner_level_60_79));
                    }else if(level>=80 && level<=99){
                        setBackground(context.getResources().getDrawable(R.drawable.corner_level_80_99));
                    }else if(level>=100){
                        // From 100 up, one image background is used, and the white set above is
                        // replaced by a fixed darker text color.
                        setBackground(context.getResources().getDrawable(R.drawable.img_levelbg));
                        setTextColor(0xff957222);
                    }
                }
            }
        }
    }
}
