/*
 * Shows a paged list of clubs from the Port.Search endpoint, with a school filter, a keyword
 * search and a pull-to-refresh time label. The response is flat: paging fields sit at the top
 * level, and the data array is mapped straight into MyClubsNew objects with Gson. As in the
 * sibling screen, the search box, the search button, the school popup and the list gestures set
 * page, flag and un_id, then call orgList. The callback swaps in a new adapter on page 1 and
 * appends to the adapter's own list on later pages.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.ClubListAdapterNew2;
import com.pelletia.maomeng.bean.MyClubsNew;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.MyPopupSelectSchool;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部社团界面
 * 
 */
public class FoundClubListActivityNew extends BaseActivity implements XListView.IXListViewListener {

	private XListView lv_club_list;
	/**
	 * Page number to request next, starting at 1; onLoadMore raises it and a failed request lowers
	 * it again.
	 */
	private int page = 1;
	private PageNumber pageNumber;
	private ProgressDialog progressDialog;
	private GifView loading;

	private ClearEditText search_text;
	private List<MyClubsNew> list_club;
	private ClubListAdapterNew2 clubListAdapter;
	/**
	 * Parsed rows of the latest response; on page 1 this same list becomes the adapter's data.
	 */
	private List<MyClubsNew> lTrends;// 新加载进来的数据
	/**
	 * True sends no search words; false adds the trimmed search box text as "words".
	 */
	private boolean flag = true;
	private static CustomTextView img_club_list_select_school;
	private static MyPopupSelectSchool popupSelectSchool;
	private ImageView search;
	/**
	 * Written by the static getSchool; an empty string sends no school filter in universityid.
	 */
	public static String un_id;// 学校的id
	// 下拉刷新的时间
	private String time = "未记录";

	/**
	 * mHandler is given to the school popup together with 2, and a message with what 2 reloads
	 * page 1 without search words.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 2:
				flag = true;
				page = 1;
				orgList();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_club_list);
		list_club = new ArrayList<MyClubsNew>();
		lTrends = new ArrayList<MyClubsNew>();
		setHeaderShow();
		setTitle("全部社团");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		loading.setVisibility(View.VISIBLE);
		un_id = "";
		orgList();
	}

	private void initView() {

		img_club_list_select_school = (CustomTextView) findViewById(R.id.img_club_list_select_school);
		img_club_list_select_school.setOnClickListener(this);
		loading = (GifView) findViewById(R.id.loading);// 加载动画
		loading.setMovieResource(R.drawable.loading1);
		// An empty adapter is attached at once so the list has one before any response; page 1
		// later replaces it.
		clubListAdapter = new ClubListAdapterNew2(this, list_club);
		lv_club_list = (XListView) findViewById(R.id.lv_club_list);
		lv_club_list.setPullLoadEnable(true);
		lv_club_list.setXListViewListener(this);
		lv_club_list.setRefreshTime(time);
		lv_club_list.setAdapter(clubListAdapter);
		search_text = (ClearEditText) findViewById(R.id.search_text);
		// 搜索栏的点击事件
		search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Handles both the keyboard's search action and a hardware Enter press, and acts
				// only on ACTION_DOWN so one press does not search twice.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					progressDialog = new ProgressDialog(FoundClubListActivityNew.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("搜索中，请稍等...");
					progressDialog.setCancelable(false);
					Window window = progressDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.alpha = 0.7f;
					lp.dimAmount = 0.8f;
					window.setAttributes(lp);
					progressDialog.show();
					flag = false;
					page = 1;
					orgList();
					return true;
				}
				return false;
			}
		});
		search = (ImageView) findViewById(R.id.search);
		search.setOnClickListener(this);
		initListView();

		img_club_list_select_school.setText(Applications.getInstance().getUser_2().getUniversity_name());

	}

	private void initListView() {
		lv_club_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				intent.setClass(FoundClubListActivityNew.this, ClubDetailActivity.class);
				// Reads from the adapter's own list, because after page 1 that list, not
				// list_club, holds every appended page; position 1 maps to index 0.
				intent.putExtra("org_id", clubListAdapter.list_contact.get(arg2 - 1).getId());
				intent.putExtra("my", "");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.search:
			flag = false;
			page = 1;
			orgList();
			break;
		case R.id.img_club_list_select_school:

			popupSelectSchool = new MyPopupSelectSchool(this, 2, mHandler);
			popupSelectSchool.showAsDropDown(img_club_list_select_school);
			break;

		default:
			break;
		}

	}

	/**
	 * Called from outside with the chosen school name and id; it needs a popup created by onClick
	 * and the label view found, otherwise the static fields are null.
	 */
	public static String getSchool(String school, String un_id_Test) {
		img_club_list_select_school.setText(school);
		un_id = un_id_Test;
		System.out.println("un_id================" + un_id);
		popupSelectSchool.dismiss();
		Log.e("", school + ";" + un_id);
		return school;
	}

