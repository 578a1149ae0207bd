/*
 * Hands a list of page views to BasePagerAdapter unchanged and adds no behaviour of its own.
 */
package com.pelletia.maomeng.adapter;

import android.view.View;

import com.avoscloud.chat.adapter.BasePagerAdapter;

import java.util.List;

public class EmotionPagerAdapter extends BasePagerAdapter {

	public EmotionPagerAdapter(List<View> pagerViews) {
		super(pagerViews);
	}

}
