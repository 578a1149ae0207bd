/*
 * Shows a paged feed of club posts in a pull-to-refresh list, or a "no club" or "no data" panel in
 * its place. onResume calls getMy, which posts to Port.My. If the user has at least one club it
 * loads the feed through DynamicInfoGet2; otherwise it shows noclub. Both DynamicInfoGet variants
 * fetch one page of Port.orgList on a new thread, store the parsed rows and page count in fields,
 * then message a Handler built in the same call, which updates the views. page, countpage,
 * dynamiclist and nowdynamiclist are shared by the worker thread and that handler; nowdynamiclist
 * holds every row shown and backs item clicks and deletereturn.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.adapter.TabClubDynamicAdapter;
import com.pelletia.maomeng.bean.ClubCheckDynamic;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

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
 * 俱乐部
 */
public class TabActivityOfClub extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {

	private XListView lv_fg_club_list;
	private ImageView add;
	/**
	 * Refresh-time label for the list; keeps this placeholder until the first pull-down refresh
	 * stores an HH:mm:ss time.
	 */
	String time = "未记录";
	private List<MyClubs> mList;
	private LinearLayout nodata;
	private TextView bottomDynamic; 
	private LinearLayout noclub;
	/**
	 * 1-based page sent with the next request; onLoadMore raises it before fetching and a failed
	 * DynamicInfoGet lowers it again.
	 */
	private int page = 1;//第几页
	/**
	 * Total page count from the last response, kept as a string and parsed with Integer.parseInt
	 * when compared with page.
	 */
	private String countpage = "0";
	private Handler DynamicInfoHandler;//获得动态信息的Handler
	/**
	 * Only the page fetched most recently; each worker thread replaces this reference with a newly
	 * parsed list.
	 */
	private List<ClubCheckDynamic> dynamiclist = new ArrayList<ClubCheckDynamic>();//动态
	/**
	 * After a page-1 load this is the same object as that page's list, so later pages are appended
	 * into it.
	 */
	private List<ClubCheckDynamic> nowdynamiclist = new  ArrayList<ClubCheckDynamic>();//查看动态

