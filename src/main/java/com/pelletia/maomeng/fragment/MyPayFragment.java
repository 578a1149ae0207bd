/*
 * Shows the user's payment records as an expandable list grouped by each record's time string,
 * loading 20 records per page from Port.myPay with pull-to-refresh in both directions. onResume
 * and a pull-down clear the groups, child map and page counter, drop the adapter and request page
 * 0. A pull-up requests the next page instead. Each successful response is merged into parentList
 * and childMap, which back the adapter, and every group is then expanded.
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

public class MyPayFragment extends Fragment {
	/**
	 * Holds only the records of the latest response, because onSuccess replaces it with each
	 * parse; the groups are merged from it.
	 */
	private List<MyIncomePayEntity> mList = new ArrayList<MyIncomePayEntity>();
	private RelativeLayout layout_nodata;
	private PullToRefreshScrollView mypay_scrollview;
	private ExpandableListView mypay_expandlist;
	private MyExpandableListAdapter expandAdapter;
	private ArrayList<String> parentList = new ArrayList<String>();
	/**
	 * Maps each group time in parentList to that group's child records, with one key per group
	 * added.
	 */
	private HashMap<String, ArrayList<MyIncomePayChildEntity>> childMap = new HashMap<String, ArrayList<MyIncomePayChildEntity>>();
	/**
	 * Zero-based page index sent as pageno; it is advanced before a pull-up request and stepped
	 * back if that request fails.
	 */
	private int page = 0;

	/**
	 * Points to the child list of the most recently added group, which is also the value stored in
	 * childMap for that group.
	 */
	ArrayList<MyIncomePayChildEntity> childList;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout;
		contentLayout = inflater.inflate(R.layout.fragment_mypay, container,
				false);
		initView(contentLayout);
		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		parentList.clear();
		childMap.clear();
		if (childList != null) {
			childList.clear();
		}
		page = 0;
		// Notifying before dropping the adapter lets the list redraw from the cleared collections.
		// A null adapter tells the next successful response to build a fresh one instead of
		// merging.
		if (expandAdapter != null) {
			expandAdapter.notifyDataSetChanged();
			expandAdapter = null;
		}
		getMyPayList(page);
	}

	private void initView(View view) {
		layout_nodata = (RelativeLayout) view
				.findViewById(R.id.layout_nodata);
		mypay_scrollview = (PullToRefreshScrollView) view
				.findViewById(R.id.mypay_scrollview);
		mypay_expandlist = (ExpandableListView) view
				.findViewById(R.id.mypay_expandlist);
		mypay_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		mypay_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull-down resets to page 0 in the same way as onResume.
						mList.clear();
						parentList.clear();
						childMap.clear();
						if (childList != null) {
							childList.clear();
						}
						page = 0;

						if (expandAdapter != null) {
							expandAdapter.notifyDataSetChanged();
							expandAdapter = null;
						}
						getMyPayList(page);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
						page++;
						mList.clear();
						getMyPayList(page);
						
					}
				});
	}
	private void getMyPayList(int page) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("pageno", "" + page);
		params.put("pagesize", "" + 20);
		// Captured so the failure callback can tell whether the page field still matches this
		// request. If a reset to 0 happened in between, the two differ and page is not stepped
		// back. Example: a request for page 3 fails while page is still 3, so page becomes 2 and
		// the next pull-up asks for page 3 again.
		final int requestedPage = page;
		FinalHttp fh = new FinalHttp();
		fh.post(Port.myPay, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (requestedPage > 0 && MyPayFragment.this.page == requestedPage) {
					MyPayFragment.this.page--;
				}
				mypay_scrollview.onRefreshComplete();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// The refresh indicator is stopped before parsing, so it ends even when the JSON
				// cannot be read.
				mypay_scrollview.onRefreshComplete();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						layout_nodata.setVisibility(View.GONE);
						mList = JsonTools.getMyIncomePayList(json.toString());
						// A non-null adapter means earlier pages are on screen, so a record whose
						// time already has a group has its children appended to that group. For
						// example, when one page ends and the next begins on the same time, they
						// form one group rather than two.
						if (expandAdapter != null) {
							for (int j = 0; j < mList.size(); j++) {
								Log.e("mList", "" + mList.size());
								String time = mList.get(j).getTime();
								if (parentList.contains(time)) {
									childMap.get(time).addAll(
											mList.get(j).getList());
								} else {
									parentList.add(time);
									childList = (ArrayList<MyIncomePayChildEntity>) mList
											.get(j).getList();
									childMap.put(time, childList);
								}
							}
						} else {
							// First page after a reset: every record starts a new group.
							for (int j = 0; j < mList.size(); j++) {
								String time = mList.get(j).getTime();
								parentList.add(time);
								childList = (ArrayList<MyIncomePayChildEntity>) mList
										.get(j).getList();
								childMap.put(time, childList);
							}
						}
						Log.e("", "parentList===>" + String.valueOf(parentList));
						Log.e("", "childMap===>" + String.valueOf(childMap));
						// When an adapter exists, it is kept and the merged collections are
						// swapped in. Otherwise a new adapter of type 1 is bound to the list.
						if (expandAdapter != null) {
							expandAdapter.parentList = parentList;
							expandAdapter.childMap = childMap;
							expandAdapter.notifyDataSetChanged();
						} else {
							expandAdapter = new MyExpandableListAdapter(
									parentList, childMap, getActivity(), 1);
							expandAdapter.setType(1);
							mypay_expandlist.setAdapter(expandAdapter);
						}
						int groupCount = parentList.size();
						// All groups are expanded on every response, including those added by this
						// page, so every record stays visible without tapping.
						for (int i = 0; i < groupCount; i++) {
							mypay_expandlist.expandGroup(i);
						}
					} else {
						// The empty view appears only when nothing is displayed yet; a non-zero
						// code on a later page leaves the loaded groups in place.
						if (expandAdapter == null) {
							layout_nodata.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
