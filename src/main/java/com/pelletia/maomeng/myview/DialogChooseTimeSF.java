/*
 * Builds the time-choice dialog: two cyclic wheels, hour 00-23 and minute 00 or 30, preset
 * according to mode.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.util.DateTool;

/**
 * Hour and minute wheels. OK (id ok) calls the caller's listener, which reads names1[time1] and
 * names2[time2]; cancel dismisses. Mode 1 starts at 8:00, any other at the next half hour.
 * Returned unshown.
 */
public class DialogChooseTimeSF {
    /**
     * Static, so each showDialog overwrites them; the OK listener reads the wheels of the most
     * recent dialog.
     */
    public static WheelView time1;
    public static WheelView time2;
    /**
     * Filled by the static block below with zero-padded hours.
     */
    public static String[] names1 = new String[24];
    public static String[] names2 = {"00", "30"};

    static {
        for (int i = 0; i < 24; i++) {
            // 7 gives "07", 12 gives "12".
            names1[i] = (i < 10 ? "0" : "") + i;
        }
    }

    public static Dialog showDialog(Activity ctx, View.OnClickListener listener, int mode, String is_use_money) {
        View view = ctx.getLayoutInflater().inflate(R.layout.dialog_choose_time_sf, null);
        final Dialog dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        String hour = "8", minute = "00";
        if (mode != 1) {
            // Other modes take hour and minute from DateTool.nextHaftHour0 split at ':'; the hour
            // part must parse as an int for the wheel index.
            String[] next = DateTool.nextHaftHour0().split(":");
            hour = next[0];
            minute = next[1];
        }
        time1 = (WheelView) view.findViewById(R.id.time1);
        // Five rows show; cyclic, so scrolling past 23 wraps to 00.
        time1.setVisibleItems(5);
        time1.setCyclic(true);
        time1.setAdapter(new ArrayWheelAdapter<String>(names1));
        time1.setCurrentItem(Integer.parseInt(hour));
        time2 = (WheelView) view.findViewById(R.id.time2);
        time2.setVisibleItems(5);
        time2.setCyclic(true);
        time2.setAdapter(new ArrayWheelAdapter<String>(names2));
        // Only "30" selects the second entry; any other minute selects 00.
        time2.setCurrentItem("30".equals(minute) ? 1 : 0);
        // OK goes straight to the caller's listener; the dialog is not dismissed here on OK.
        view.findViewById(R.id.ok).setOnClickListener(listener);
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
