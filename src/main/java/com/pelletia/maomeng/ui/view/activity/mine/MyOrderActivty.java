/*
 * Shows two order tabs, the user's own orders and fan orders, each a MyOrderFragment told which
 * one it is by an "isFans" argument. gotoMyOrderActiviy stores the requested tab in the static
 * mFromType. initData builds the fragments, tab entries and pager, and keeps the tab bar and the
 * pager's selection in step through two listeners. It then opens the tab that mFromType names.
 * onActivityResult passes the intent of a successful result to the fan-order fragment.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.MyOrderFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivty extends BaseActivity {

	/**
	 * These values are also tab and pager indexes, matching the order of titles and of the
	 * fragments added in initData.
	 */
	public static final int MYORDER = 0;// 我的订单
	public static final int FANSORDER = 1; // 粉丝心意

	/**
	 * Being static, it is shared by all instances and keeps the last value given to
	 * gotoMyOrderActiviy until the next call.
	 */
	private static int mFromType;
	@Bind(R.id.ctb)
	CommonTabLayout tab;
	@Bind(R.id.viewpager)
	CustomViewPager mCustomViewPager;
	private List<MyOrderFragment> listMyOrderFragment = new ArrayList<>();
	private MyOrderFragment myOrderFragment = new MyOrderFragment();
	private MyOrderFragment fansOrderFragment = new MyOrderFragment();

	private String[] titles = new String[]{"我的订单", "粉丝心意"};
	private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>();

	public static void gotoMyOrderActiviy(Context context ,int type){

		context.startActivity(new Intent(context,MyOrderActivty.class));
		// the tab to open is read in initData once the activity is created
		mFromType = type;
	}


	/**
	 * The binder calls this for img_back, and the switch finishes the screen only for that id.
	 */
	@OnClick({R.id.img_back})
	public void onClick(View view){

		switch (view.getId()){
			case R.id.img_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		ButterKnife.bind(this);
		initData();
	}

	private void initData(){
		Bundle bundleMy = new Bundle();
		bundleMy.putBoolean("isFans", false);
		myOrderFragment.setArguments(bundleMy);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFans", true);
		fansOrderFragment.setArguments(bundle);

		listMyOrderFragment.add(myOrderFragment);
		listMyOrderFragment.add(fansOrderFragment);
		// Each tab entry reads its own final copy, tabIndex, because the anonymous class can only
		// capture final locals. Selected and unselected states use the same icon.
		for (int i = 0; i < titles.length; i++) {
			final int tabIndex = i;
			tabs.add(new com.flyco.tablayout.listener.CustomTabEntity() {
				@Override
				public String getTabTitle() {
					return titles[tabIndex];
				}

				@Override
				public int getTabSelectedIcon() {
					return R.drawable.icon_logo_aboutus;
				}

				@Override
				public int getTabUnselectedIcon() {
					return R.drawable.icon_logo_aboutus;
				}
			});
		}

		mCustomViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(),titles,listMyOrderFragment));
		tab.setTabData(tabs);
		tab.setDividerPadding(10);
		// Selecting a tab moves the pager, and selecting a page moves the tab, so both always show
		// the same index.
		tab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mCustomViewPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tab.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// This runs last, after the adapter and listeners are set, so the resulting page change
		// also updates the tab to mFromType.
		mCustomViewPager.setCurrentItem(mFromType);

	}


	private class OrderPagerAdapter extends ContextFragmentPagerAdapter{

		private String[] titles;
		private List<MyOrderFragment> listFragment;
		public OrderPagerAdapter(FragmentManager fragmentManager,String[] titles,List<MyOrderFragment> listFragment) {
			// Uses the activity's support fragment manager. getCount and getPageTitle come from
			// titles, so titles and listFragment must have the same length.
			super(getSupportFragmentManager());
			this.titles =titles;
			this.listFragment = listFragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return listFragment.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			MyOrderFragment target = fansOrderFragment;
			// Looks through the fragment manager's fragments for one whose isFans argument is
			// true, and uses it instead of the field when found. The field is used when none
			// matches or getFragments returns null.
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null) {
				for (Fragment f : fragments) {
					if (f instanceof MyOrderFragment && f.getArguments() != null
							&& f.getArguments().getBoolean("isFans")) {
						target = (MyOrderFragment) f;
					}
				}
			}
			// Only RESULT_OK results reach changeAdress, so any other result code, including a
			// cancel, is ignored.
			target.changeAdress(data);
		}

	}
}
