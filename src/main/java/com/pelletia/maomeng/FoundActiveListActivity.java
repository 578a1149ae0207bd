/*
 * Shows a paged, searchable list of activities that can be narrowed to one school. Every load goes
 * through search. It posts the school id, page number, page size 6, token and an optional keyword
 * to Port.actSerach. Its callback appends the parsed rows to list_active, then builds a new
 * adapter for page 1 or notifies the existing one. Pull-to-refresh, load-more, the search button,
 * the keyboard search action and the school popup's handler message all reset or advance the
 * shared page field before calling search. The flag field decides whether later requests take
 * their keyword from the search box, and the static getSchool stores the chosen school in un_id
 * for the requests that follow.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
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

public class FoundActiveListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Static, like un_id and popupSelectSchool, so that the static getSchool can reach it; it
	 * holds the view from the most recent instance that ran initView.
	 */
	private static CustomTextView img_found_active_select_school;
	private XListView lv_active_list;
	private ActiveListAdapter activeListAdapter;
	/**
	 * list_active backs the shown adapter and grows with each page; list_search holds only the
	 * title matches built by getSearcherMember.
	 */
	private List<ActiveContent> list_active, list_search;
	private static MyPopupSelectSchool popupSelectSchool;
	private ImageView search;
	private ClearEditText actsearch;
	/**
	 * Sent as university_id on every search; onCreate resets it to "" because, being static, it
	 * would otherwise keep a school picked on an earlier instance.
	 */
	private static String un_id;
	/**
	 * Set from the first row of a code-0 response with data; onLoadMore compares its countpage
	 * with page.
	 */
	private PageNumber pageNumber;
	/**
	 * Page last requested; search's failure callback can roll it back by one.
	 */
	private int page = 1;
	private GifView loading;
	private List<ActiveContent> dataload;
	private ProgressDialog progressDialog;
	/**
	 * When true, refresh and load-more send no keyword. The search button, a keyboard search and a
	 * school choice set it to false, after which they send the text box contents as "words".
	 */
	private boolean flag = true;
	/**
	 * Refresh-time label shown until onRefresh replaces it with the current HH:mm:ss.
	 */
	private String time = "未记录";
	private LinearLayout linear_active_list;
	/**
	 * Set true by getSchool and reset to false by each search response whose JSON parses.
	 */
	private static boolean choseschool = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_active_list);
		list_active = new ArrayList<>();
		list_search = new ArrayList<>();
		dataload = new ArrayList<>();
		setHeaderShow();
		setTitle("全部活动");
		setHeadTextColor(R.color.black);
		setHeadColor(R.color.detail_bgColor);
		setLeftImgResource(R.drawable.icon_back);
		initView();
		// The loading animation stays up until the first search callback hides it.
		loading.setVisibility(View.VISIBLE);
		un_id = "";
		search(un_id, page, true,"");
	}

	private void initView() {
		loading = (GifView) findViewById(R.id.loading);
		loading.setMovieResource(R.drawable.loading1);
		img_found_active_select_school = (CustomTextView) findViewById(R.id.img_found_active_select_school);
		img_found_active_select_school.setOnClickListener(this);
		lv_active_list = (XListView) findViewById(R.id.lv_active_list);
		lv_active_list.setPullLoadEnable(true);
		lv_active_list.setXListViewListener(this);			
		lv_active_list.setRefreshTime(time);
		search=(ImageView) findViewById(R.id.search);
		search.setOnClickListener(this);
		actsearch=(ClearEditText) findViewById(R.id.actsearch);
		
		actsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent event) {
				if (arg1 == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Kept in a field so that both search callbacks can dismiss it. It is not
					// cancelable, so it stays until a response or failure arrives.
					progressDialog = new ProgressDialog(FoundActiveListActivity.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("搜索中，请稍等...");
					progressDialog.setCancelable(false);
					Window dialogWindow = progressDialog.getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.alpha = 0.7f;
					lp.dimAmount = 0.8f;
					dialogWindow.setAttributes(lp);
					progressDialog.show();
				
					// The length is checked before trimming, so text of only spaces, e.g. "  ",
					// passes here but trims to "" and is then sent with no keyword. Both branches
					// start again from page 1.
					if (actsearch.getText().toString().length() > 0) {
						flag = false;
						page = 1;
						search(un_id, page, true, actsearch.getText().toString().trim());
					} else {
						page = 1;
						search(un_id, page, true,"");
					}	
					// Returning true consumes the action so the editor does not handle it again.
					return true;
				}		
				return false;
			}
		});
		initListView();
	}

	private void initListView() {
		lv_active_list.setPullLoadEnable(true);
		lv_active_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The intent carries no extras, so the detail screen is not told which row was
				// tapped.
				Intent intent = new Intent();
				intent.setClass(FoundActiveListActivity.this, FoundActiveDetailActivity.class);
				startActivity(intent); 
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// This request carries the box text as its keyword. Setting flag to false makes later
		// refreshes and load-mores include the box text too.
		case R.id.search:
			System.out.println("切换学校");
			flag = false;
			page = 1;
			search(un_id, page, false,"");	
			break;
		case R.id.img_found_active_select_school:
			// The popup gets mHandler, whose message 0 reloads the list from page 1.
			popupSelectSchool = new MyPopupSelectSchool(FoundActiveListActivity.this, 4, mHandler);
			popupSelectSchool.showAsDropDown(img_found_active_select_school);
			break;
		}
	}
	
	/**
	 * Stores the picked school and updates the label, but sends no request itself. initView must
	 * have run, and a popup must already have been opened from onClick, since this dismisses
	 * popupSelectSchool.
	 */
	public static String getSchool(String name, String id) {
		img_found_active_select_school.setText(name);
		un_id = id;
		System.out.println("un_id================"+un_id);
		popupSelectSchool.dismiss();
		choseschool=true;
		return name;
	}

	
	@Override
	public void onRefresh() {
		// Empties the visible list at once; the page-1 response then builds a new adapter anyway.
		list_active.clear();
		if (activeListAdapter != null) {
			activeListAdapter.notifyDataSetChanged();
		}
		page=1;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		time = formatter.format(curDate);
		// Re-enabled because onLoadMore turns load-more off once the last page is reached.
		lv_active_list.setPullLoadEnable(true);
		if(flag){
			search(un_id, page, true,"");
		}else{
			search(un_id, page, false,"");
		}
	}
	
	@Override
	public void onLoadMore() {
		// pageNumber stays null until a page with data has been loaded
		if (pageNumber != null && Integer.valueOf(pageNumber.getCountpage()) > page) {
			// Example: with countpage "3", page 2 becomes 3 and is requested; on the next pull, 3
			// > 3 fails and load-more is turned off.
			page++;
			if(flag){
				search(un_id, page, true,"");
			}else{
				search(un_id, page, false,"");
			}
		}else{
			lv_active_list.setPullLoadEnable(false);
		}
	}
	
	
	/**
	 * Posts only the token to Port.sysAct and appends each row of list.data, as strings, to
	 * list_active without clearing it first. The page field picks between a new adapter and a
	 * notify, and the list's refresh and load-more indicators are not stopped here.
	 */
	private void getall() {
		AjaxParams params=new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("推荐活动接口返回数据======" +params.toString());
		FinalHttp fh=new FinalHttp();
		fh.post(Port.sysAct, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loading.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loading.setVisibility(View.GONE);
				System.out.println("act=="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}						
						dataload.clear();
						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list = new ArrayList<String>();							
							for (int k = 0; k < arr.length(); k++) {
								String cate = arr.get(k).toString();
								list.add(cate);
							}
							ActiveContent ad = new ActiveContent(list, 0);
							list_active.add(ad);
						}

						if (page == 1) {
							activeListAdapter = new ActiveListAdapter(FoundActiveListActivity.this, list_active);
							lv_active_list.setAdapter(activeListAdapter);
						} else {
							activeListAdapter.notifyDataSetChanged();
						}
					}else{
						Toast.makeText(FoundActiveListActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();; 
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * When word is not empty it is sent as "words". When flag is false, the trimmed box text is
	 * put under "words" afterwards and takes its place, so with flag false and box "cats " the
	 * request sends "cats". The callbacks read the page parameter, not the field.
	 */
	private void search(String id,int page,Boolean flag,String word){
		AjaxParams params=new AjaxParams();
		if(!"".equals(word)){
			params.put("words",word);
		}
		params.put("university_id", id);
		params.put("page", ""+page);
		params.put("pages", "6");
		params.put("token", Applications.getInstance().getToken());
		if(!flag){
			params.put("words", actsearch.getText().toString().trim());
		}
		System.out.println("params==="+params.toString());
		System.out.println("Port.actSerach==="+Port.actSerach);
		FinalHttp fh=new FinalHttp();
		// Requests slower than 5000 ms end in onFailure, which stops both list indicators.
		fh.configTimeout(5000);
		fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Rolls the field back only if no newer request has moved it, e.g. a failed page 3
				// leaves page at 2 so the next load-more asks for 3 again.
				if (page > 1 && FoundActiveListActivity.this.page == page) {
					FoundActiveListActivity.this.page = page - 1;
				}
				lv_active_list.stopLoadMore();
				lv_active_list.stopRefresh();
				lv_active_list.setRefreshTime(time);
				loading.setVisibility(View.GONE);
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("推荐活动========" +t.toString());
				// The dialog is dismissed before parsing, so it closes even if the JSON is
				// malformed.
				loading.setVisibility(View.GONE);
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}						
						dataload.clear();
						JSONArray array = obj.getJSONArray("data");
						if (array.length()>0) {
							// Expected layout: data[0][0].item holds page, pages and countpage as
							// strings, and data[0][1].list.data holds the rows, each an array
							// whose elements become strings.
							JSONArray jsonArray = array.getJSONArray(0);
							JSONObject jsonObjec00 = jsonArray.getJSONObject(0);
							JSONObject jsonObject22 = jsonObjec00.getJSONObject("item");
							String pagee = jsonObject22.getString("page");
							String pages = jsonObject22.getString("pages");
							String countpage = jsonObject22.getString("countpage");
							pageNumber = new PageNumber(pagee, pages, countpage);
							JSONObject jsonObject = jsonArray.getJSONObject(1);
							JSONObject listJsonObject = jsonObject.getJSONObject("list");
							JSONArray dataArray = listJsonObject.getJSONArray("data");
							if (page ==1) {
								// Cleared only for page 1, so later pages append to what is shown.
								list_active.clear();
							}
							for (int i = 0; i < dataArray.length(); i++) {
								JSONArray arr = (JSONArray) dataArray.get(i);
								List<String> list = new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									String cate = arr.get(k).toString();
									list.add(cate);
								}
								ActiveContent ad = new ActiveContent(list, "","");
								list_active.add(ad);
							}
						}
						// Page 1 gets a fresh adapter over list_active; later pages reuse the
						// existing one and only notify it.
						if (page == 1) {
							activeListAdapter = new ActiveListAdapter(FoundActiveListActivity.this, list_active);
							lv_active_list.setAdapter(activeListAdapter);
						} else {
							activeListAdapter.notifyDataSetChanged();
						}
						lv_active_list.stopRefresh();
						lv_active_list.stopLoadMore();
						lv_active_list.setRefreshTime(time);
					}else if(code == 32){
						// For code 32 on page 1, the list is emptied and shown empty with the
						// server's msg; on later pages the existing rows stay.
						if (page == 1) {
							list_active.clear();
							activeListAdapter = new ActiveListAdapter(FoundActiveListActivity.this, list_active);
							lv_active_list.setAdapter(activeListAdapter);
						}
						lv_active_list.stopRefresh();
						lv_active_list.stopLoadMore();
						lv_active_list.setRefreshTime(time);
						Toast.makeText(FoundActiveListActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();; 
					}else {
						lv_active_list.stopRefresh();
						lv_active_list.stopLoadMore();
						lv_active_list.setRefreshTime(time);
						// Other codes show msg only past page 1, so a first-page error leaves the
						// list as it was with no message.
						if(page!=1){
							Toast.makeText(FoundActiveListActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();; 
						}
					}
					// A JSONException skips this line, and it also skips any stopRefresh or
					// stopLoadMore that come after the line that failed.
					choseschool=false;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	@SuppressWarnings("unused")
	private void getSearcherMember(CharSequence words) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		list_search.clear();
		for (int i = 0; i < list_active.size(); i++) {
			if ((list_active.get(i).title).contains(words)) {
				list_search.add(list_active.get(i));
			}
		}
		activeListAdapter = new ActiveListAdapter(FoundActiveListActivity.this, list_search);
		lv_active_list.setAdapter(activeListAdapter);
	}
	
	/**
	 * Message 0 sets flag to false but passes true to search, so this request sends no box text
	 * while later refreshes and load-mores do.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				flag = false;
				page = 1;					
				search(un_id, page, true,"");							
				break;
			default:
				break;
			}
		}	
	};
}
