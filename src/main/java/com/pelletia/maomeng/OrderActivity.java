/*
 * Order list screen: a grid of five status tabs sits above a ViewPager with one OrderFragment per
 * tab. The static field p holds the selected index and is written both by grid taps and by page
 * swipes. After each write, notifyDataSetChanged redraws the grid from that index. The page count
 * comes from menuList, so the tabs and pages always number the same.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelletia.maomeng.adapter.OrderGvAdapter;
import com.pelletia.maomeng.fragment.OrderFragment;
import com.pelletia.maomeng.myview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
	
private GridView gvMenu;
	
	private ViewPager mViewPager;
	private MyFragmentPageAdapter mAdapter;	
	private OrderGvAdapter orderGvAdapter;
	private String[] menuArr = { "全部", "待付款", "待发货", "待收货", "待评价"};
	private List<String> menuList;
	
	/**
	 * Static, so its value outlives this activity; onCreate resets it to 0 for each new screen.
	 */
	public static int p; //记录当前选中位置
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		
		setHeaderShow();
		setTitle("我的订单");
		setLeftImgResource(R.drawable.icon_back);
		setRightImgResource(R.drawable.order_search);
		
		// A screen rebuilt from saved state is finished, but the rest of onCreate still runs and
		// builds the views.
		if(savedInstanceState != null){
			finish();
		}
		
		// getMenus appends to this list instead of making a new one, so it must start empty here
		// or tabs would repeat.
		menuList = new ArrayList<String>();
		
		p = 0;
		gvMenu = (GridView) findViewById(R.id.gvMenu);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		menuList = getMenus();
		orderGvAdapter = new OrderGvAdapter(OrderActivity.this, menuList);
		gvMenu.setAdapter(orderGvAdapter);
		gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				p = position;
				orderGvAdapter.notifyDataSetChanged();
				// setCurrentItem also fires onPageSelected, which writes the same index to p again
				// and redraws once more.
				mViewPager.setCurrentItem(p);
			}
		});
		mAdapter = new MyFragmentPageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				p = position;
				orderGvAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
		// A limit of 5 with five pages keeps every OrderFragment alive, so switching tabs does not
		// rebuild their views.
		mViewPager.setOffscreenPageLimit(5);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onRightButtonClick(View view) {
		super.onRightButtonClick(view);
	}
	
	public class MyFragmentPageAdapter extends FragmentPagerAdapter{
		
		public MyFragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Five pages, one for each menuArr entry, e.g. index 1 is "待付款".
			return menuList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// The tab index is the only input the fragment gets, so page order must follow menuArr
			// order.
			return OrderFragment.newInstance(position);
		}
		
	}
	
	/**
	 * Copies menuArr into menuList in order and returns that same list; calling it again would add
	 * all five names a second time.
	 */
	public List<String> getMenus(){
		for (int i = 0; i < menuArr.length; i++) {
			menuList.add(menuArr[i]);
		}
		return menuList;
	}

}
