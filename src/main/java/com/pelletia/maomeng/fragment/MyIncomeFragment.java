/*
 * Shows the user's income records in an expandable list grouped by time, inside a pull-to-refresh
 * scroll view. onResume and pull-down clear all grouping state, drop the adapter and fetch page 0;
 * pull-up fetches the next page. getMyIncomeList posts the token, page number and page size 20 to
 * Port.myIncome. On success it merges the records into parentList and childMap, then updates or
 * creates the adapter and expands every group. Whether expandAdapter is null decides between a
 * fresh build and an append.
 */
package com.pelletia.maomeng.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.MyExpandableListAdapter;
import com.pelletia.maomeng.bean.MyIncomePayChildEntity;
import com.pelletia.maomeng.bean.MyIncomePayEntity;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshBase;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshScrollView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomeFragment extends Fragment {
	private PullToRefreshScrollView myincome_scrollview;
	private ExpandableListView myincome_expandlist;
	private List<MyIncomePayEntity> mList = new ArrayList<>();
	/**
	 * Group keys (record times) in display order; childMap holds each key's records.
	 */
	private ArrayList<String> parentList = new ArrayList<String>();
	private HashMap<String, ArrayList<MyIncomePayChildEntity>> childMap = new HashMap<String, ArrayList<MyIncomePayChildEntity>>();
	private MyExpandableListAdapter expandAdapter;
	/**
	 * Points at the child list of the most recently added group, which is also stored in childMap.
	 */
	ArrayList<MyIncomePayChildEntity> childList;
	/**
	 * 0-based number of the newest page requested.
	 */
	private int page = 0;
	private RelativeLayout layout_nodata;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_myincome,
				container, false);
		initView(contentLayout);

		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing this state and nulling expandAdapter sends the next success down the
		// fresh-build branch, which creates a new adapter.
		parentList.clear();
		childMap.clear();
		if (childList != null)
			childList.clear();
		page = 0;
		if (expandAdapter != null) {
			expandAdapter.notifyDataSetChanged();
			expandAdapter = null;
		}
		getMyIncomeList(page);
	}

	private void initView(View view) {
		layout_nodata = (RelativeLayout) view.findViewById(R.id.layout_nodata);
		myincome_scrollview = (PullToRefreshScrollView) view
				.findViewById(R.id.myincome_scrollview);
		myincome_expandlist = (ExpandableListView) view
				.findViewById(R.id.myincome_expandlist);
		

		myincome_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		myincome_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Same reset as onResume, so the response rebuilds groups and adapter
						// from scratch.
						mList.clear();
						parentList.clear();
						childMap.clear();
						if (childList != null)
							childList.clear();
						page = 0;
						if (expandAdapter != null) {
							expandAdapter.notifyDataSetChanged();
							expandAdapter = null;
						}
						getMyIncomeList(page);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// parentList and childMap are kept, so the next page is merged onto the
						// groups already shown.
						page++;
						mList.clear();
						getMyIncomeList(page);
					}
				});
	}

	private void getMyIncomeList(final int page) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("pageno", page + "");
		params.put("pagesize", "20");
		System.out.println("params===" + params.toString());

		FinalHttp fh = new FinalHttp();

		fh.post(Port.myIncome, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failed page rolls the counter back so that the next pull-up asks for the same
				// page again. This happens only if no newer request has moved the field: a failed
				// page 2 with the field at 2 sets it to 1, and page 0 never goes below 0.
				if (page > 0 && MyIncomeFragment.this.page == page) {
					MyIncomeFragment.this.page = page - 1;
				}
				myincome_scrollview.onRefreshComplete();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myincome_scrollview.onRefreshComplete();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						layout_nodata.setVisibility(View.GONE);
						mList = JsonTools.getMyIncomePayList(json.toString());
						// With an adapter in place, records whose time is already a group are
						// added to that group, so a page break inside one time creates no
						// duplicate header. For example, groups A,B followed by a page with B,C
						// gives A,B,C, with B extended.
						if (expandAdapter != null) {
							for (int i = 0; i < mList.size(); i++) {
								Log.e("mList", "" + mList.size());
								String time = mList.get(i).getTime();
								if (parentList.contains(time)) {
									childMap.get(time).addAll(
											mList.get(i).getList());
								} else {
									parentList.add(time);
									// The cast requires getList() to return an ArrayList at
									// runtime.
									childList = (ArrayList<MyIncomePayChildEntity>) mList
											.get(i).getList();
									childMap.put(time, childList);
								}
							}
						} else {
							for (int i = 0; i < mList.size(); i++) {
								String time = mList.get(i).getTime();
								parentList.add(time);
								childList = (ArrayList<MyIncomePayChildEntity>) mList
										.get(i).getList();
								childMap.put(time, childList);
							}
						}

						Log.e("", "parentList===>" + parentList);
						Log.e("", "childMap===>" + childMap);
						if (expandAdapter != null) {
							expandAdapter.parentList = parentList;
							expandAdapter.childMap = childMap;
							expandAdapter.notifyDataSetChanged();
						} else {
							expandAdapter = new MyExpandableListAdapter(
									parentList, childMap, getActivity(), 0);
							expandAdapter.setType(1);
							myincome_expandlist.setAdapter(expandAdapter);
						}

						int groupCount = parentList.size();
						// Every group is expanded after each load.
						for (int i = 0; i < groupCount; i++) {
							myincome_expandlist.expandGroup(i);
						}
					} else {
						// The no-data view appears only when nothing has been shown yet; a later
						// page that fails keeps the current list.
						if (expandAdapter == null) {
							layout_nodata.setVisibility(View.VISIBLE);
						}

						// The toast is skipped when the fragment has no activity, because the
						// response can arrive after it is detached.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), json.getString("msg"),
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
