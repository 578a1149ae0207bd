/*
 * Shows a paged list of clubs from the Port.Search endpoint, with a school filter and a keyword
 * search. onCreate, the search box, the search button, the school popup (through mHandler) and the
 * list's pull gestures all set page, flag and un_id, then call orgList. orgList sends the request
 * and its callback either rebuilds the list (page 1) or appends to it. pageNumber, filled from
 * each successful response, is what onLoadMore uses to decide whether another page exists.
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
import com.pelletia.maomeng.adapter.ClubListAdapterNew;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.MyPopupSelectSchool;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundClubListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private XListView lv_club_list;
	/**
	 * Page number to request next, starting at 1; onLoadMore raises it and a failed request lowers
	 * it again.
	 */
	private int page = 1;
	/**
	 * Paging info from the latest successful response; it stays null until the first one arrives.
	 */
	private PageNumber pageNumber;
	private ProgressDialog progressDialog;
	private GifView loading;

	private ClearEditText search_text;
	private List<MyClubs> list_club;
	private ClubListAdapterNew clubListAdapter;
	/**
	 * Holds the parsed rows for pages after the first until they are appended to list_club.
	 */
	private List<MyClubs> lTrends;// 新加载进来的数据
	/**
	 * True sends no search words; false adds the trimmed search box text as "words".
	 */
	private boolean flag = true;
	private static CustomTextView img_club_list_select_school;
	private static MyPopupSelectSchool popupSelectSchool;
	private ImageView search;
	/**
	 * Shared between instances because the static getSchool writes it; an empty string sends no
	 * school filter in universityid.
	 */
	public static String un_id;// 学校的id
	/**
	 * mHandler is passed to the school popup together with 2, and a message with what 2 reloads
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
		list_club = new ArrayList<MyClubs>();
		lTrends = new ArrayList<MyClubs>();
		setHeaderShow();
		setTitle("全部社团");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		loading.setVisibility(View.VISIBLE);
		// Cleared before the first request, so the first load uses no school filter even if an
		// earlier screen set one.
		un_id = "";
		orgList();
	}

	private void initView() {

		img_club_list_select_school = (CustomTextView) findViewById(R.id.img_club_list_select_school);
		img_club_list_select_school.setOnClickListener(this);
		loading = (GifView) findViewById(R.id.loading);// 加载动画
		loading.setMovieResource(R.drawable.loading1);
		lv_club_list = (XListView) findViewById(R.id.lv_club_list);
		lv_club_list.setPullLoadEnable(true);
		lv_club_list.setXListViewListener(this);
		search_text = (ClearEditText) findViewById(R.id.search_text);
		// 搜索栏的点击事件
		search_text
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Handles both the keyboard's search action and a hardware Enter press,
						// and acts only on ACTION_DOWN so one press does not search twice.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
										&& event.getAction() == KeyEvent.ACTION_DOWN)) {
							// The dialog cannot be cancelled, so it stays up until orgList's
							// success or failure callback dismisses it.
							progressDialog = new ProgressDialog(
									FoundClubListActivity.this);
							progressDialog
									.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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

		// The label starts with the signed-in user's university name while un_id stays empty.
		img_club_list_select_school.setText(Applications.getInstance()
				.getUser_2().getUniversity_name());

	}

	private void initListView() {
		lv_club_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(FoundClubListActivity.this,
						ClubDetailActivity.class);
				// The click position is one ahead of the data, so position 1 opens list_club item
				// 0.
				intent.putExtra("org_id", list_club.get(arg2 - 1).id);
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
	 * Called from outside with the chosen school name and id; it needs a popup that onClick has
	 * already created and the label view found, otherwise the static fields are null.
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
	 * Builds the query from page, a fixed size of 10, the school id and, when flag is false, the
	 * search words, and then sends an asynchronous GET.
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
				// Undoes the page++ from onLoadMore, so the next attempt asks for the same page
				// again; page 1 is never lowered.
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
					// A code of 0 means success. The rows sit in list.data[0][1].list.data and the
					// paging item sits in list.data[0][0].item.
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						// Each header entry is cast to String; an entry that is not a string
						// throws ClassCastException, which the JSONException catch does not
						// handle.
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}

						JSONArray array = obj.getJSONArray("data");
						JSONArray array3 = array.getJSONArray(0);
						JSONObject jsonObjec00 = array3
								.getJSONObject(0);
						JSONObject jsonObject22 = jsonObjec00
								.getJSONObject("item");
						String pagee = jsonObject22.getString("page");
						String pages = jsonObject22.getString("pages");
						String countpage = jsonObject22.getString("countpage");
						pageNumber = new PageNumber(pagee, pages, countpage);

						JSONObject jsonObject = array3
								.getJSONObject(1);
						JSONObject jsonObject2 = jsonObject
								.getJSONObject("list");
						JSONArray array1 = jsonObject2.getJSONArray("data");
						// 加载第一页时清空原有数据
						if (page == 1)
							list_club.clear();
						lTrends.clear();
						// Each row is an array of values, and each value is turned into a string
						// before the row goes into a MyClubs.
						for (int i = 0; i < array1.length(); i++) {
							JSONArray arr = (JSONArray) array1.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();

								list1.add(cate1);
							}
							MyClubs friendTrends = new MyClubs(list1);
							if (page == 1)
								list_club.add(friendTrends);
							else
								lTrends.add(friendTrends);
						}
						// 如果为第一页,直接加载到当前的Adapter中;如果大于第一页,则在原有的基础上进行追加
						if (page == 1) {
							// Page 1 builds a new adapter over list_club, which was just cleared
							// and refilled, and turns more loading back on.
							clubListAdapter = new ClubListAdapterNew(
									FoundClubListActivity.this, list_club);
							lv_club_list.setAdapter(clubListAdapter);
							lv_club_list.setPullLoadEnable(true);
						} else {
							// Later pages are appended and the existing adapter is notified, which
							// keeps the scroll position.
							list_club.addAll(lTrends);
							clubListAdapter.notifyDataSetChanged();
						}
						lv_club_list.stopLoadMore();
						lv_club_list.stopRefresh();
					} else {
						// Any nonzero code empties the list and shows the server's msg as a toast.
						list_club.clear();
						if (clubListAdapter != null)
							clubListAdapter.notifyDataSetChanged();
						lv_club_list.stopLoadMore();
						lv_club_list.stopRefresh();
						Toast.makeText(FoundClubListActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// The list is cleared and the adapter notified before the request, so it shows empty while
		// page 1 loads.
		page = 1;
		lv_club_list.setPullLoadEnable(true);
		lTrends.clear();

		list_club.clear();
		if (clubListAdapter != null)
			clubListAdapter.notifyDataSetChanged();
		orgList();

	}

	@Override
	public void onLoadMore() {
		if (pageNumber != null) {
			// countpage is the total page count. With countpage "3" and page 3, more loading is
			// turned off. Before the first success sets pageNumber the footer is only stopped,
			// and a non-numeric countpage throws NumberFormatException.
			if (Integer.valueOf(pageNumber.getCountpage()) > page) {
				lTrends.clear();
				page++;
				orgList();
			} else {
				lv_club_list.setPullLoadEnable(false);
			}
		} else {
			lv_club_list.stopLoadMore();
		}
	}

}
