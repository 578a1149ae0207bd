/*
 * Builds a full-width dialog with a cyclic wheel of bank names and returns it without showing it.
 * The caller's listener is attached to the ok view and can read the choice through the static
 * time1 wheel, while cancel only dismisses. The mode argument picks the wheel's starting item.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.util.DateTool;

public class DialogChooseBank {
	/**
	 * Static so the listener passed in can read the selected item after showDialog returns; each
	 * call replaces it.
	 */
	public static WheelView time1;
	public static WheelView time2;
	/**
	 * Wheel item indexes map to positions in this array, so its order sets what each index means.
	 */
	public static String[] names1 = { "工商银行", "农业银行", "招商银行", "建设银行", "中国银行", "邮政储蓄",
			"光大银行", "中信银行", "浦发银行", "其他银行" };

	public static Dialog showDialog(Activity ctx,
			android.view.View.OnClickListener listener, int mode) {
		View view = ctx.getLayoutInflater()
				.inflate(R.layout.dialog_choose_bank, null);
		final Dialog dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies full width and content height to the window.
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		
		String hour = null;
		// Mode 1 starts on item 8; any other mode uses the hour part of DateTool.nextHaftHour0(),
		// parsed as an integer, as the start index.
		if(mode == 1) {
			hour = "8";
		} else {
			hour = DateTool.nextHaftHour0().split(":")[0];
			String minute = DateTool.nextHaftHour0().split(":")[1];
		}
		
		time1 = (WheelView) view.findViewById(R.id.time1);
		time1.setVisibleItems(5);
		time1.setCyclic(true);
		time1.setAdapter(new ArrayWheelAdapter<String>(names1));
		time1.setCurrentItem(Integer.parseInt(hour));
		
		TextView ok = (TextView) view.findViewById(R.id.ok);
		ok.setOnClickListener(listener);
		
		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

}
