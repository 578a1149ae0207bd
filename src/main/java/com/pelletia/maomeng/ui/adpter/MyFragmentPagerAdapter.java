package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 实现一个自定义的FragmentPagerAdapter类，用来实现页面内容区
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;
	private FragmentManager mFragmentManager;

	/**
	 * 
	 * @Description: 创建一个新的FragmentPagerAdapter
	 * @param fm
	 * @param list
	 */
	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
		this.mFragmentManager = fm;
	}

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		this.list = new ArrayList<Fragment>();
		this.mFragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.isEmpty() ? 0 : list.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * 移除旧的页面后替换为新的页面列表<br/>
	 *
	 * @param fragments
	 */
	public void setPagerItems(List<Fragment> fragments) {
		// A null list is ignored and the old pages stay.
		if (fragments != null) {
			// This loop walks the old list, so it must run before list is replaced.
			for (int i = 0; i < list.size(); i++) {
				mFragmentManager.beginTransaction().remove(list.get(i)).commitAllowingStateLoss();
			}
			// The removals run now, so reLoad can't find the old pages by their tags and
			// attach them again.
			mFragmentManager.executePendingTransactions();
			// Nothing is notified here. Call reLoad afterwards to refresh the pager.
			list = fragments;
		}
	}

	public static interface OnReloadListener {
		public void onReLoad();
	};

	/**
	 * 通知适配器刷新数据<br/>
	 *
	 *@see: {@link FragmentPagerAdapter#notifyDataSetChanged()}
	 */
	public void reLoad() {
		// The listener runs before notifyDataSetChanged, so pages it changes are picked up by this
		// refresh.
		if (mListener != null)
			mListener.onReLoad();

		notifyDataSetChanged();
	}

	private OnReloadListener mListener;

	/**
	 * 设置重新加载监听器<br/>
	 *
	 * @param listener
	 */
	public void setOnReloadListener(OnReloadListener listener) {
		mListener = listener;
	}
}
