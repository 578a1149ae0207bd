/*
 * Lists the clubs of the signed-in user, which it fetches from Port.My with the session token, ten
 * per page, into a pull-to-refresh list. A second list, shown on top, holds search results from
 * the same endpoint when the request also carries the search words. The flag field records the
 * mode: typing in the search box or pressing the search button switches it, and onRefresh reads it
 * to choose which request to send. Both responses are read along the nested path
 * list.data[0][0].list.data, and each entry is an array of strings that becomes one MyClubs.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyClubAdapter;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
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

public class MyClubActivity extends BaseActivity implements XListView.IXListViewListener {
	private XListView mListView;
	private ProgressDialog myDialog = null;
	private ProgressDialog myDialog2 = null;
	private ListView lv_shetuansearch;
	/**
	 * mList is the paged normal list and stays bound to adapter, while datalClubs holds only the
	 * latest search result.
	 */
	private List<MyClubs> mList;
	private List<MyClubs> datalClubs;
	private MyClubAdapter adapter;
	private MyClubAdapter searchAdapter;
	private CustomEditText words;
	private ImageView search;
	/**
	 * Every assignment shown sets this to 1, so only the first page is ever requested.
	 */
	private int page = 1;
	/**
	 * It is false once the search box has text or the search button was pressed, and onRefresh
	 * reads it to decide whether to refresh the normal list or the search.
	 */
	private boolean flag = true;//flag标记是否是正常的列表获取
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club);
		setHeaderShow();
		setTitle("我的社团");
		setLeftImgResource(R.drawable.icon_back);
		setRightImgResource(R.drawable.my_club_add);
		mList = new ArrayList<MyClubs>();
		datalClubs = new ArrayList<MyClubs>();
		initListView();
		// onResume follows onCreate, so on first start page 1 is requested twice.
		getMy(page);
	};

	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		getMy(page);
	}

	private void initListView() {
		mListView = (XListView) findViewById(R.id.lv_shetuan);
		lv_shetuansearch = (ListView) findViewById(R.id.lv_shetuansearch);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		search = (ImageView) findViewById(R.id.search);
		words = (CustomEditText) findViewById(R.id.words);
		//监听搜索框
		words.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Empty text goes back to normal mode and reloads page 1. Any other text, even
				// spaces alone, sends a search on every keystroke, so typing "ab" sends one
				// request for "a" and one for "ab".
				page = 1;
               if("".equals(cs.toString())){
            	   lv_shetuansearch.setVisibility(View.GONE);
            	   flag = true;
            	   getMy(page);  
               }else{
            	   lv_shetuansearch.setVisibility(View.VISIBLE);
       			   flag = false;
                   SearchMyClub(page);  
               }

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search:
			// This enters search mode even when the box is empty, but a request is sent only if
			// the trimmed text is non-empty. Either search callback closes the dialog.
			lv_shetuansearch.setVisibility(View.VISIBLE);
			flag = false;
			if (!words.getText().toString().trim().equals("")) {
				myDialog2 = ProgressDialog.show(MyClubActivity.this, "",
						"努力加载中...", true);
				myDialog2.setCancelable(true);
				SearchMyClub(page);
			} else {
				Toast.makeText(MyClubActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.header_rightImg:
			// There is no break here, but default only breaks, so falling through changes nothing.
			startActivity(MyClubCreateActivityNew.class);
		default:
			break;
		}
	}

	/**
	 * 我的社团接口
	 */
	private void getMy(int page) {
		// The callback below reads this parameter, not the field, so a later change to the field
		// does not change how an earlier response is handled.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", page+"");
		params.put("pages", "10");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.My, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Both indicators are stopped, because this request can be started by a pull to
				// refresh as well as by other callers.
				mListView.stopLoadMore();
				mListView.stopRefresh();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("社团列表===============" + t.toString());
				mListView.stopLoadMore();
				mListView.stopRefresh();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (0 == code) {
						JSONObject list = json.getJSONObject("list");
						JSONArray data = list.getJSONArray("data");
						JSONArray data0 = data.getJSONArray(0);
						JSONObject list2 = data0.getJSONObject(0);
						JSONObject jsonObject = list2.getJSONObject("list");
						JSONArray data2 = jsonObject.getJSONArray("data");
						// On page 1 the list is cleared before the new entries are added, so a
						// reload replaces the list; later pages would be appended.
						if(page == 1){
							mList.clear();
						}
						if (data2.length() > 0) {
							//解析数据
							for (int i = 0; i < data2.length(); i++) {
								JSONArray array = data2.getJSONArray(i);
								List<String> sList = new ArrayList<String>();
								for (int j = 0; j < array.length(); j++) {
									String ssString = array.getString(j);
									sList.add(ssString);
								}
								MyClubs myClub = new MyClubs(sList, 0);
								mList.add(myClub);
							}
						} 
						// Page 1 binds a new adapter to the list. Later pages only notify, which
						// relies on an earlier page-1 response having created adapter.
						if (page == 1) {
							adapter = new MyClubAdapter(MyClubActivity.this, mList);
							mListView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						// If code is not 0, the server's msg is shown and the list is left as it
						// was.
						Toast.makeText(MyClubActivity.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 模糊搜索我的社团接口
	 */
	private void SearchMyClub(int page) {
		// The page argument is not used. The request sends only the token and the trimmed words,
		// with no paging fields.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("words", words.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.My, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Only the refresh indicator is stopped, since a search is reloaded through
				// onRefresh.
				mListView.stopRefresh();
				if (myDialog2 != null && myDialog2.isShowing()) {
					myDialog2.dismiss();
				}
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				mListView.stopRefresh();
				if (myDialog2 != null && myDialog2.isShowing()) {
					myDialog2.dismiss();
				}
				Log.e("", "社团列表搜索===============" + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (0 == code) {
						//这里的data为一个array
						JSONObject list = json.getJSONObject("list");
						JSONArray array = list.getJSONArray("data");
						//全部数据是在array的JSONArray里面
						JSONArray array3 = array.getJSONArray(0);
						JSONObject jsonObject = array3.getJSONObject(0);
						JSONObject jsonObject2 = jsonObject.getJSONObject("list");
						JSONArray array1 = jsonObject2.getJSONArray("data");//array数据
						// The results are cleared and a new adapter is built for every response,
						// so each search replaces the one before.
						datalClubs.clear();
						for (int i = 0; i < array1.length(); i++) {
							JSONArray arr = (JSONArray) array1.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							MyClubs myClub = new MyClubs(list1, 0);
							datalClubs.add(myClub);
						}
						searchAdapter = new MyClubAdapter(MyClubActivity.this,datalClubs);
						lv_shetuansearch.setAdapter(searchAdapter);
					} else {
						Toast.makeText(MyClubActivity.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// In normal mode mList is emptied before the request. In search mode the normal list is
		// left as it is.
		page = 1;
		if(flag){
			mList.clear();
			// adapter stays null until the first page-1 response arrives, so a refresh before that
			// only clears the list.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			getMy(page);
		}else{
			SearchMyClub(page);
		}
	}

	@Override
	public void onLoadMore() {
	}

}
