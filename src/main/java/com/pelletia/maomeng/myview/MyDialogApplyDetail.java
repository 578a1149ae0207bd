/*
 * DialogFragment offering two actions: opening a chat room or a shake screen. initView registers
 * the fragment itself as the click listener for both image views. onClick picks the target
 * activity by view id and starts it from the host activity; this code does not dismiss the dialog
 * afterwards.
 */
package com.pelletia.maomeng.myview;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletia.maomeng.ClubChatRoomActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ShakeDetailActivity;

public class MyDialogApplyDetail extends DialogFragment 
		 implements View.OnClickListener {
    private LinearLayout np_active_number;
    private ImageView img_dialog_chat;
    private ImageView img_dialog_shake;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this runs first.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_apply_detail, container, false);
		initView(v);
		return v;
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initView(View view) {
		img_dialog_chat = (ImageView)view.findViewById(R.id.img_dialog_chat);
		img_dialog_chat.setOnClickListener(this);
		img_dialog_shake = (ImageView)view.findViewById(R.id.img_dialog_shake);
		img_dialog_shake.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		// One Intent is built and given a target class only in the matching case, so any other id
		// starts nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_dialog_shake:
			intent.setClass(getActivity(), ShakeDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.img_dialog_chat:
			intent.setClass(getActivity(), ClubChatRoomActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
