/*
 * Shows a paged feed of friend news, optionally for one user given by the "uid" extra, with
 * pull-to-refresh and load-more. newsList fetches one page of 10, parses the nested JSON reply and
 * either starts a new adapter (page 1) or appends to the shared list. onRefresh resets to page 1,
 * and onLoadMore advances page while the server's countpage is larger. The list and adapter are
 * static so the static zan, del and delnews methods can act by position on the same rows and
 * refresh the same adapter.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyFriendDynamicAdapter;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.BaseActivity;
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

//好友动态
public class MyFriendDynamicActivity extends BaseActivity implements
		XListView.IXListViewListener {
	/**
	 * Recreated in onCreate. list_dynamic_name backs the adapter and is what zan and delnews
	 * index; list_dynamic_namemore is a scratch buffer used while appending later pages.
	 */
	private static List<FriendTrends> list_dynamic_name, list_dynamic_namemore;
	/**
	 * Null until the first page-1 reply succeeds; zan and delnews call it without a null test.
	 */
	private static MyFriendDynamicAdapter myFriendDynamicAdapter;
	private XListView lv_dongtai;
	private RelativeLayout myrl_header;
	/**
	 * Set from each successful reply; onLoadMore reads its countpage to decide whether more pages
	 * exist.
	 */
	private PageNumber pageNumber;
	private String uid;
	/**
	 * The page most recently requested; onFailure rolls it back so a failed load-more can be
	 * retried.
	 */
	private int page = 1;
	private static int pos;
	private ProgressDialog myDialog = null;
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend_dynamic);
		setHeaderShow();
		setTitle("好友动态");
		setLeftImgResource(R.drawable.icon_back);
		setRightTxtResource("我的");
		list_dynamic_name = new ArrayList<FriendTrends>();
		list_dynamic_namemore = new ArrayList<FriendTrends>();
		// newsList calls uid.equals, so this extra must be present; an empty string means the URL
		// gets no uid segment.
		uid = getIntent().getStringExtra("uid");
		initView();
		// Indeterminate and cancelable, so the back key can close it before the first page
		// arrives.
		myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
		newsList(page);
	}

	@Override
	@SuppressLint("ShowToast")
	public void onRightTextViewClick(View view) {
		super.onRightTextViewClick(view);
		Intent intent = new Intent();
		intent.setClass(MyFriendDynamicActivity.this, MyDynamicActivity.class);
		startActivity(intent);
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		lv_dongtai = (XListView) findViewById(R.id.lv_dongtai);
		// Enables the load-more footer; this activity receives onRefresh and onLoadMore.
		lv_dongtai.setPullLoadEnable(true);
		lv_dongtai.setXListViewListener(this);
		myrl_header = (RelativeLayout) findViewById(R.id.myrl_header);
		myrl_header.setVisibility(View.GONE);		
		lv_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent7 = new Intent(MyFriendDynamicActivity.this,
						ClubDynamicReplyActivity.class);
				// The list's positions run one ahead of list_dynamic_name (a header row takes
				// position 0), so position 1 maps to index 0.
				intent7.putExtra("news_id", list_dynamic_name.get(arg2 - 1).id);
				startActivityForResult(intent7, 1);
			}
		});
	}

	/**
	 * Builds the request as path segments, with a page size of 10. For example, page 2 with uid
	 * "7" gives Port.newsList + "/token/<token>/page/2/pages/10/uid/7".
	 */
	private void newsList(int pages) {
		String url = null;
		if (!uid.equals("")) {
			url = Port.newsList + "/token/"
					+ Applications.getInstance().getToken() + "/page/" + pages
					+ "/pages/10/uid/" + uid;
		} else {
			url = Port.newsList + "/token/"
					+ Applications.getInstance().getToken() + "/page/" + pages
					+ "/pages/10";
		}
		FinalHttp fh = new FinalHttp();
		Log.e("url", url);
		fh.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure, page rolls back so the next load-more asks for the same page again,
				// e.g. a failed page 3 sets page back to 2.
				myDialog.dismiss();
				if (page > 1) {
					page--;
				}
				// Both indicators are stopped because either a refresh or a load-more may have
				// started this request.
				lv_dongtai.stopLoadMore();
				lv_dongtai.stopRefresh();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myDialog.dismiss();
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.e("", "json===>" + json.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// Expected shape: list.header is an array of strings; list.data[0] is an
						// array whose element 1 holds item with page, pages and countpage, and
						// whose element 0 holds list.data, an array of rows. Each row is an array
						// of values, which are turned into strings for FriendTrends.
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						JSONArray array3 = array.getJSONArray(0);
						JSONObject jsonObjec00 = array3.getJSONObject(1);
						JSONObject jsonObject22 = jsonObjec00
								.getJSONObject("item");
						String pagee = jsonObject22.getString("page");
						String pages = jsonObject22.getString("pages");
						String countpage = jsonObject22.getString("countpage");
						pageNumber = new PageNumber(pagee, pages, countpage);
						JSONObject jsonObject = array3.getJSONObject(0);
						JSONObject jsonObject2 = jsonObject.getJSONObject("list");
						JSONArray array1 = jsonObject2.getJSONArray("data");
						for (int i = 0; i < array1.length(); i++) {

							JSONArray arr = (JSONArray) array1.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							FriendTrends friendTrends = new FriendTrends(list1);
							// Cleared for every row, so on later pages the buffer holds just the
							// current row and addAll appends exactly that one entry.
							list_dynamic_namemore.clear();
							if (page == 1) {
								list_dynamic_name.add(friendTrends);
							} else {
								list_dynamic_namemore.add(friendTrends);
								list_dynamic_name.addAll(list_dynamic_namemore);
							}
						}
						// Page 1 attaches a new adapter over the list; later pages only notify the
						// existing adapter, since rows were appended in place.
						if (page == 1) {
							myFriendDynamicAdapter = new MyFriendDynamicAdapter(
									MyFriendDynamicActivity.this,
									list_dynamic_name);
							lv_dongtai.setAdapter(myFriendDynamicAdapter);
						} else {
							myFriendDynamicAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(MyFriendDynamicActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					// Reached only when parsing got this far; a JSONException skips these calls.
					lv_dongtai.stopLoadMore();
					lv_dongtai.stopRefresh();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The position is an index into list_dynamic_name when the request is sent. On code 0 that
	 * entry's like flag flips and goods_count moves by one, e.g. "5" becomes "6" when liked and "4"
	 * when unliked. goods_count must parse as an int.
	 */
	public static void zan(final int positoin) {
		// The item is captured when the request is sent, so the reply updates that object even if
		// list positions shift before it arrives.
		final FriendTrends item = list_dynamic_name.get(positoin);
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("news_id", list_dynamic_name.get(positoin).id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsGoods, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
						item.zan = !item.zan;
						if (item.zan) {
							int a = Integer.parseInt(item.goods_count) + 1;
							item.goods_count = a + "";
						} else {
							int a = Integer.parseInt(item.goods_count) - 1;
							item.goods_count = a + "";
						}
						myFriendDynamicAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks for confirmation in a dialog built on the static context; only the confirm button goes
	 * on to delnews with the same position.
	 */
	public static void del(final int positoin) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				context);
		builder.setMessage("你确定要删除吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						delnews(positoin);
						dialog.cancel();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	/**
	 * On code 0 the entry is removed by index when the reply arrives, so the position must still
	 * refer to the same entry at that moment.
	 */
	public static void delnews(final int positoin) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("news_id", list_dynamic_name.get(positoin).id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.delnews, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
						list_dynamic_name.remove(positoin);
						myFriendDynamicAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 刷新
	@Override
	public void onRefresh() {
		// Rows are cleared and the adapter notified first so stale entries vanish at once; page 1
		// then makes newsList attach a fresh adapter.
		list_dynamic_name.clear();
		if (myFriendDynamicAdapter != null) {
			myFriendDynamicAdapter.notifyDataSetChanged();
		}
		page = 1;
		newsList(page);
	}

	// 分页加载
	@Override
	public void onLoadMore() {
		// Loads only when a page count is known and more pages remain. With countpage "3", page 2
		// loads page 3, and page 3 just stops the footer. countpage must parse as an integer.
		if (pageNumber != null && Integer.valueOf(pageNumber.getCountpage()) > page) {
			list_dynamic_namemore.clear();
			page++;

			newsList(page);
		} else {
			lv_dongtai.stopLoadMore();
		}
	}
}
