/*
 * DialogFragment that shows the nearby-people search layout without a title bar; initView receives
 * the view but sets nothing up.
 */
package com.pelletia.maomeng.myview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;

public class MyDialogNearbyPeopleSeek extends DialogFragment {
    private LinearLayout np_active_number;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requested before the content is inflated and attached, since window features must be set
		// before content.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_seek_nearbypeople, container, false);
		initView(v);
		return v;
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initView(View view) {
	}
	

	

}
