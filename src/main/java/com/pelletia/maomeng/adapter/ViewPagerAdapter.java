/*
 * Shows a fixed list of pre-built views in a pager as an endless strip, mapping each page position
 * onto the list with a modulo.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Random;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> mList = null;
	private Random rand = new Random();
	private Context mContext =null;
	private LayoutInflater mInflater = null;
	
	public ViewPagerAdapter(Context context,List<View> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Positions wrap, so with three views position 7 shows view 7 % 3 = 1. The list must not
		// be empty, because % 0 throws ArithmeticException.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object arg2) {
		((ViewGroup)container).removeView(mList.get(position%mList.size()));
	}

	@Override
	public Object instantiateItem(View container, int position) { 
		// A View can have only one parent, and this one may still be attached elsewhere, so it is
		// detached before being added.
		View view =  mList.get(position % mList.size());
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		((ViewGroup)container).addView(mList.get(position % mList.size()));
		
		return mList.get(position % mList.size());
	}

}
