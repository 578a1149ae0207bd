/*
 * DialogFragment that shows a category layout without a title bar; initView finds its four
 * CustomTextView items and keeps them in fields.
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

public class MyDialogActiveCategory extends DialogFragment 
		 implements View.OnClickListener {
    private LinearLayout np_active_number;
    private CustomTextView name_food;
    private CustomTextView name_play;
    private CustomTextView name_study;
    private CustomTextView name_other;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this runs first in
		// onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_active_category, container, false);
		initView(v);
		return v;
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initView(View view) {
		name_food = (CustomTextView)view.findViewById(R.id.name_food);
		name_play = (CustomTextView)view.findViewById(R.id.name_play);
		name_study = (CustomTextView)view.findViewById(R.id.name_study);
		name_other = (CustomTextView)view.findViewById(R.id.name_other);
	}
	

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; with no cases, every click falls through to
		// default.
		switch (v.getId()) {
				
		default:
			break;
		}
	}

}
