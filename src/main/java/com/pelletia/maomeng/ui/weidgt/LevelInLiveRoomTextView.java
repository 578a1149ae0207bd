/*
 * A TextView that renders a user's level badge from a stored level string and VIP type rather than
 * from the text passed to setText. setLevelStr stores both values and calls setText. The override
 * then parses the level and picks a background by range: 1–19, 20–39, 40–59, 60–79 or 80–99, with
 * white text and white VIP icons. Levels 100 and above use gold icons, img_levelbg and a custom
 * text color. VIP types "vip", "advancedvip" and "extremevip" show the bare number with a left
 * icon. Any other type shows "Lv " plus the number and no icon.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.DeviceUtils;

public class LevelInLiveRoomTextView extends TextView {
    /**
     * Each constructor loads all six icons eagerly. White ones serve levels 1–99 and gold ones
     * serve 100 and above.
     */
    Drawable drawableVipGold, drawableVipWhite, drawableAdvancedVipGold, drawableAdvancedVipWhite, drawableExtremeVipGold,drawableExtremeVipWhite;
    private Context context;
    private String levelStr;
    private String vipType;

    public LevelInLiveRoomTextView(Context context) {
        super(context);
        this.context = context;
        initDrawable();
    }

    public LevelInLiveRoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawable();
    }

    public LevelInLiveRoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDrawable();
    }

    private void initDrawable() {
        drawableVipGold = context.getResources().getDrawable(R.drawable.img_vip_gold);
        drawableVipWhite = context.getResources().getDrawable(R.drawable.img_vip_white);

        drawableAdvancedVipGold = context.getResources().getDrawable(R.drawable.img_gaoji_gold);
        drawableAdvancedVipWhite = context.getResources().getDrawable(R.drawable.img_gaoji_white);

        drawableExtremeVipGold = context.getResources().getDrawable(R.drawable.img_zhizun_gold);
        drawableExtremeVipWhite = context.getResources().getDrawable(R.drawable.img_zhizun_white);
    }

    /**
     * Shared by the 1–99 ranges; the caller sets the range background afterwards.
     */
    private void setContent(BufferType type) {

        if ("vip".equals(vipType)){
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableVipWhite, null, null, null);
        }else if ("advancedvip".equals(vipType)){
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableAdvancedVipWhite, null, null, null);
        }else if ("extremevip".equals(vipType)){
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableExtremeVipWhite, null, null, null);
        }else {
            // Example: levelStr "25" with vipType null gives "Lv 25" with no icon, and the caller
            // then applies corner_level_20_39.
            super.setText("Lv " + levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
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
     * Both values must be set before setText, because the override reads the fields and ignores
     * its argument.
     */
    public void setLevelStr(String levelStr, String vipType) {
        this.levelStr = levelStr;
        this.vipType = vipType;
        setText(levelStr);
    }

    /**
     * TextView's constructors call setText before context and levelStr are assigned. The empty
     * check on levelStr returns early then, so the null context is never used.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(levelStr)) {
            setTextColor(context.getResources().getColor(R.color.white));
            // Non-integer level strings skip every branch, leaving only the white color applied.
            if (DeviceUtils.isInteger(levelStr)) {
                int i = Integer.parseInt(levelStr);
                // Zero returns early, leaving the previous text and background. A value below 1
                // matches no range either.
                if (i == 0) return;
                if (i >= 1 && i <= 19) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_1_19));
                } else if (i >= 20 && i <= 39) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_20_39));
                } else if (i >= 40 && i <= 59) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_40_59));
                } else if (i >= 60 && i <= 79) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_60_79));
                } else if (i >= 80 && i <= 99) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_80_99));
                } else if (i >= 100) {
                    // Levels of 100 and above repeat setContent's branching but use the gold
                    // icons.
                    if ("vip".equals(vipType)){
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableVipGold, null, null, null);
                    }else if ("advancedvip".equals(vipType)){
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableAdvancedVipGold, null, null, null);
                    }else if ("extremevip".equals(vipType)){
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableExtremeVipGold, null, null, null);
                    }else {
                        super.setText("Lv " + levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                    // Example: "120" with "extremevip" shows "120" with the gold extreme icon on
                    // img_levelbg.
                    setBackground(context.getResources().getDrawable(R.drawable.img_levelbg));
                    // Overrides the white color set at the top for the 100+ badge.
                    setTextColor(0xff957222);
                }
            }
        }
    }
}
