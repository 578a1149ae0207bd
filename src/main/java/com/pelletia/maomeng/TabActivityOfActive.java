/*
 * Shows a campus's partner shops in two grids inside a pull-to-refresh scroll view, loading them
 * page by page from the Port.Shop endpoint. ShopInfoGet sends the current page number and search
 * text from a background thread and stores the parsed list in listShopBean. It then signals a
 * Handler, which updates the grids on the UI thread. Pulling down, searching and resuming reset
 * page to 0, while pulling up increments it. On page 0 the results are split between the hot and
 * new grids, and later pages are appended to the new grid only.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelletia.maomeng.adapter.StarStoreAdapter;
import com.pelletia.maomeng.bean.ShopBean;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshBase;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshScrollView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabActivityOfActive extends BaseActivity {
	private GridView new_shop;// 新店
	private GridView hot_shop;// 热门店铺
	private PullToRefreshScrollView shopscroll;// 全部商店
	private RelativeLayout relhot;
	private RelativeLayout relnew;

	/**
	 * Latest parsed page, written by the worker thread and read by the Handler after message 1;
	 * null when the request returned nothing.
	 */
	private List<ShopBean> listShopBean = null;
	private StarStoreAdapter hotstarStoreAdapter = null;
	private StarStoreAdapter newstarStoreAdapter = null;
	private List<ShopBean> list_hot_shop = null;
	/**
	 * Same list object as list_new_shop after a page-0 split, so later pages can be appended; null
	 * until a split with more than 8 results happens.
	 */
	private List<ShopBean> nowlist_new_shop = null;
	private List<ShopBean> list_new_shop = null;

	/**
	 * Replaced on every ShopInfoGet call before its worker thread starts, so that thread posts to
	 * the newest Handler.
	 */
	private Handler ShopHandler;
	/**
	 * Zero-based value sent as pageno; the worker thread reads it to build the request and the
	 * Handler reads it to choose between rebuilding and appending.
	 */
	private int page = 0;// 店铺列表页码

	private TextView title;
	private EditText searchActive;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_active);
		setHeaderGone();
		initView();
		initData();
	}

	private void initView() {
		hot_shop = (GridView) findViewById(R.id.hot_shop);
		new_shop = (GridView) findViewById(R.id.new_shop);
		shopscroll = (PullToRefreshScrollView) findViewById(R.id.shopscroll);
		shopscroll.setMode(PullToRefreshBase.Mode.BOTH);
		shopscroll.getRefreshableView().setSmoothScrollingEnabled(true);
		// 设置刷新监听事件
		shopscroll
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						page = 0;
						ShopInfoGet();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						page++;
						ShopInfoGet();
					}
				});
		relhot = (RelativeLayout) findViewById(R.id.relhot);
		relnew = (RelativeLayout) findViewById(R.id.relnew);
		title = (TextView) findViewById(R.id.title);

		searchActive = (EditText) findViewById(R.id.searchActive);
		progressDialog = new ProgressDialog(this);

		searchActive.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Accepts the keyboard's search action or a hardware Enter key; event is null for
				// plain IME actions, hence the check. Returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// 搜索，具体方法
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//ProgressDialog.STYLE_SPINNER圆形进度条       
					progressDialog.setMessage("搜索中，请稍等...");
					progressDialog.setCancelable(false);
					Window window = progressDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.alpha = 0.7f;//透明度
					lp.dimAmount = 0.8f;//黑暗度
					window.setAttributes(lp);
					progressDialog.show(); 
					// A search restarts at page 0, and ShopInfoGet sends the current text as
					// words.
					page = 0;
					ShopInfoGet();
					return true;
				}
				return false;
			}
		});
	}

	private void initData() {
		title.setText(Applications.getInstance().getUser_2()
				.getUniversity_name() + "盟店");
		ShopInfoGet();
	}

	public void ShopInfoGet() {
		// The no-argument Handler binds to the calling thread's looper; every caller shown runs in
		// a UI callback, so handleMessage may touch the views.
		ShopHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					shopscroll.onRefreshComplete();
					progressDialog.dismiss();
					if (listShopBean != null) {
						// Page 0 rebuilds the grids from scratch, with a layout that depends on
						// whether a search term is present.
						if (page == 0) {
							// 判断获得的数据量listShopBean的长度
							if (searchActive.getText().toString().trim()
									.equals("")) {
								// Example: 20 shops and no search give hot items 0–7 and new items
								// 8–19; with 8 or fewer shops, all go to the hot grid and the new
								// section is hidden.
								if (listShopBean.size() > 8) {
									relnew.setVisibility(View.VISIBLE);
									new_shop.setVisibility(View.VISIBLE);
									// The hot list is a view backed by listShopBean; the new list
									// is a copy. nowlist_new_shop is the same copy, so later
									// pages are appended through it.
									list_hot_shop = listShopBean.subList(0, 8);
									list_new_shop = new ArrayList<ShopBean>(listShopBean.subList(8,
											listShopBean.size()));
									nowlist_new_shop = list_new_shop;
									newstarStoreAdapter = new StarStoreAdapter(
											TabActivityOfActive.this,
											list_new_shop);
									new_shop.setAdapter(newstarStoreAdapter);
									new_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> arg0, View arg1,
												int arg2, long arg3) {
											Intent intent = new Intent(
													TabActivityOfActive.this,
													ShopActivity.class);
											// arg2 indexes list_new_shop directly, so it must be
											// the list the adapter shows; the url and name are
											// passed to ShopActivity.
											intent.putExtra("url",
													list_new_shop.get(arg2)
															.getUrl());
											intent.putExtra("title",
													list_new_shop.get(arg2)
															.getName());
											startActivityForResult(intent, 1);
										}
									});
								} else {
									relnew.setVisibility(View.GONE);
									new_shop.setVisibility(View.GONE);
									list_hot_shop = listShopBean;
								}
							} else {
								// Search results appear only in the hot grid, with both section
								// headers and the new grid hidden.
								relhot.setVisibility(View.GONE);
								relnew.setVisibility(View.GONE);
								new_shop.setVisibility(View.GONE);
								list_hot_shop = listShopBean;
							}
							// The adapter and click listener are rebuilt for each page-0 response,
							// so clicks read the current list_hot_shop.
							hotstarStoreAdapter = new StarStoreAdapter(
									TabActivityOfActive.this, list_hot_shop);
							hot_shop.setAdapter(hotstarStoreAdapter);
							hot_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									Intent intent = new Intent(
											TabActivityOfActive.this,
											ShopActivity.class);
									intent.putExtra("url", list_hot_shop.get(
											arg2).getUrl());
									intent.putExtra("title", list_hot_shop.get(
											arg2).getName());
									startActivityForResult(intent, 1);
								}
							});
						}
						// Example: after a page-0 split left 12 new shops, a pull-up fetches
						// pageno 1 and appends its 20 results, so the new grid shows 32. When no
						// split happened, nowlist_new_shop is null and the page is not shown.
						if (page > 0) {
							if (nowlist_new_shop != null) {
								nowlist_new_shop.addAll(listShopBean);
								newstarStoreAdapter = new StarStoreAdapter(
										TabActivityOfActive.this,
										nowlist_new_shop);
								new_shop.setAdapter(newstarStoreAdapter);
							}
						}
					}
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The request carries the session token, the university id, the trimmed search
				// text, the page number and a fixed page size of 20.
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("university_id", Applications.getInstance()
						.getUser_2().getUniversity());
				params.put("words", searchActive.getText().toString().trim());
				params.put("pageno", page + "");
				params.put("pagesize", "20");
				Log.e("params", params.toString());
				String result = HTTPTools.DatebyparamsPost(params, Port.Shop);
				if (result != null) {
					Log.e("result", result);
					listShopBean = JsonTools.getShopBean(result);
				} else {
					listShopBean = null;
				}
				// The message is sent even when the request returns null, so the refresh indicator
				// and the dialog are always closed. In that case listShopBean is null and the
				// grids are left as they are.
				ShopHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the screen clears the search and reloads page 0, which rebuilds the
		// unfiltered split.
		searchActive.setText("");
		page = 0;
		ShopInfoGet();
	}

}
