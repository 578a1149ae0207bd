/*
 * Shows the club chat room screen: inflates its layout, turns on the shared header, sets a fixed
 * title and back icon.
 */
package com.pelletia.maomeng;

import android.os.Bundle;

import com.pelletia.maomeng.myview.BaseActivity;

public class ClubChatRoomActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_chat_room);
		setHeaderShow();
		setTitle("最美时光——童年");
		setLeftImgResource(R.drawable.icon_back);
	}
}
