/*
 * Shows activities in five category tabs, each a page of a ViewPager that holds its own
 * pull-to-refresh XListView. On creation a category request fills cateGories and then loads the
 * first tab. Taps on the tab labels and swipes both switch pages, and onPageSelected either
 * redisplays a tab's loaded list or requests that tab's current page. search posts the category,
 * page, university and token, appends the parsed rows to the matching Applications.list_active
 * list and refreshes that tab's adapter. Tab index i requests cateGories.get(i), while responses
 * are routed by the numeric category id 1 to 5; per-tab page counters and page counts drive
 * refresh and load-more.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.CateGory;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.MyDialogSeekScreen;
import com.pelletia.maomeng.myview.MyPopupSelectSchool;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.myview.XListView.IXListViewListener;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 按分类分页显示的活动列表
 */
@SuppressLint("InflateParams")
public class TabActivityOfActiveOld extends BaseActivity implements
		OnClickListener, IXListViewListener {

	/**
	 * Static so that the static getSchool can dismiss the popup opened by the most recent click on
	 * the school button; each such click replaces it.
	 */
	private static MyPopupSelectSchool popupSelectSchool;
	/**
	 * Maps the keys "1" to "5" to the five tab labels, which initView applies in tab order.
	 */
	private Map<String, String> menuMap; // 菜单Map
	private Activity mContext; // Activity上下文
	private ViewPager vp_active_fragment;
	private ArrayList<Fragment> fragmentsList; // 存放fragment的ArrayList
	private TextView mtv_news_top; // 推荐
	private TextView searchActive;
	private TextView mtv_news_industry, mtv_news_inland, mtv_news_internation,
			mtv_five_internation;
	/**
	 * One adapter per tab, each wrapping the matching Applications.list_active list. It stays null
	 * until that tab's list is first shown or a page 1 response arrives, and every page 1 response
	 * replaces it.
	 */
	private ActiveListAdapter activeListAdapter1 = null;
	private ActiveListAdapter activeListAdapter2 = null;
	private ActiveListAdapter activeListAdapter3 = null;
	private ActiveListAdapter activeListAdapter4 = null;
	private ActiveListAdapter activeListAdapter5 = null;
	/**
	 * Next page to request for each tab. Refresh resets it to 1, load-more increments it, and a
	 * failed load-more moves it back by one.
	 */
	private int page1 = 1;
	private int page2 = 1;
	private int page3 = 1;
	private int page4 = 1;
	private int page5 = 1;
	/**
	 * Sent unchanged as the pages parameter of every search request.
	 */
	private int pages = 7;
	private XListView listView1;
	private XListView listView2;
	private XListView listView3;
	private XListView listView4;
	private XListView listView5;
	/**
	 * Categories in the order the server returned them; tab index i requests cateGories.get(i).id.
	 */
	private List<CateGory> cateGories;
	/**
	 * Emptied on each successful search and not filled anywhere in this class.
	 */
	private List<ActiveContent> dataload;
	/**
	 * Page count from the last successful response of each tab, written only when that response
	 * carries data. It is 0 before that, so each load-more on the tab then ends at the
	 * bottom-reached toast without reading cateGories.
	 */
	private int conutpages1;
	private int conutpages2;
	private int conutpages3;
	private int conutpages4;
	private int conutpages5;
	/**
	 * The five inflated pages in tab order; the pager adapter and cateGoryMissing both index it by
	 * tab position.
	 */
	private List<View> viewList;
	private View view1, view2, view3, view4, view5;
	private GifView loading;
	/**
	 * Static for the same reason as popupSelectSchool: getSchool writes the chosen school name
	 * into it.
	 */
	private static TextView img_active_select_school; // 选择学校按钮
	/**
	 * Tab index last reported by onPageSelected, 0 to 4; onRefresh and onLoadMore act on this tab
	 * whichever list was pulled.
	 */
	private int position = 0;
	/**
	 * Left edges of tabs two to five, one fifth of the screen width apart, set by InitWidth.
	 */
	private int position_one;
	private int position_two;
	private int position_three;
	private int position_four;
	/**
	 * Passed to each school popup; its switch has no cases, so every message it receives is
	 * ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			}
		}
	};
	private MyDialogSeekScreen myDialogSeekScreen;
	private Resources resources;
	/*限定范围搜索按钮*/
	private ImageView img_active_seek ;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_active);
		setHeaderGone();
		// Both lists are created before getCateGory so that its callback and any search callback
		// have lists to fill.
		cateGories = new ArrayList<CateGory>();
		dataload = new ArrayList<ActiveContent>();
		// The category request runs asynchronously and fills cateGories later. Page switching and
		// refresh leave a tab alone until its category has arrived; load-more reads it only once
		// that tab has a page count.
		getCateGory();
		// resources and menuMap must exist before initView, which sets the tab labels from
		// menuMap; onPageSelected later reads resources for the label colours.
		resources = getResources();
		setMapData();
		InitWidth();
		// All five pages are inflated before initView, because InitViewPager puts them in viewList
		// and looks up the XListView inside each one.
		view1 = LayoutInflater.from(this).inflate(
				R.layout.fragment_active_content, null);
		view2 = LayoutInflater.from(this).inflate(
				R.layout.fragment_active_content, null);
		view3 = LayoutInflater.from(this).inflate(
				R.layout.fragment_active_content, null);
		view4 = LayoutInflater.from(this).inflate(
				R.layout.fragment_active_content, null);
		view5 = LayoutInflater.from(this).inflate(
				R.layout.fragment_active_content, null);

		initView();
		// Search callbacks and cateGoryMissing hide this view again.
		loading.setVisibility(View.VISIBLE);

	}

	private void setMapData() {
		menuMap = new HashMap<String, String>();
		menuMap.put("1", "推荐");
		menuMap.put("2", "吃喝");
		menuMap.put("3", "玩乐");
		menuMap.put("4", "学习");
		menuMap.put("5", "其他");
	}

	/**
	 * 按屏幕宽度计算各标签位置
	 */
	private void InitWidth() {

		DisplayMetrics dm = new DisplayMetrics();
		// Reads the display's current width in pixels into dm.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenW = dm.widthPixels;// 获取分辨率宽度

		// Casting to int truncates. Example: a 1080-pixel-wide screen gives 216, 432, 648 and 864;
		// a 1081-pixel screen gives 216.2, which becomes 216.
		position_one = (int) (screenW / 5.0);
		position_two = position_one * 2;
		position_three = position_one * 3;
		position_four = position_one * 4;

	}

	private void initView() {
		loading = (GifView) findViewById(R.id.loading);
		loading.setMovieResource(R.drawable.loading1);
		img_active_select_school = (TextView) findViewById(R.id.img_active_select_school);
		// Both this button and img_active_seek go to this activity's onClick, which switches on
		// the view id.
		img_active_select_school.setOnClickListener(this);
		
		img_active_seek = (ImageView)findViewById(R.id.img_active_seek);
		img_active_seek.setOnClickListener(this);

		mtv_news_top = (TextView) findViewById(R.id.mtxt_active_recommend);
		// Each label's listener carries the page index it selects, 0 to 4, and that index is also
		// the position in cateGories it loads.
		mtv_news_top.setOnClickListener(new MyOnClickListener(0));

		mtv_news_industry = (TextView) findViewById(R.id.mtxt_active_eat);
		mtv_news_industry.setOnClickListener(new MyOnClickListener(1));

		mtv_news_inland = (TextView) findViewById(R.id.mtxt_active_play);
		mtv_news_inland.setOnClickListener(new MyOnClickListener(2));

		mtv_news_internation = (TextView) findViewById(R.id.mtxt_active_study);
		mtv_news_internation.setOnClickListener(new MyOnClickListener(3));

		mtv_five_internation = (TextView) findViewById(R.id.mtxt_active_other);
		mtv_five_internation.setOnClickListener(new MyOnClickListener(4));

		searchActive = (TextView) findViewById(R.id.searchActive);
		// Keys "1" to "5" label the tabs from left to right.
		mtv_news_top.setText(menuMap.get("1"));
		mtv_news_industry.setText(menuMap.get("2"));
		mtv_news_inland.setText(menuMap.get("3"));
		mtv_news_internation.setText(menuMap.get("4"));
		mtv_five_internation.setText(menuMap.get("5"));

		vp_active_fragment = (ViewPager) findViewById(R.id.vp_active_fragment);
		// Needs view1 to view5 to be inflated already.
		InitViewPager();

		// 搜索
		searchActive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TabActivityOfActiveOld.this,
						FoundActiveListActivity.class);
				startActivity(intent);
			}
		});

	}

	@SuppressWarnings("deprecation")
	private void InitViewPager() {
		// The order of this list decides which page, and therefore which category, each tab index
		// shows.
		viewList = new ArrayList<View>();
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		viewList.add(view5);
		// Calls the five-argument overload, which differs from the no-argument initView.
		initView(view1, view2, view3, view4, view5);

		vp_active_fragment.setAdapter(new MyPagerAdapter());
		// Starts on the first tab, which getCateGory loads once categories arrive.
		vp_active_fragment.setCurrentItem(0);
		vp_active_fragment
				.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Finds the XListView in each page and enables pull-up loading. It routes both pull gestures
	 * of all five lists to this activity's onRefresh and onLoadMore, which choose the tab from
	 * position rather than from the list that was pulled.
	 */
	private void initView(View view1, View view2, View view3, View view4,
			View view5) {
		listView1 = (XListView) view1.findViewById(R.id.lv_active_list);
		listView2 = (XListView) view2.findViewById(R.id.lv_active_list);
		listView3 = (XListView) view3.findViewById(R.id.lv_active_list);
		listView4 = (XListView) view4.findViewById(R.id.lv_active_list);
		listView5 = (XListView) view5.findViewById(R.id.lv_active_list);

		listView1.setPullLoadEnable(true);
		listView1.setXListViewListener(this);

		listView2.setPullLoadEnable(true);
		listView2.setXListViewListener(this);

		listView3.setPullLoadEnable(true);
		listView3.setXListViewListener(this);

		listView4.setPullLoadEnable(true);
		listView4.setXListViewListener(this);

		listView5.setPullLoadEnable(true);
		listView5.setXListViewListener(this);

	}

	/**
	 * @Description: ViewPager适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Pages are never rebuilt: destroyItem only detaches the prebuilt view and instantiateItem
		 * reattaches the same one, so each list view and its adapter outlive paging.
		 */
		@Override
		public void destroyItem(View v, int position, Object arg2) {
			((ViewPager) v).removeView(viewList.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			// Always five, the size of viewList.
			return viewList.size();
		}

		@Override
		public Object instantiateItem(View v, int position) {

			((ViewPager) v).addView(viewList.get(position));
			// The page view itself is returned as the key, which is why isViewFromObject compares
			// by identity.
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state.
			return null;
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * @Description: 滑动监听器
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Turns every label black and highlights the chosen one. For that tab it either shows the
		 * loaded Applications list, reusing or creating the adapter, or shows the loading view and
		 * requests the tab's current page counter when the list is empty and the category is
		 * known.
		 */
		@Override
		public void onPageSelected(int arg0) {
			System.out.println("arg0====" + arg0);
			// Updated first, so a later refresh or load-more acts on this page.
			position = arg0;
			mtv_news_top.setTextColor(resources.getColor(R.color.black));
			mtv_news_industry.setTextColor(resources.getColor(R.color.black));
			mtv_news_inland.setTextColor(resources.getColor(R.color.black));
			mtv_news_internation.setTextColor(resources.getColor(R.color.black));
			mtv_five_internation
					.setTextColor(resources.getColor(R.color.black));
			// Example: swiping to the last page gives arg0 4. If list_active5 is empty and
			// cateGories holds five entries, cateGories.get(4).id is searched with page5.
			if (arg0 == 4) {
				if (Applications.list_active5.size() > 0) {
					if (activeListAdapter5 != null) {
						activeListAdapter5.notifyDataSetChanged();
					} else {
						activeListAdapter5 = new ActiveListAdapter(
								TabActivityOfActiveOld.this,
								Applications.list_active5);
						listView5.setAdapter(activeListAdapter5);
					}
				} else if (!cateGoryMissing(4)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(4).id, page5, pages);
				}
				mtv_five_internation.setTextColor(resources
						.getColor(R.color.mblue));
			} else if (arg0 == 3) {
				mtv_news_internation.setTextColor(resources
						.getColor(R.color.mblue));
				if (Applications.list_active4.size() > 0) {
					if (activeListAdapter4 != null) {
						activeListAdapter4.notifyDataSetChanged();
					} else {
						activeListAdapter4 = new ActiveListAdapter(
								TabActivityOfActiveOld.this,
								Applications.list_active4);
						listView4.setAdapter(activeListAdapter4);
					}
				} else if (!cateGoryMissing(3)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(3).id, page4, pages);
				}

			} else if (arg0 == 2) {
				mtv_news_inland.setTextColor(resources
						.getColor(R.color.mblue));
				if (Applications.list_active3.size() > 0) {
					if (activeListAdapter3 != null) {
						activeListAdapter3.notifyDataSetChanged();
					} else {
						activeListAdapter3 = new ActiveListAdapter(
								TabActivityOfActiveOld.this,
								Applications.list_active3);
						listView3.setAdapter(activeListAdapter3);
					}
				} else if (!cateGoryMissing(2)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(2).id, page3, pages);
				}
			} else if (arg0 == 1) {
				mtv_news_industry.setTextColor(resources
						.getColor(R.color.mblue));
				if (Applications.list_active2.size() > 0) {
					if (activeListAdapter2 != null) {
						activeListAdapter2.notifyDataSetChanged();
					} else {
						activeListAdapter2 = new ActiveListAdapter(
								TabActivityOfActiveOld.this,
								Applications.list_active2);
						listView2.setAdapter(activeListAdapter2);
					}
				} else if (!cateGoryMissing(1)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(1).id, page2, pages);
				}
			} else if (arg0 == 0) {
				mtv_news_top.setTextColor(resources.getColor(R.color.mblue));
				if (Applications.list_active1.size() > 0) {
					if (activeListAdapter1 != null) {
						activeListAdapter1.notifyDataSetChanged();
					} else {
						activeListAdapter1 = new ActiveListAdapter(
								TabActivityOfActiveOld.this,
								Applications.list_active1);
						listView1.setAdapter(activeListAdapter1);
					}
				} else if (!cateGoryMissing(0)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(0).id, page1, pages);
				}

			}

		}

	}

	/**
	 * @Description: 点击监听器---头部分类菜单栏
	 */
	public class MyOnClickListener implements OnClickListener {

		private int index = 0;

		public MyOnClickListener(int position) {
			// The page index this label selects.
			index = position;
		}

		@Override
		public void onClick(View v) {
			// Read before setCurrentItem, because afterwards the current item already equals
			// index.
			boolean pageChanged = vp_active_fragment.getCurrentItem() != index;
			vp_active_fragment.setCurrentItem(index);
			if (pageChanged) {
				// onPageSelected has already loaded the page when needed.
				return;
			}
			// Reached only when the tapped tab is already showing. It loads only if that tab's
			// list is empty, for instance when its category had not arrived at the last attempt.
			switch (index) {
			case 0:
				if (Applications.list_active1.size() > 0) {
				} else if (!cateGoryMissing(0)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(0).id, page1, pages);
				}
				break;
			case 1:
				if (Applications.list_active2.size() > 0) {
				} else if (!cateGoryMissing(1)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(1).id, page2, pages);
				}
				break;
			case 2:
				if (Applications.list_active3.size() > 0) {
				} else if (!cateGoryMissing(2)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(2).id, page3, pages);
				}
				break;
			case 3:
				if (Applications.list_active4.size() > 0) {
				} else if (!cateGoryMissing(3)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(3).id, page4, pages);
				}
				break;
			case 4:
				if (Applications.list_active5.size() > 0) {
				} else if (!cateGoryMissing(4)) {
					loading.setVisibility(View.VISIBLE);
					search(cateGories.get(4).id, page5, pages);
				}
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Posts one page request for a category and routes the answer to the tab named by the numeric
	 * value of id: id 1 drives listView1, list_active1, page1 and conutpages1, and so on up to 5.
	 * The id must parse as an integer. Any other id only hides the loading view on failure and
	 * leaves every list untouched on success.
	 */
	private void search(final String id, final int page, int pages) {
		AjaxParams params = new AjaxParams();
		params.put("category", id);
		params.put("page", "" + page);
		params.put("pages", "" + pages);
		// The university of the current user and the token are both read from the Applications
		// instance when the request is built.
		params.put("university_id", Applications.getInstance().getUser_2()
				.getUniversity());
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		// Timeout of 5000 milliseconds.
		fh.configTimeout(5000);
		fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loading.setVisibility(View.GONE);
				switch (Integer.parseInt(id)) {
				case 1:
					listView1.stopRefresh();
					listView1.stopLoadMore();
					// Example: a load-more raised page2 from 2 to 3 and then failed, so page2 goes
					// back to 2 and the next pull asks for page 3 again. If a refresh has already
					// reset the counter to 1, it no longer equals 3 and is left alone. A failed
					// page 1 changes no counter.
					if (page > 1 && page1 == page) {
						page1 = page - 1;
					}
					break;
				case 2:
					listView2.stopRefresh();
					listView2.stopLoadMore();
					if (page > 1 && page2 == page) {
						page2 = page - 1;
					}
					break;
				case 3:
					listView3.stopRefresh();
					listView3.stopLoadMore();
					if (page > 1 && page3 == page) {
						page3 = page - 1;
					}
					break;
				case 4:
					listView4.stopRefresh();
					listView4.stopLoadMore();
					if (page > 1 && page4 == page) {
						page4 = page - 1;
					}
					break;
				case 5:
					listView5.stopRefresh();
					listView5.stopLoadMore();
					if (page > 1 && page5 == page) {
						page5 = page - 1;
					}
					break;

				default:
					break;
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(id + "活动=====" + t.toString());
				loading.setVisibility(View.GONE);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					// Code 0 means the response carries list.header and list.data; any other code
					// takes the else branch below.
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						String header;
						for (int i = 0; i < array2.length(); i++) {
							header = (String) array2.get(i);
						}
						// Page 1 replaces the tab's list, so the list is cleared before rows are
						// appended; later pages append to what is already there.
						switch (Integer.parseInt(id)) {
						case 1:
							if (page == 1) {
								Applications.list_active1.clear();
							}
							break;
						case 2:
							if (page == 1) {
								Applications.list_active2.clear();
							}
							break;
						case 3:
							if (page == 1) {
								Applications.list_active3.clear();
							}
							break;
						case 4:
							if (page == 1) {
								Applications.list_active4.clear();
							}
							break;
						case 5:
							if (page == 1) {
								Applications.list_active5.clear();
							}
							break;

						default:
							break;
						}

						dataload.clear();
						JSONArray array = obj.getJSONArray("data");
						// An empty data array leaves the page count unchanged and appends no rows,
						// but the adapter update below still runs.
						if(array.length() > 0){
							// Only data[0] is read: its element 0 holds item.countpage and its
							// element 1 holds list.data, the rows.
							JSONArray jsonArray = array.getJSONArray(0);
							JSONObject jsonObject = jsonArray.getJSONObject(1);
							JSONObject item = jsonArray.getJSONObject(0).getJSONObject("item");
							int countpage = item.getInt("countpage");

							switch (Integer.parseInt(id)) {
								case 1:
									conutpages1 = countpage;
									break;
								case 2:
									conutpages2 = countpage;
									break;
								case 3:
									conutpages3 = countpage;
									break;
								case 4:
									conutpages4 = countpage;
									break;
								case 5:
									conutpages5 = countpage;
									break;

								default:
									break;
							}
							JSONObject listJsonObject = jsonObject.getJSONObject("list");
							JSONArray dataArray = listJsonObject.getJSONArray("data");
							// Each row is an array whose values are turned into strings in order
							// and handed to ActiveContent.
							for (int i = 0; i < dataArray.length(); i++) {
								JSONArray arr = (JSONArray) dataArray
										.get(i);
								List<String> list1 = new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									String cate1 = arr.get(k).toString();
									list1.add(cate1);
								}

								switch (Integer.parseInt(id)) {
									case 1:
										ActiveContent activeContent1 = new ActiveContent(
												list1);
										Applications.list_active1
												.add(activeContent1);
										break;
									case 2:
										ActiveContent activeContent2 = new ActiveContent(
												list1);
										Applications.list_active2
												.add(activeContent2);
										break;
									case 3:
										ActiveContent activeContent3 = new ActiveContent(
												list1);
										Applications.list_active3
												.add(activeContent3);
										break;
									case 4:
										ActiveContent activeContent4 = new ActiveContent(
												list1);
										Applications.list_active4
												.add(activeContent4);
										break;
									case 5:
										ActiveContent activeContent5 = new ActiveContent(
												list1);
										Applications.list_active5
												.add(activeContent5);
										break;

									default:
										break;
								}
							}
						}

						// Page 1 gets a fresh adapter over the cleared and refilled list. Later
						// pages notify the adapter built by that tab's earlier page 1, which
						// exists because load-more needs a page count that only such a success
						// sets.
						switch (Integer.parseInt(id)) {
						case 1:
							System.out.println("list_active1==="
									+ Applications.list_active1.size());
							if (page == 1) {
								activeListAdapter1 = new ActiveListAdapter(
										TabActivityOfActiveOld.this,
										Applications.list_active1);
								listView1.setAdapter(activeListAdapter1);
							} else {
								activeListAdapter1.notifyDataSetChanged();

							}
							listView1.stopRefresh();
							listView1.stopLoadMore();
							break;
						case 2:
							System.out.println("list_active2==="
									+ Applications.list_active2.size());
							if (page == 1) {
								activeListAdapter2 = new ActiveListAdapter(
										TabActivityOfActiveOld.this,
										Applications.list_active2);
								listView2.setAdapter(activeListAdapter2);
							} else {
								activeListAdapter2.notifyDataSetChanged();

							}
							listView2.stopRefresh();
							listView2.stopLoadMore();
							break;

						case 3:
							System.out.println("list_active3==="
									+ Applications.list_active3.size());
							if (page == 1) {
								activeListAdapter3 = new ActiveListAdapter(
										TabActivityOfActiveOld.this,
										Applications.list_active3);
								listView3.setAdapter(activeListAdapter3);
							} else {
								activeListAdapter3.notifyDataSetChanged();
							}
							listView3.stopRefresh();
							listView3.stopLoadMore();
							break;
						case 4:
							System.out.println("list_active4==="
									+ Applications.list_active4.size());
							if (page == 1) {
								activeListAdapter4 = new ActiveListAdapter(
										TabActivityOfActiveOld.this,
										Applications.list_active4);
								listView4.setAdapter(activeListAdapter4);
							} else {
								activeListAdapter4.notifyDataSetChanged();
							}
							listView4.stopRefresh();
							listView4.stopLoadMore();
							break;
						case 5:
							System.out.println("list_active5==="
									+ Applications.list_active5.size());
							if (page == 1) {
								activeListAdapter5 = new ActiveListAdapter(
										TabActivityOfActiveOld.this,
										Applications.list_active5);
								listView5.setAdapter(activeListAdapter5);
							} else {
								activeListAdapter5.notifyDataSetChanged();
							}
							listView5.stopRefresh();
							listView5.stopLoadMore();
							break;

						default:
							break;
						}
					} else {
						switch (Integer.parseInt(id)) {
						case 1:
							listView1.stopRefresh();
							listView1.stopLoadMore();
							break;
						case 2:
							listView2.stopRefresh();
							listView2.stopLoadMore();
							break;
						case 3:
							listView3.stopRefresh();
							listView3.stopLoadMore();
							break;
						case 4:
							listView4.stopRefresh();
							listView4.stopLoadMore();
							break;
						case 5:
							listView5.stopRefresh();
							listView5.stopLoadMore();
							break;

						default:
							break;
						}
						// Only later pages show the server's msg, so a rejected first page stays
						// silent.
						if (page != 1) {
							Toast.makeText(TabActivityOfActiveOld.this,
									json.getString("msg"), 2000).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Requests the category list with only the token. On code 0 it appends each data row,
	 * converted to strings, as a CateGory to cateGories, then loads the first tab.
	 */
	private void getCateGory() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.actCateGory, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failure adds no categories, so with none loaded cateGoryMissing keeps every
				// tab from searching.
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						String header;
						for (int i = 0; i < array2.length(); i++) {
							header = (String) array2.get(i);
						}
						if (obj.getJSONArray("data").length() > 0) {
							JSONArray array = obj.getJSONArray("data");
							for (int i = 0; i < array.length(); i++) {
								JSONArray arr = (JSONArray) array.get(i);
								List<String> list1 = new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									// Values are cast to String here, whereas search uses
									// toString, so every category field must be a JSON string.
									String cate = (String) arr.get(k);
									list1.add(cate);
								}

								CateGory activeContent = new CateGory(list1);
								cateGories.add(activeContent);

							}
						}
						// Tab 0 is loaded once at least one category exists, from a new thread,
						// with page1 as it stands then.
						new Thread(new Runnable() {

							@Override
							public void run() {
								if (cateGories.size() > 0) {
									search(cateGories.get(0).id, page1, pages);
								}
							}
						}).start();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_active_seek:
			// Same destination as the searchActive text in initView.
			Intent intent = new Intent(this,FoundActiveListActivity.class);
			startActivity(intent);
			break;
		// 选择学校
		case R.id.img_active_select_school:
			// A new popup is built on each click and kept in the static field so that getSchool
			// can close it; the popup receives mHandler.
			popupSelectSchool = new MyPopupSelectSchool(this, 1, mHandler);
			popupSelectSchool.showAsDropDown(img_active_select_school);
			popupSelectSchool.setFocusable(true);
			// The popup is made focusable and given an empty BitmapDrawable as its background.
			popupSelectSchool.setBackgroundDrawable(new BitmapDrawable());
			break;
		default:
			break;
		}
	}

	/**
	 * @title: getSchool
	 * @description: 获取到选择学校
	 */
	public static String getSchool(String school_name) {
		// Must only be called after the school button has opened a popup, since it uses the static
		// fields set by onClick and initView; it returns its argument unchanged.
		popupSelectSchool.dismiss();
		img_active_select_school.setText(school_name);
		return school_name;
	}

	/**
	 * Returns true when the category for the given tab has not arrived yet, after stopping that
	 * tab's pull indicators and hiding the loading view.
	 */
	private boolean cateGoryMissing(int index) {
		// Example: with three categories loaded, indexes 0 to 2 pass and index 3 or 4 is reported
		// missing.
		if (cateGories.size() > index) {
			return false;
		}
		// The list is looked up through viewList, so the matching tab's own indicators are
		// stopped.
		XListView listView = (XListView) viewList.get(index).findViewById(
				R.id.lv_active_list);
		listView.stopRefresh();
		listView.stopLoadMore();
		loading.setVisibility(View.GONE);
		return true;
	}

	/**
	 * A pull-down on any list refreshes the tab in position. Its page counter goes back to 1 and
	 * page 1 is requested, and the response clears and refills that tab's list.
	 */
	@Override
	public void onRefresh() {
		System.out.println("======" + position);
		if (cateGoryMissing(position % 5)) {
			return;
		}
		// position is always 0 to 4, so % 5 leaves it unchanged.
		switch (position % 5) {
		case 0:
			page1 = 1;
			search(cateGories.get(0).id, page1, pages);
			break;
		case 1:
			page2 = 1;
			search(cateGories.get(1).id, page2, pages);
			break;
		case 2:
			page3 = 1;
			search(cateGories.get(2).id, page3, pages);
			break;
		case 3:
			page4 = 1;
			search(cateGories.get(3).id, page4, pages);
			break;
		case 4:
			page5 = 1;
			search(cateGories.get(4).id, page5, pages);
			break;

		default:
			break;
		}

	}

	/**
	 * Advances the current tab's page counter before comparing it with that tab's page count, so
	 * the counter also grows on the toast branch.
	 */
	@Override
	public void onLoadMore() {
		switch (position % 5) {
		case 0:
			page1++;
			// Example: conutpages1 is 3 and page1 is 3. The pull makes page1 4, which exceeds 3,
			// so the bottom-reached toast shows and no request is sent; a refresh sets the counter
			// back to 1.
			if (page1 <= conutpages1) {
				search(cateGories.get(0).id, page1, pages);
			} else {
				Toast.makeText(TabActivityOfActiveOld.this, "已经到底了", 2000)
						.show();
			}
			System.out.println("conutpages1===" + conutpages1);
			break;
		case 1:
			page2++;
			if (page2 <= conutpages2) {
				search(cateGories.get(1).id, page2, pages);
			} else {
				Toast.makeText(TabActivityOfActiveOld.this, "已经到底了", 2000)
						.show();
			}
			System.out.println("conutpages2===" + conutpages2);
			break;
		case 2:
			page3++;
			if (page3 <= conutpages3) {
				search(cateGories.get(2).id, page3, pages);
			} else {
				Toast.makeText(TabActivityOfActiveOld.this, "已经到底了", 2000)
						.show();
			}
			System.out.println("conutpages3===" + conutpages3);
			break;
		case 3:
			page4++;
			if (page4 <= conutpages4) {
				search(cateGories.get(3).id, page4, pages);
			} else {
				Toast.makeText(TabActivityOfActiveOld.this, "已经到底了", 2000)
						.show();
			}
			System.out.println("conutpages4===" + conutpages4);
			break;
		case 4:
			page5++;
			if (page5 <= conutpages5) {
				search(cateGories.get(4).id, page5, pages);
			} else {
				Toast.makeText(TabActivityOfActiveOld.this, "已经到底了", 2000)
						.show();
			}
			System.out.println("conutpages5===" + conutpages5);
			break;

		default:
			break;
		}
	}

}
