/*
 * Shows a paged ranking list for the club whose data the host ContributionListActivity holds. A
 * header shows that club's avatar, verification badge, heat value and rank, along with a donate
 * button and a search box. HeatListInfoGet fetches a page of ten on a worker thread and stores the
 * parsed list, the club's own heat and the total count in fields. It then signals a Handler that
 * rebuilds or extends the adapter on the UI thread. SearchHeatPost follows the same
 * thread-then-Handler pattern for a university search, and clearing the search box reloads page 0.
 * Refresh and load-more set page before each fetch, because the request and the handler both read
 * it.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.ClubDonateActivity;
import com.pelletia.maomeng.ContributionListActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.HeatListAdapter;
import com.pelletia.maomeng.bean.Heat;
import com.pelletia.maomeng.bean.MyHeat;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 猫团人气榜
 *
 */

public class HeatListFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Host activity, cast in onAttach; the header, requests and donate intent all read its public
	 * fields, so the fragment must be attached to a ContributionListActivity or the cast throws
	 * ClassCastException.
	 */
	private ContributionListActivity Contribution;
	// 打赏按钮
	private ImageView dabang;
	// ListView Adapter
	private HeatListAdapter HeatListAdapter;

	private LayoutInflater inflater;
	
	/**
	 * Latest fetched page or search result; the worker thread assigns it and the handler reads it.
	 */
	List<Heat> listHeat = new ArrayList<Heat>();

	/**
	 * Rows the adapter currently shows; item clicks index into this list, so it must stay in step
	 * with the adapter.
	 */
	List<Heat> nowlistHeat = new ArrayList<Heat>();

	private XListView list_heat;

	private TextView club_donate;// 校园热度
	private TextView clubrank;// 校园人气榜排名
	private ProgressDialog progressDialog;
	// 社团头像
	private ImageView avatar;
	// 认证类型
	private ImageView imgidentificate_type;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	// 搜索框
	private ClearEditText search;
	/**
	 * Total row count as a string from the last ranking response; the handler parses it to decide
	 * whether more pages exist, and null turns load-more off.
	 */
	String totalCount;

	// 本社团的热度信息
	MyHeat myheat = new MyHeat();

	// 刷新
	private String time = "未记录";
	// 当前页数
	private int page = 0;
	private Handler DynamicInfoHandler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Contribution = (ContributionListActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_heat_list, null);
		initview(view);
		initData();
		return view;
	}

	private void initview(View view) {
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
		list_heat = (XListView) view.findViewById(R.id.list_heat);
		list_heat.setPullLoadEnable(true);
		list_heat.setXListViewListener(this);
		list_heat.setFocusable(false);
		list_heat.setRefreshTime(time);
		// XListView添加头布局
		inflater = LayoutInflater.from(getActivity());
		View convertview = inflater.inflate(R.layout.fragment_heat_list_head,
				null);
		list_heat.addHeaderView(convertview);
		club_donate = (TextView) convertview.findViewById(R.id.club_donate);
		clubrank = (TextView) convertview.findViewById(R.id.clubrank);
		avatar = (ImageView) convertview.findViewById(R.id.avatar);
		imgidentificate_type = (ImageView) convertview
				.findViewById(R.id.imgidentificate_type);
		dabang = (ImageView) convertview.findViewById(R.id.dabang);

		// An isjoin value of "1" shows the donate button; INVISIBLE rather than GONE keeps its
		// space in the header.
		if (Contribution.isjoin.equals("1")) {
			dabang.setVisibility(View.VISIBLE);
		} else {
			dabang.setVisibility(View.INVISIBLE);
		}

		dabang.setOnClickListener(this);

		// The literal string "null" marks a missing avatar, so no image load is started for it.
		if (!Contribution.avatar.equals("null")) {
			imageLoader.displayImage(GetPicTools
					.getmiddlePic(Contribution.avatar), avatar, options);
		}
		// N hides the badge, while P and B pick different badge drawables; any other value leaves
		// the badge as the layout defines it.
		if (Contribution.identificate_type.equals("N")) {
			imgidentificate_type.setVisibility(View.INVISIBLE);
		} else if (Contribution.identificate_type.equals("P")) {
			imgidentificate_type.setVisibility(View.VISIBLE);
			imgidentificate_type.setImageResource(R.drawable.huangv);
		} else if (Contribution.identificate_type.equals("B")) {
			imgidentificate_type.setVisibility(View.VISIBLE);
			imgidentificate_type.setImageResource(R.drawable.lanv);
		}

		search = (ClearEditText) convertview.findViewById(R.id.search);
		// 建立EditText的监听
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Fires on the keyboard search action or on a hardware Enter key-down; returning
				// true marks the event as handled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {

					// Each search creates and shows a new dialog that cannot be cancelled;
					// SearchHeatPost's handler dismisses it.
					progressDialog = new ProgressDialog(getActivity());
					// 设置进度条风格，风格为圆形，旋转的
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// 设置ProgressDialog 提示信息
					progressDialog.setMessage("搜索中，请稍等...");
					// 设置ProgressDialog 是否可以取消
					progressDialog.setCancelable(false);
					// 设置窗口透明度和背景暗度
					Window window = progressDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.alpha = 0.7f; // 透明度
					lp.dimAmount = 0.8f; // 黑暗度
					window.setAttributes(lp);
					progressDialog.show();

					SearchHeatPost();
					return true;
				}
				return false;
			}
		});

		search.addTextChangedListener(new TextWatcher() {

			// 文字改变的时候，这个方法被执行
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the search box returns to the normal ranking, starting again from page
				// 0.
				if (s.toString().equals("")) {// 当输入框被抹空时
					page = 0;
					HeatListInfoGet();
				}
			}
		});

	}

	public void initData() {
		// 取得人气榜的网络数据
		HeatListInfoGet();

	}

	/* 取得人气榜的网络数据 */
	public void HeatListInfoGet() {
		// Created here on the UI thread so handleMessage runs there; each call replaces the
		// handler, and the worker signals whichever handler the field holds when it finishes.
		DynamicInfoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {

					list_heat.stopRefresh();
					list_heat.setRefreshTime(time);

					if (listHeat != null) {
						// 判断有没有更多
						if (totalCount != null) {
							// The last page index is (totalCount - 1) / 10 in integer division.
							// For 25 rows it is 2, so load-more stays on for pages 0 and 1 and
							// turns off on page 2.
							if (page >= (Integer.parseInt(totalCount) - 1) / 10) {
								list_heat.setPullLoadEnable(false);
							} else {
								list_heat.setPullLoadEnable(true);
							}
							// A single page hides the footer, for example totalCount 10 gives 9 /
							// 10 = 0. A totalCount of 0 also gives 0, because Java division
							// truncates toward zero.
							if ((Integer.parseInt(totalCount) - 1) / 10 == 0) {
								list_heat.dismissFoot(true);
							} else {
								list_heat.dismissFoot(false);
							}
						}else {
							list_heat.setPullLoadEnable(false);
						}

						// 第一次加载时
						if (page == 0) {
							// Page 0 always builds a new adapter, which also resets the list after
							// a refresh or a cleared search.
							HeatListAdapter = new HeatListAdapter(listHeat,
									getActivity(), Contribution.avatar);
							list_heat.setAdapter(HeatListAdapter);
							nowlistHeat = listHeat;
						}

						// 分页读取
						if (page > 0) {
							// 重新构造
							nowlistHeat.addAll(listHeat);
							// Later pages are appended to nowlistHeat, and the adapter is pointed
							// at that list again before it is told to redraw.
							HeatListAdapter.setHeat(nowlistHeat);
							HeatListAdapter.notifyDataSetChanged();
						}

					} else {
						// 没有获取到网络数据
						list_heat.stopLoadMore();
						list_heat.setPullLoadEnable(false);
					}
					// List Item 点击事件
					list_heat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
												int arg2, long arg3) {
							// A tap on the head layout, position 1, opens nothing.
							if (arg2 < 2) {
								return;
							}
							// 跳转到社团详情页面
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									ClubDetailActivity.class);
							// Positions 0 and 1 are header rows, so position 2 maps to nowlistHeat
							// index 0.
							intent.putExtra("org_id", nowlistHeat.get(arg2 - 2)
									.getOrgId());
							intent.putExtra("my", "");
							startActivity(intent);
						}

					});

					/* 校园热度情况 */
					if (myheat != null) {
					// When mc_project_id is "0", the whole list is replaced by one row built from
					// the club's own heat, its org_id and university. The rank is shown as 1 and
					// load-more is turned off.
					if (Contribution.mc_project_id.equals("0")) {
						Heat heat = new Heat(myheat.getNum(),
								Contribution.org_id, "1", "0",
								Contribution.university);
						listHeat.clear();
						listHeat.add(heat);
						HeatListAdapter = new HeatListAdapter(listHeat,
								getActivity(), Contribution.avatar);
						list_heat.setAdapter(HeatListAdapter);
						nowlistHeat = listHeat;
						list_heat.setPullLoadEnable(false);
						// List Item 点击事件
						list_heat
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										if (arg2 < 2) {
											return;
										}
										// 跳转到社团详情页面
										Intent intent = new Intent();
										intent.setClass(getActivity(),
												ClubDetailActivity.class);
										intent.putExtra("org_id", nowlistHeat
												.get(arg2 - 2).getOrgId());
										intent.putExtra("my", "");
										startActivity(intent);
									}

								});
						clubrank.setText("1");
					} else {
						// Otherwise the rank comes straight from the own-club part of the
						// response.
						clubrank.setText(myheat.getRanking());
					}
						club_donate.setText(myheat.getNum());
					}
				}
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Parameters are joined with "&&" and page is read when the thread runs; the page
				// size of ten matches the / 10 arithmetic in the handler.
				String result = HTTPTools
						.DatebyparamsGet(
								Port.Heat
										+ "?org_id="
										+ Contribution.org_id
										+ "&&pageno="
										+ page
										+ "&&pagesize=10&&token="
										+ Applications.getInstance().getToken());
				if (result != null) {
					listHeat = JsonTools.getHeat(result);
					myheat = JsonTools.getMyHeat(result);
					totalCount = JsonTools.getHeatTotalCount(result);
				} else {
					// A null response clears both the list and the own heat, which the handler
					// treats as no data.
					listHeat = null;
					myheat = null;
				}
				DynamicInfoHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/* 搜索猫团 */
	public void SearchHeatPost() {
		SearchHeatHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					progressDialog.dismiss();
					// 隐藏软键盘
					closeKeyboard(getActivity());

					// 有这个Union，搜索得到信息
					if (listHeat != null) {
						// An empty result and a failed request both end with an empty adapter,
						// load-more off and a "no results" toast.
						if (listHeat.size() != 0) {
							nowlistHeat = listHeat;
							HeatListAdapter = new HeatListAdapter(nowlistHeat,
									getActivity(), Contribution.avatar);
							list_heat.setAdapter(HeatListAdapter);
							list_heat.setPullLoadEnable(false);
						} else {// 没有这个Union
							listHeat = new ArrayList<Heat>();
							nowlistHeat = listHeat;
							HeatListAdapter = new HeatListAdapter(nowlistHeat,
									getActivity(), Contribution.avatar);
							list_heat.setAdapter(HeatListAdapter);
							list_heat.setPullLoadEnable(false);
							Toast.makeText(getActivity(), "无搜索结果",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						listHeat = new ArrayList<Heat>();
						nowlistHeat = listHeat;
						HeatListAdapter = new HeatListAdapter(nowlistHeat,
								getActivity(), Contribution.avatar);
						list_heat.setAdapter(HeatListAdapter);
						list_heat.setPullLoadEnable(false);
						Toast.makeText(getActivity(), "无搜索结果",
								Toast.LENGTH_SHORT).show();
					}

					// Focus goes back to the search box after each search so the user can type
					// again at once.
					search.setFocusable(true);
					search.setFocusableInTouchMode(true);
					search.requestFocus();
					search.requestFocusFromTouch();
				}
			}

		};
		new Thread(new Runnable() {

			@Override
			public void run() {

				Map<String, String> params = new HashMap<String, String>();

				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", Contribution.org_id);
				// Sends the trimmed search text as university, together with the token and the
				// club's own org_id.
				params.put("university", search.getText().toString().trim());
				String result = HTTPTools.DatebyparamsPost(params,
						Port.HeatSearch);
				if (result != null) {
					listHeat = JsonTools.getHeatSearch(result);
					message = JsonTools.getMSG(result);
				} else {
					listHeat = null;
				}
				SearchHeatHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler SearchHeatHandler;

	String[] message = new String[2];

	// 刷新---下拉刷新
	@Override
	public void onRefresh() {
		page = 0;
		// The current time is formatted as HH:mm:ss, and the handler shows it as the last refresh
		// time.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		HeatListInfoGet();

	}

	// 刷新---上拉加载
	@Override
	public void onLoadMore() {
		// Incremented before fetching, because both the request URL and the handler's paging
		// checks read page.
		page = page + 1;
		HeatListInfoGet();
	}

	// 响应点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dabang:// 点击了打赏按钮
			// 跳转到打赏页面
			if (Contribution.jinbi.equals("0") || Contribution.jinbi.equals("")) {
				Toast.makeText(getActivity(), "金币数为零，快去赚取金币吧",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getActivity(),
						ClubDonateActivity.class);
				intent.putExtra("org_id", Contribution.org_id);
				intent.putExtra("name", Contribution.clubname);
				intent.putExtra("university", Contribution.university);
				intent.putExtra("avatar", Contribution.avatar);
				intent.putExtra("identificate_type",
						Contribution.identificate_type);
				// Started from the activity, so request code 1 is delivered to the activity's
				// onActivityResult and not to this fragment.
				getActivity().startActivityForResult(intent, 1);
			}
			break;

		default:
			break;
		}
	}

	/* 关闭软键盘 */
	public static void closeKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		// getCurrentFocus may return null; the resulting NullPointerException is swallowed and no
		// keyboard is hidden.
		if (inputMethodManager.isActive()) {
			try {
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (NullPointerException e) {
			}
		}

	}

}
