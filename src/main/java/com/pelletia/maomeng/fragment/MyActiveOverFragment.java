/*
 * Lists the user's activities that match the "over" condition, fetched from Port.actMyadd in pages
 * of ten with an optional search word. Pull-down and onRefresh(key) reload page 1, pull-up
 * requests the next page, and each resume reloads page 1. A page-1 response replaces mList and its
 * adapter. Later pages append to mList and notify the current adapter. Tapping a row opens
 * FoundActiveDetailActivity with that activity's id.
 */
package com.pelletia.maomeng.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.MyActiveListAdapter;
import com.pelletia.maomeng.bean.MyActiveListEntity;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshBase;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:已结束的活动
 */

public class MyActiveOverFragment extends Fragment{
	private PullToRefreshListView active_second_listview;
	private MyActiveListAdapter adapter;
	private List<MyActiveListEntity> mList = new ArrayList<MyActiveListEntity>();
	private ListView listView;
	public int page = 1;
	/**
	 * Sent as the condition parameter of every request.
	 */
	public String condition = "over";
	/**
	 * Sent as the search parameter. It stays applied to later pages and pulls until onRefresh(key)
	 * changes it.
	 */
	public String words = "";

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_myactive_over, container, false);
		
		initView(contentLayout);
		
		return contentLayout;
	}
	
	/**
	 * The first page is reloaded every time the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		page = 1;
		getData(page);
	}

	private void initView(View view) {
		active_second_listview = (PullToRefreshListView)view.findViewById(R.id.active_second_listview);
		// BOTH turns on the pull-down and pull-up gestures handled below.
		active_second_listview.setMode(PullToRefreshBase.Mode.BOTH);
		listView = active_second_listview.getRefreshableView();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), FoundActiveDetailActivity.class);
				// Positions are offset by one, so the first entry of mList is at position 1.
				intent.putExtra("act_id", mList.get(position-1).getId());
				startActivity(intent);
			}
		});
		
		active_second_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
		        getData(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page advances before the request, whatever its outcome.
				page++;
		        getData(page);
			}
			
		});
		
		// The initial adapter wraps the empty list. The first response replaces it.
		adapter = new MyActiveListAdapter(getActivity(), mList,1);
		listView.setAdapter(adapter);
	}
	
	/**
	 * 按关键词重新加载第一页
	 * @param key
	 */
    public void onRefresh(String key){
    	page = 1;
    	words = key;
    	getData(page);
	}
	
	/**
	 * The page parameter shadows the field, so the callback compares against the page this request
	 * was made for.
	 */
	private void getData(final int page) {
		AjaxParams params = new AjaxParams();
		params.put("token",Applications.getInstance().getToken());
		params.put("pages", "10");
		params.put("pageno", page + "");
		params.put("condition", condition);
		params.put("search", words);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actMyadd, params, new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// The refresh indicator is stopped on failure as well as on success.
							active_second_listview.onRefreshComplete();
							Log.e("", "strMsg===>" + strMsg);
							Log.e("", "strMsg===>" + strMsg);
							Log.e("", "strMsg===>" + strMsg);
						}

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							active_second_listview.onRefreshComplete();
							// After the user has left, getActivity() is null and the toasts and
							// adapters below would throw.
							if (getActivity() == null) {
								return;
							}
							try {
								JSONObject json = new JSONObject(t.toString());
								Log.e("", "my_over_json===>" + json.toString());
								int code = json.getInt("code");
								if (code == 0) {
									JSONArray array = json.getJSONArray("data");
									if (page == 1) {
										// mList becomes a new object here, so a new adapter is
										// built. The old one still holds the previous list.
										mList = new Gson().fromJson(
												array.toString(),
												new TypeToken<List<MyActiveListEntity>>() {
												}.getType());
										adapter = new MyActiveListAdapter(
												getActivity(), mList,1);
										listView.setAdapter(adapter);
									} else {
										List<MyActiveListEntity> list = new Gson().fromJson(
												array.toString(),
												new TypeToken<List<MyActiveListEntity>>() {
												}.getType());
										int size = list.size();
										// Later pages are appended into the list the current
										// adapter already holds, and an empty page leaves it
										// untouched.
										if (size > 0) {
											for (int i = 0; i < size; i++) {
												mList.add(list.get(i));
											}
											adapter.notifyDataSetChanged();
										}
									}
								} else{
									// Code 32 is handled as an empty result. On page 1 it clears
									// the list, and on later pages it shows a toast.
									if(code == 32){
										if(page==1){
											mList = new ArrayList<MyActiveListEntity>();
											adapter = new MyActiveListAdapter(
													getActivity(), mList,1);
											listView.setAdapter(adapter);
										}else{
											Toast.makeText(getActivity(),
													"暂无更多数据", Toast.LENGTH_SHORT)
													.show();
										}
									}else{
										// Any other non-zero code shows the server's msg and
										// leaves the list as it was.
										Toast.makeText(getActivity(),
												json.getString("msg"),
												Toast.LENGTH_SHORT).show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
    }
}
