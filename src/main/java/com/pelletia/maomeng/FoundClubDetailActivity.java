/*
 * Shows the club introduction screen: its layout, a header titled "社团介绍" with a back icon, and an
 * initView that sets nothing up.
 */
package com.pelletia.maomeng;

import android.os.Bundle;

import com.pelletia.maomeng.myview.BaseActivity;

public class FoundClubDetailActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_club_detail);
		setHeaderShow();
		setTitle("社团介绍");
		setLeftImgResource(R.drawable.icon_back);
		initView();
	}
	
	private void initView(){
		
	}
}