	private TabClubDynamicAdapter ClubCheckDynamicAdapter;//查看动态
	private ProgressDialog myDialog = null;//缓冲等待对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized with the application context before the layout is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.fragment_club);
		//初始化
		initView();
		// Starts a first feed fetch in onCreate; onResume then runs getMy, which may fetch page 1
		// again through DynamicInfoGet2.
		initData();
		setHeaderGone();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Club membership is queried again each time the screen resumes, so the noclub panel and
		// the feed are rebuilt.
		getMy();
	}
	private void initView() {
		lv_fg_club_list = (XListView) findViewById(R.id.lv_fg_club_list);
		// Load-more starts enabled; the handlers turn it off when page reaches countpage or a page
		// comes back empty.
		lv_fg_club_list.setPullLoadEnable(true);
		lv_fg_club_list.setXListViewListener(this);
		lv_fg_club_list.setFocusable(false);
		lv_fg_club_list.setRefreshTime(time);
		add = (ImageView) findViewById(R.id.add);
		add.setOnClickListener(this);
		nodata = (LinearLayout) findViewById(R.id.nodata);
		bottomDynamic = (TextView) findViewById(R.id.bottomDynamic);
		bottomDynamic.setOnClickListener(this);
		noclub = (LinearLayout) findViewById(R.id.noclub);
		noclub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(TabActivityOfClub.this, FoundClubListActivityNew.class);
				startActivity(intent);				
			}
		});
	}
	//初始动态列表
	public void initData() {
		// Emptied before the first fetch and filled later by getMy; the DynamicInfoGet handler
		// reads its size to choose between nodata and noclub when the feed is empty.
		mList = new ArrayList<MyClubs>();
		DynamicInfoGet();
	}
	//下拉刷新
	@Override
	public void onRefresh() {
		//刷新第一页内容
		page = 1;
		//获得刷新时间
		SimpleDateFormat formatter = new SimpleDateFormat(
				"HH:mm:ss");
		// The time is stored now but only shown when the handler calls setRefreshTime after the
		// response.
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		//刷新动态列表
		DynamicInfoGet();
	}

	@Override
	//加载更多函数
	public void onLoadMore() {
		// If this request fails, message 2 in DynamicInfoGet subtracts the page back, so the next
		// load-more asks for the same page.
		page += 1;
		DynamicInfoGet();
	}
	//点击函数
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		case R.id.bottomDynamic: // 查看动态
		{
			Intent i = new Intent(TabActivityOfClub.this,ClubChooseActivity.class);
			startActivity(i);
			break;
		}
		case R.id.add:
		{
			// Request code 1 makes onActivityResult reload the feed from page 1 on RESULT_OK; the
			// bottomDynamic button opens the same screen without a result.
			Intent tijiao = new Intent(TabActivityOfClub.this,ClubChooseActivity.class);
			startActivityForResult(tijiao,1);
			break;
		}
		default:
			break;
		}
	}

	//动态加载数据
	public void DynamicInfoGet() {
		// The handler is rebuilt on each call, and the worker posts through the field, so a reply
		// goes to whichever handler was assigned last. Message 1 means a parsed result and 2 means
		// no result.
		DynamicInfoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					lv_fg_club_list.setVisibility(View.VISIBLE);
					lv_fg_club_list.setRefreshTime(time);
					lv_fg_club_list.stopRefresh();
					// An empty page hides the list. If the user has clubs, nodata shows and
					// load-more is turned off; otherwise noclub shows.
					if (dynamiclist == null || dynamiclist.size() == 0) {
						lv_fg_club_list.setVisibility(View.GONE);
						if(mList != null && mList.size()> 0)
						{
							noclub.setVisibility(View.GONE);
							nodata.setVisibility(View.VISIBLE);
							lv_fg_club_list.stopLoadMore();
							lv_fg_club_list.setPullLoadEnable(false);
							lv_fg_club_list.setVisibility(View.GONE);
						}else {
							noclub.setVisibility(View.VISIBLE);
							nodata.setVisibility(View.GONE);
						}
					} else {
						nodata.setVisibility(View.GONE);
						lv_fg_club_list.setVisibility(View.VISIBLE);
						// With countpage "3", loading page 3 disables load-more and page 2 leaves
						// it on.
						if(page >= Integer.parseInt(countpage))
						{
							lv_fg_club_list.setPullLoadEnable(false);
						}else {
							lv_fg_club_list.setPullLoadEnable(true);
						}
						// Page 1 replaces the rows. The adapter is created only if none exists
						// yet; otherwise its data is swapped.
						if (page == 1) {
							if (ClubCheckDynamicAdapter == null) {
								ClubCheckDynamicAdapter = new TabClubDynamicAdapter(dynamiclist, TabActivityOfClub.this, true);
								lv_fg_club_list.setAdapter(ClubCheckDynamicAdapter);
								nowdynamiclist = dynamiclist;
							} else {
								ClubCheckDynamicAdapter.setClubCheckDynamic(dynamiclist);
								ClubCheckDynamicAdapter.notifyDataSetChanged();
								nowdynamiclist = dynamiclist;
							}
						}
						if (page > 1) {
							// Appends into the list kept from page 1. This relies on an adapter
							// made by an earlier page-1 response.
							nowdynamiclist.addAll(dynamiclist);
							ClubCheckDynamicAdapter.setClubCheckDynamic(nowdynamiclist);
							ClubCheckDynamicAdapter.notifyDataSetChanged();
						}
					}
					lv_fg_club_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// Position 0 is skipped and rows are read at arg2-1, so list position
							// 1 maps to nowdynamiclist index 0.
							if(arg2 > 0)
							{
								Intent intent  = new Intent(TabActivityOfClub.this, ClubDynamicReplyActivity.class);
								intent.putExtra("news_id", nowdynamiclist.get(arg2-1).getId());
								startActivityForResult(intent,1);
							}
						}});
				} else if (msg.what == 2) {
					if (page > 1) {
						page -= 1;
					}
					lv_fg_club_list.stopRefresh();
					lv_fg_club_list.stopLoadMore();
				}
			}
		};
		new Thread(new Runnable() {
			public void run() {
				// Asks for the current page with pages fixed at 5 and the current token.
				String result = HTTPTools.DatebyparamsGet(Port.orgList+"?&&page=" + page + "&&pages=5&&token=" + Applications.getInstance().getToken());
				// On a null result, dynamiclist and countpage keep their previous values and
				// message 2 is sent, so the handler steps page back without redrawing.
				if (result != null) {
					dynamiclist = JsonTools.getClubCheckDynamic(result);
					countpage = JsonTools.getClubDetailContpage(result);
					DynamicInfoHandler.sendEmptyMessage(1);
				} else {
					DynamicInfoHandler.sendEmptyMessage(2);
				}
			}
		}).start();

	}

	//动态加载数据
	public void DynamicInfoGet2() {

		// Same flow as DynamicInfoGet, but no result sends message 10, which shows nodata and
		// leaves page as it is.
		DynamicInfoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (myDialog != null) {
						myDialog.dismiss();
					}
					lv_fg_club_list.setVisibility(View.VISIBLE);
					lv_fg_club_list.setRefreshTime(time);
					lv_fg_club_list.stopRefresh();
					if (dynamiclist == null || dynamiclist.size() == 0) {
						nodata.setVisibility(View.VISIBLE);
						// An empty page installs a new adapter over an empty list, so old rows no
						// longer show.
						List<ClubCheckDynamic> list2 = new ArrayList<ClubCheckDynamic>();
						ClubCheckDynamicAdapter = new TabClubDynamicAdapter(list2,TabActivityOfClub.this, true);
						lv_fg_club_list.setAdapter(ClubCheckDynamicAdapter);
						lv_fg_club_list.stopLoadMore();
						lv_fg_club_list.setPullLoadEnable(false);
						lv_fg_club_list.setVisibility(View.GONE);
					
					} else {
						nodata.setVisibility(View.GONE);
						lv_fg_club_list.setVisibility(View.VISIBLE);
						if(page >= Integer.parseInt(countpage))
						{
							lv_fg_club_list.setPullLoadEnable(false);
						}else {
							lv_fg_club_list.setPullLoadEnable(true);
						}
						if (page == 1) {
							if (ClubCheckDynamicAdapter == null) {
								ClubCheckDynamicAdapter = new TabClubDynamicAdapter(dynamiclist, TabActivityOfClub.this, true);
								lv_fg_club_list.setAdapter(ClubCheckDynamicAdapter);
								nowdynamiclist = dynamiclist;
							} else {
								ClubCheckDynamicAdapter.setClubCheckDynamic(dynamiclist);
								ClubCheckDynamicAdapter.notifyDataSetChanged();
								nowdynamiclist = dynamiclist;
							}
						}
						if (page > 1) {
							// Drops as many trailing rows as the new page holds, then appends the
							// page. With 10 rows shown and 5 fetched, before is 9 and after is 4,
							// so indexes 9 to 5 are removed and 5 rows are added.
							int before = nowdynamiclist.size() - 1;
							int after = before - dynamiclist.size();
							for (int i = before; i > after; i--) {
								nowdynamiclist.remove(i);
							}
							nowdynamiclist.addAll(dynamiclist);
							ClubCheckDynamicAdapter.setClubCheckDynamic(nowdynamiclist);
							ClubCheckDynamicAdapter.notifyDataSetChanged();
						}
					}
					lv_fg_club_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							if(arg2 > 0)
							{
								Intent intent  = new Intent(TabActivityOfClub.this, ClubDynamicReplyActivity.class);
								intent.putExtra("news_id", nowdynamiclist.get(arg2-1).getId());
								startActivityForResult(intent,1);
							}
						}});
				} else if (msg.what == 10) {
					// No result from the server: the list is hidden and the nodata panel is shown.
					lv_fg_club_list.setVisibility(View.GONE);
					if (myDialog != null) {
						myDialog.dismiss();
					}
					if (lv_fg_club_list != null) {
						lv_fg_club_list.setVisibility(View.GONE);
					}
					nodata.setVisibility(View.VISIBLE);
				}
			}
		};
		new Thread(new Runnable() {
			public void run() {
				String result = HTTPTools.DatebyparamsGet(Port.orgList+"?&&page=" + page + "&&pages=5&&token=" + Applications.getInstance().getToken());
				if (result != null) {
					dynamiclist = JsonTools.getClubCheckDynamic(result);
					countpage = JsonTools.getClubDetailContpage(result);
					//刷新list
					DynamicInfoHandler.sendEmptyMessage(1);
				} else {
					DynamicInfoHandler.sendEmptyMessage(10);
				}
			}
		}).start();

	}
	
	/**
	 * 俱乐部我的请求
	 */
	private void getMy(){
		// Asks for page 1 of the user's clubs with pages set to 10.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", "1");
		params.put("pages", "10");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.My, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed request only dismisses the dialog when it is not null and leaves the
				// panels as they were.
				super.onFailure(t, errorNo, strMsg);
				if (myDialog != null) {
					myDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					// Only code 0 is read as a valid club list; other codes take the noclub path
					// below.
					int code = json.getInt("code");
					if(code == 0)
					{
						// Clubs sit at list.data[0][0].list.data, with each entry an array of
						// strings. A missing key throws a JSONException, which is caught below and
						// only printed.
						JSONObject list =   json.getJSONObject("list");
						JSONArray data = list.getJSONArray("data");
						JSONArray data0 = data.getJSONArray(0);
						JSONObject list2 = data0.getJSONObject(0);
						JSONObject jsonObject = list2.getJSONObject("list");
						JSONArray data2 = jsonObject.getJSONArray("data");
						mList.clear();
						if(data2.length() > 0)
						{
							for (int i = 0; i < data2.length(); i++) {
								JSONArray array = data2.getJSONArray(i);
								List<String> sList  = new ArrayList<String>();
								for (int j = 0; j < array.length(); j++) {
									String ssString = array.getString(j);
									sList.add(ssString);
								}
								// Each entry is a string array passed whole to MyClubs. mList is
								// refilled here on each response.
								MyClubs myClub = new MyClubs(sList);
								mList.add(myClub);
							}
						}
						// At least one club loads the feed; none shows the noclub panel and hides
						// nodata.
						if(mList.size() > 0)
						{
							noclub.setVisibility(View.GONE);
							DynamicInfoGet2();
						}else {
							if (myDialog != null) {
								myDialog.dismiss();
							}
							noclub.setVisibility(View.VISIBLE);
							nodata.setVisibility(View.GONE);
						}
					}else {
						if (myDialog != null) {
							myDialog.dismiss();
						}
						// A non-zero code hides the list and shows noclub, the same as having no
						// clubs.
						lv_fg_club_list.setVisibility(View.GONE);
						noclub.setVisibility(View.VISIBLE);
						nodata.setVisibility(View.GONE);
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used by both the add button and the reply screen, so a RESULT_OK from
		// either reloads the feed.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 1) 
			{
				page =1;
				// Clearing the adapter makes the page-1 branch build a new one and call setAdapter
				// again.
				ClubCheckDynamicAdapter = null;
				DynamicInfoGet();
			}
			break;
		default:
			break;
		}
	}
		//删除一条动态后刷新列表
		public void deletereturn(int position)
		{
			// position is an index into nowdynamiclist, the list the adapter shows; the row is
			// removed and the list redrawn without a network request.
			nowdynamiclist.remove(position);
			ClubCheckDynamicAdapter.setClubCheckDynamic(nowdynamiclist);
			ClubCheckDynamicAdapter.notifyDataSetChanged();
		}
}
