/*
 * Shows a club's post feed in a pull-to-refresh list and lets members like, delete, pin and open
 * posts. onResume and onRefresh reset to page 1 and call orgList. Its callback parses the nested
 * JSON into ClubTrends rows, then either rebuilds the adapter or appends to it. When the first row
 * names a pinned post, it calls getInfo to fill the block above the list. onLoadMore advances the
 * page while the server's page total allows, and rollbackPage undoes that advance when a request
 * fails. The list, adapter, header views and image loader are static so that the static handlers,
 * which take a row position, can reach them.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ClubCheckDynamicAdapter;
import com.pelletia.maomeng.bean.ClubDetail;
import com.pelletia.maomeng.bean.ClubTrends;
import com.pelletia.maomeng.bean.ClubTrendsDetails;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubCheckDynamicActivity extends BaseActivity implements
		XListView.IXListViewListener {
	/**
	 * Static so that the static newsSort can show or hide the pinned block.
	 */
	private static LinearLayout linear_club_dynamic_top;
	private static CustomTextView head_pinglun, head_zan ,head_content;
	/**
	 * Header views for the pinned post, filled only by getInfo.
	 */
	private static ImageView head_image, imageview;

	private XListView lv_club_check_dynamic;
	private LinearLayout nodata;
	private static ClubCheckDynamicAdapter clubDynamicListAdapter;
	/**
	 * Rows currently shown, shared by the adapter and every static handler, which index into it
	 * with the position they are given.
	 */
	private static List<ClubTrends> list_club_dynamic;

	private static FinalBitmap fBitmap;
	/**
	 * Last page requested: 1 after each reset, raised by onLoadMore, lowered by rollbackPage.
	 */
	private int page = 1;
	/**
	 * Staging list for rows of pages after the first, appended to list_club_dynamic in one step.
	 */
	private List<ClubTrends> lTrends;
	/**
	 * Paging numbers from the last successful response; while null, onLoadMore only stops the
	 * footer.
	 */
	private PageNumber pageNumber;
	private static int pos;
	public static String my = "";
	private String org_id = "", nameString = "";
	private ProgressDialog myDialog = null;
	/**
	 * Details of the pinned post; null until getInfo succeeds, and while null a tap on the pinned
	 * block does nothing.
	 */
	private static ClubTrendsDetails topcClubTrends = null;
	private String newsId = "";
	private int is_join;
	private ClubDetail clubDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_check_dynamic);
		list_club_dynamic = new ArrayList<ClubTrends>();
		lTrends = new ArrayList<ClubTrends>();
		fBitmap = FinalBitmap.create(this);
		setHeaderShow();
		setLeftImgResource(R.drawable.icon_back);
		setRightImgResource(R.drawable.club_dynamic_add);
		initView();
		Intent intent = getIntent();
		org_id = intent.getStringExtra("org_id");
		nameString = intent.getStringExtra("name");
		my = intent.getStringExtra("my");
		// Defaults to 9 when absent; the visibility check below reads ClubDetailActivity.is_join
		// instead.
		is_join = intent.getIntExtra("is_join", 9);
		if(ClubDetailActivity.is_join==1){
			setRightImgVi();
		}else{
			setRightImgGone();
		}
		setTitle("社团动态");
		// Dismissed by either callback of the first orgList request, which onResume starts right
		// after onCreate.
		myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume=========================");
		// Reloading from page 1 on every return makes posts published in
		// ClubPublishDynamicActivity appear.
		page = 1;
		// Clearing and notifying before the request keeps the list from drawing rows that are
		// about to be replaced.
		list_club_dynamic.clear();
		if (clubDynamicListAdapter != null) {
			clubDynamicListAdapter.notifyDataSetChanged();
		}
		orgList(page,org_id);
	}

	private void initView() {
		linear_club_dynamic_top = (LinearLayout) findViewById(R.id.linear_club_dynamic_top);
		linear_club_dynamic_top.setOnClickListener(this);
		lv_club_check_dynamic = (XListView) findViewById(R.id.lv_club_check_dynamic);
		lv_club_check_dynamic.setPullLoadEnable(true);
		lv_club_check_dynamic.setXListViewListener(this);
		head_zan = (CustomTextView) findViewById(R.id.head_zan);
		head_pinglun = (CustomTextView) findViewById(R.id.head_pinglun);
		head_content = (CustomTextView) findViewById(R.id.head_content);
		head_image = (ImageView) findViewById(R.id.head_image);
		imageview = (ImageView) findViewById(R.id.imageview);
		lv_club_check_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(ClubCheckDynamicActivity.this,
						ClubDynamicReplyActivity.class);
				// The list reports its header row at position 0, so arg2-1 maps the clicked
				// position to a list index.
				intent.putExtra("clubtrends",
						list_club_dynamic.get(arg2-1).id);
				startActivity(intent);
			}
		});
		nodata = (LinearLayout) findViewById(R.id.nodata);
		nodata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The empty-feed view doubles as a publish button, but only when
				// ClubDetailActivity.is_join is 1; otherwise it asks the user to join first.
				if (ClubDetailActivity.is_join == 1) {
					Intent header_rightImg = new Intent(ClubCheckDynamicActivity.this, ClubPublishDynamicActivity.class);
					header_rightImg.putExtra("org_id", org_id);
					header_rightImg.putExtra("nameString", nameString);
					startActivity(header_rightImg);					
				}else {
					Toast.makeText(ClubCheckDynamicActivity.this, "请先加入社团···", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 社团动态列表
	 */
	private void orgList(int page ,String org_id) {
		// Requests ten rows per page, with token, page and org_id as path segments.
		String url = Port.orgList + "/token/" + Applications.user.token
				+ "/page/" + page+"/pages/10"+ "/org_id/"+org_id;
		System.out.println("url==="+url);
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Passes the page this request asked for, so only a failed load-more is undone.
				rollbackPage(page);
				lv_club_check_dynamic.stopLoadMore();
				lv_club_check_dynamic.stopRefresh();
				myDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myDialog.dismiss();
				System.out.println("社团动态列表============="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						nodata.setVisibility(View.GONE);
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						// The body nests as list.data[0]: element 0 holds the rows under
						// list.data, element 1 holds page, pages and countpage under item.
						JSONArray array = obj.getJSONArray("data");
						JSONArray array3 = array.getJSONArray(0);
						JSONObject jsonObject = array3.getJSONObject(0);
						JSONObject jsonObjec = array3.getJSONObject(1);
						JSONObject jsonObject22 = jsonObjec.getJSONObject("item");
						String pagee = jsonObject22.getString("page");
						String pages = jsonObject22.getString("pages");
						String countpage = jsonObject22.getString("countpage");
						pageNumber = new PageNumber(pagee,pages, countpage);
						JSONObject jsonObject2 = jsonObject
								.getJSONObject("list");
						JSONArray array1 = jsonObject2.getJSONArray("data");
						// Page 1 replaces the list and builds a new adapter; later pages collect
						// into lTrends and are appended after the loop.
						if(page == 1){
							list_club_dynamic.clear();
						}
						lTrends.clear();
						for (int i = 0; i < array1.length(); i++) {
							// Each row is a JSON array whose values become strings; ClubTrends
							// reads them by position.
							JSONArray arr = (JSONArray) array1.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							ClubTrends friendTrends = new ClubTrends(list1);
							if(page == 1){
								list_club_dynamic.add(friendTrends);
							}else{
								lTrends.add(friendTrends);
							}
						}
						if(page == 1){
							clubDynamicListAdapter = new ClubCheckDynamicAdapter(ClubCheckDynamicActivity.this, list_club_dynamic, my);
							lv_club_check_dynamic.setAdapter(clubDynamicListAdapter);
						}else{
							list_club_dynamic.addAll(lTrends);
							clubDynamicListAdapter.notifyDataSetChanged();;
						}
						// The first row's orderby_news_id names the pinned post; with "0" no
						// details are fetched and the pinned block keeps its current visibility.
						if(list_club_dynamic.size()>0){
							if(!list_club_dynamic.get(0).orderby_news_id.equals("0")){
								getInfo(list_club_dynamic.get(0).orderby_news_id);
								linear_club_dynamic_top.setVisibility(View.VISIBLE);
							}
							newsId = list_club_dynamic.get(0).orderby_news_id;
						}
					}else if (code == 32) {
						nodata.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(ClubCheckDynamicActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
					lv_club_check_dynamic.stopLoadMore();
					lv_club_check_dynamic.stopRefresh();
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that does not match the expected nesting also undoes the page
					// advance.
					rollbackPage(page);
				}
			}
		});
	}

	/**
	 * 获取动态详情
	 */
	private static void getInfo(String act_idString) {
		// Loads one post's details into the pinned block; static so newsSort can call it too.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token);
		params.put("news_id", act_idString);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("动态===="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// The post's values sit at list.data[0][0].list.data, and only its first
						// row is used.
						JSONArray data3 = json.getJSONObject("list").getJSONArray("data").getJSONArray(0).getJSONObject(0).getJSONObject("list").getJSONArray("data");

						List<String> cList = new ArrayList<String>();
						for (int i = 0; i < data3.getJSONArray(0).length(); i++) {
							cList.add(data3.getJSONArray(0).getString(i));
						}		
						topcClubTrends = new ClubTrendsDetails(cList);		
						head_content.setText(topcClubTrends.content);
						head_pinglun.setText(topcClubTrends.comment_count+"评");
						head_zan.setText(topcClubTrends.goods_count+"赞");
						// An avatar or picture of "" or "null" leaves the image unchanged; a value
						// containing http is loaded as is, anything else as a path appended to
						// Port.getImg.
						if (!topcClubTrends.senderavatar.equals("")&&!topcClubTrends.senderavatar.equals("null")) {
							if (topcClubTrends.senderavatar.contains("http")) {
								fBitmap.display(head_image,topcClubTrends.senderavatar);
							} else {
								fBitmap.display(head_image,Port.getImg + topcClubTrends.senderavatar);
							}
						}
						if (!topcClubTrends.pic.equals("")&&!topcClubTrends.pic.equals("null")) {
							if (topcClubTrends.pic.contains("http")) {
								fBitmap.display(imageview,topcClubTrends.pic);
							} else {
								fBitmap.display(imageview,Port.getImg + topcClubTrends.pic);
							}
						}
					} else {
						Toast.makeText(context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 动态置顶
	 */
	public static void newsSort(int position,final String text) {
		// Pins or unpins the row at position; text is the caller's label, and 取消置顶 (cancel pin)
		// selects the unpin branch.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token);
		params.put("news_id", list_club_dynamic.get(position).id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsSort, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("置顶==="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						if(text.equals("取消置顶")){
							linear_club_dynamic_top.setVisibility(View.GONE);
							// Unpinning clears the top flag on every row.
							for (int i = 0; i < list_club_dynamic.size(); i++) {
								list_club_dynamic.get(i).top=false;
							}
							clubDynamicListAdapter.notifyDataSetChanged();;
						}else{
							linear_club_dynamic_top.setVisibility(View.VISIBLE);
							getInfo(list_club_dynamic.get(position).id);
							// Keeps at most one row pinned: all flags are cleared, then the chosen
							// one, now false, is toggled to true.
							for (int i = 0; i < list_club_dynamic.size(); i++) {
								list_club_dynamic.get(i).top=false;
							}
							list_club_dynamic.get(position).top = !list_club_dynamic.get(position).top;
							clubDynamicListAdapter.notifyDataSetChanged();
						}
					}else{
						// Any non-zero code hides the pinned block and shows the server's msg.
						linear_club_dynamic_top.setVisibility(View.GONE);
						Toast.makeText(context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// super.onClick runs first for the header buttons it handles; the right image opens the
		// publish screen with the club id and name.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_rightImg:
			Intent header_rightImg = new Intent(this, ClubPublishDynamicActivity.class);
			header_rightImg.putExtra("org_id", org_id);
			header_rightImg.putExtra("nameString", nameString);
			startActivity(header_rightImg);
			break;
		case R.id.linear_club_dynamic_top:
			// The pinned block opens the reply screen for the pinned post's id, once getInfo has
			// loaded it.
			if(topcClubTrends!=null){
				Intent intent = new Intent();
				intent.setClass(ClubCheckDynamicActivity.this,
						ClubDynamicReplyActivity.class);
				intent.putExtra("clubtrends",
						topcClubTrends.id);
				startActivity(intent);				
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Same reset as onResume: back to page 1, list emptied before the request.
		page = 1;
		list_club_dynamic.clear();
		if (clubDynamicListAdapter != null) {
			clubDynamicListAdapter.notifyDataSetChanged();
		}
		orgList(page,org_id);
	}
	
	@Override
	public void onLoadMore() {
		// countpage is the server's page total: with countpage "3", page 2 requests page 3, and at
		// page 3 the footer just stops. Integer.valueOf throws if countpage is not numeric.
		if (pageNumber != null && Integer.valueOf(pageNumber.getCountpage()) > page) {
			lTrends.clear();
			page = page + 1;
			orgList(page,org_id);
		} else {
			lv_club_check_dynamic.stopLoadMore();
		}
	}

	private void rollbackPage(int failedPage) {
		// Undoes only a failed page above 1 that is still current. If page 3 fails while page is
		// 3, page returns to 2 so the next pull asks for 3 again. If a refresh has set page to 1
		// meanwhile, nothing changes.
		if (failedPage > 1 && page == failedPage) {
			page = failedPage - 1;
		}
	}
	
	// 赞
	public static void zan(int positoin) {
		pos = positoin;
		// The row is captured before the request, so the response updates that object even if
		// positions shift meanwhile.
		final ClubTrends item = list_club_dynamic.get(positoin);
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token);
		params.put("news_id", list_club_dynamic.get(positoin).id);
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
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// Success toggles the liked flag and moves goods_count by one: "5" becomes
						// "6" on like and returns to "5" on unlike. parseInt needs the count to be
						// a plain integer string.
						item.zan = !item.zan;
						if(item.zan){
							int a = Integer.parseInt(item.goods_count);
							a++;
							item.goods_count=""+a;
						}else{
							int a = Integer.parseInt(item.goods_count);
							a--;
							item.goods_count=""+a;
						}
						// Redraws the list so the new like state and count appear.
						clubDynamicListAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
    // 删除
	public static void del(int positoin) {
		pos = positoin;
		// Captured before the request, like in zan, so the response acts on this row whatever its
		// index is by then.
		final ClubTrends item = list_club_dynamic.get(positoin);
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token);
		params.put("news_id", list_club_dynamic.get(positoin).id);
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
						// Removes the captured row object rather than a position, so a deletion
						// that shifted indices meanwhile cannot remove a different row.
						list_club_dynamic.remove(item);
						clubDynamicListAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//点击动态发布人头像
	public static void img_club_dynamic_header(int positoin) {
		// Opens the sender's profile by the row's sender id, passing an empty my.
		Intent intent = new Intent();
		intent.setClass(context, MyFriendSchoolMateInfoActivity.class);
		intent.putExtra("uid", list_club_dynamic.get(positoin).sender);
		intent.putExtra("my", "");
		context.startActivity(intent);
	}
	//点击评论
	public static void linear_club_dynamic_reply(int positoin) {
		// Opens the reply screen for the row's post id, the same target as tapping the row itself.
		Intent intent = new Intent();
		intent.setClass(context, ClubDynamicReplyActivity.class);
		intent.putExtra("clubtrends",
				list_club_dynamic.get(positoin).id);
		context.startActivity(intent);
	}
	//点击社团名称
	public static void txt_club_dynamic_club(int positoin) {
		// Opens the club page for the row's org_id.
		Intent intent = new Intent();
		intent.setClass(context, ClubDetailActivity.class);
		intent.putExtra("org_id", list_club_dynamic.get(positoin).org_id);
		context.startActivity(intent);
	}

}