	/**
	 * Sends page, a fixed page size of 10, the school id and, when flag is false, the search words
	 * as an asynchronous GET.
	 */
	private void orgList() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", "" + page);
		System.out.println("page===" + page);
		params.put("pages", "10");
		params.put("universityid", un_id);
		if (!flag) {
			params.put("words", search_text.getText().toString().trim());
		}
		System.out.println("Port.Search===" + Port.Search);
		FinalHttp fh = new FinalHttp();
		fh.get(Port.Search, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Undoes onLoadMore's page++, so a retry asks for the same page; page 1 is never
				// lowered.
				if (page > 1)
					page--;
				lv_club_list.stopLoadMore();
				lv_club_list.stopRefresh();
				loading.setVisibility(View.GONE);
				if (progressDialog != null)
					progressDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("推荐社团=============" + t.toString());
				Log.e("", "推荐社团sss=============" + t.toString());
				if (progressDialog != null) {
					progressDialog.dismiss();

				}
				loading.setVisibility(View.GONE);
				try {
					JSONObject json = new JSONObject(t.toString());

					int code = json.getInt("code");
					if (code == 0) {
						// page and countpage are read with getInt, so countpage is always numeric
						// text and Integer.valueOf in onLoadMore can parse it.
						String pagee = json.getInt("page") + "";
						String pages = json.getString("pages");
						String countpage = json.getInt("countpage") + "";
						pageNumber = new PageNumber(pagee, pages, countpage);
						JSONArray array = json.getJSONArray("data");
						// 新加载进来的数据
						lTrends = new Gson().fromJson(array.toString(), new TypeToken<List<MyClubsNew>>() {
						}.getType());
						// 如果为第一页,直接加载到当前的Adapter中;如果大于第一页,则在原有的基础上进行追加
						if (page == 1) {
							// Page 1 hands lTrends itself to a new adapter, so later pages that
							// add to list_contact grow this same list.
							clubListAdapter = new ClubListAdapterNew2(FoundClubListActivityNew.this, lTrends);
							lv_club_list.setAdapter(clubListAdapter);
							lv_club_list.setPullLoadEnable(true);
							list_club.addAll(lTrends);
						} else {
							// The adapter's list, not list_club, receives later pages.
							clubListAdapter.list_contact.addAll(lTrends);
							clubListAdapter.notifyDataSetChanged();
						}
						lv_club_list.stopLoadMore();
						lv_club_list.stopRefresh();
						lv_club_list.setRefreshTime(time);

					} else if (code == 32) {
						// Code 32 on page 1 shows an empty list; on a later page it only shows a
						// "no more data" toast.
						if (page == 1) {
							lTrends = new ArrayList<MyClubsNew>();
							clubListAdapter = new ClubListAdapterNew2(FoundClubListActivityNew.this, lTrends);
							lv_club_list.setAdapter(clubListAdapter);
						} else {
							Toast.makeText(FoundClubListActivityNew.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
						}
						lv_club_list.stopLoadMore();
						lv_club_list.stopRefresh();
						lv_club_list.setRefreshTime(time);
					} else {
						// Any other code clears list_club, notifies the adapter and shows the
						// server's msg.
						list_club.clear();
						clubListAdapter.notifyDataSetChanged();
						lv_club_list.stopLoadMore();
						lv_club_list.stopRefresh();
						lv_club_list.setRefreshTime(time);
						Toast.makeText(FoundClubListActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		page = 1;
		lv_club_list.setPullLoadEnable(true);
		list_club.clear();
		// Records the refresh moment as HH:mm:ss, for example 14:05:09; the list header shows it
		// once the response calls setRefreshTime.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		time = formatter.format(curDate);
		orgList();

	}

	@Override
	public void onLoadMore() {
		if (pageNumber != null) {
			// With countpage 5 and page 2, page 3 is requested; with countpage 5 and page 5, more
			// loading is turned off.
			if (Integer.valueOf(pageNumber.getCountpage()) > page) {
				page++;
				orgList();
			} else {
				lv_club_list.setPullLoadEnable(false);
			}
		}
	}

}
