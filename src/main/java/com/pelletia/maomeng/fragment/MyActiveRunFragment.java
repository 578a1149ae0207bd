/*
 * Shows a pull-to-refresh list of the user's activities, filtered by the "run" condition and an
 * optional search word, and opens a detail screen when a row is tapped. onResume, pull-down and
 * onRefresh reset to page 1 before calling getData, and pull-up asks for the next page. getData
 * posts the token, page number, page size 10, condition and search text to Port.actMyadd. The
 * response either replaces mList and the adapter on page 1 or appends to mList on later pages, so
 * the listeners and the network callback share mList, page and adapter.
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

public class MyActiveRunFragment extends Fragment {
	private PullToRefreshListView active_first_listview;
	private ListView listView;
	private MyActiveListAdapter adapter;
	/**
	 * Backing list for the adapter. Page-1 responses replace the list object itself, so code that
	 * reads items must go through this field rather than keep its own reference.
	 */
	private List<MyActiveListEntity> mList = new ArrayList<MyActiveListEntity>();
	/**
	 * 1-based number of the last page requested; pull-up increments it before fetching.
	 */
	public int page = 1;
	public String condition = "run";
	/**
	 * Sent as the search parameter on every request; onRefresh sets it.
	 */
	public String words = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_myactive_run,
				container, false);
		initView(contentLayout);

		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 so the success handler replaces the list rather than appending to it.
		page = 1;
		getData(page);
	}

	private void initView(View view) {

		active_first_listview = (PullToRefreshListView) view
				.findViewById(R.id.active_first_listview);
		// BOTH enables the pull-down gesture (reload) and the pull-up gesture (next page), which
		// the listener below handles.
		active_first_listview.setMode(PullToRefreshBase.Mode.BOTH);

		listView = active_first_listview.getRefreshableView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), FoundActiveDetailActivity.class);
				// Click positions run one ahead of mList indices, so position 1 opens
				// mList.get(0).
				intent.putExtra("act_id", mList.get(position - 1).getId());
				startActivity(intent);
			}
		});

		active_first_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						getData(page);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page++;
						getData(page);
					}
				});
		// An empty adapter is in place before the first response; page-1 responses swap in a new
		// one.
		adapter = new MyActiveListAdapter(getActivity(), mList, 0);
		listView.setAdapter(adapter);
	}

	/**
	 * Starts a new search: it stores the word and reloads from page 1, so the results replace the
	 * current list.
	 */
	public void onRefresh(String word) {
		page = 1;
		words = word;
		getData(page);
	}

	/**
	 * The parameter shadows the page field, so the callback sees the page this request was made
	 * for even if the field changes meanwhile.
	 */
	private void getData(final int page) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		// "pages" carries the page size of 10 items and "pageno" the page number.
		params.put("pages", "10");
		params.put("pageno", page + "");
		params.put("condition", condition);
		params.put("search", words);
		Log.e("", "my_run_params===>" + params.toString());
		System.out.println("params===" + params.toString());

		FinalHttp fh = new FinalHttp();

		fh.post(Port.actMyadd, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Only stops the refresh indicator; the list and the page counter stay as they
				// are.
				active_first_listview.onRefreshComplete();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				active_first_listview.onRefreshComplete();
				// After the user has left, getActivity() is null and the toasts and adapters below
				// would throw.
				if (getActivity() == null) {
					return;
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.e("", "my_run_json===>" + json.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONArray array = json.getJSONArray("data");
						// Page 1 replaces the list and the adapter; any other page appends the
						// parsed items and refreshes the existing adapter.
						if (page == 1) {
							// The anonymous TypeToken subclass keeps the generic element type, so
							// Gson builds MyActiveListEntity objects rather than maps.
							mList = new Gson().fromJson(array.toString(),
									new TypeToken<List<MyActiveListEntity>>() {
									}.getType());
							adapter = new MyActiveListAdapter(getActivity(),
									mList, 0);
							listView.setAdapter(adapter);
						} else {
							List<MyActiveListEntity> list = new Gson()
									.fromJson(array.toString(),
											new TypeToken<List<MyActiveListEntity>>() {
											}.getType());
							int size = list.size();
							if (size > 0) {
								for (int i = 0; i < size; i++) {
									mList.add(list.get(i));
								}
								adapter.notifyDataSetChanged();
							}
						}
					} else if (code == 32) {
						if (page == 1) {
							mList = new ArrayList<MyActiveListEntity>();
							adapter = new MyActiveListAdapter(getActivity(),
									mList, 0);
							listView.setAdapter(adapter);
						} else {
							Toast.makeText(getActivity(), "暂无更多数据",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(getActivity(), json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed response is only logged, and the list stays as it was.
					e.printStackTrace();
				}
			}
		});
	}
}
