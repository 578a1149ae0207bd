/*
 * Shows the organization's income records from the host IncomeAndExpenseActivity, five per page,
 * in a pull-to-refresh list, with a placeholder text when page 0 is empty. IncomeInfoGet posts the
 * current page on a worker thread and stores the parsed records and total count in fields. It then
 * signals a Handler that builds or extends the adapter on the UI thread. Records arrive grouped by
 * time, and a group that continues the last shown group is merged into it. onRefresh resets page
 * to 0 and onLoadMore increments it before fetching.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.IncomeAndExpenseActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.IncomeAdapter;
import com.pelletia.maomeng.bean.Income;
import com.pelletia.maomeng.myview.ScrollViewWithXListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入
 * 
 */
public class IncomeFragment extends Fragment implements
		ScrollViewWithXListView.IXListViewListener {
	/**
	 * Host activity, cast in onAttach; its org_id is sent with every request, so the fragment must
	 * be attached to an IncomeAndExpenseActivity.
	 */
	private IncomeAndExpenseActivity incomeandexpense;
	private ScrollViewWithXListView timelistView;
	/**
	 * Latest page from the worker thread; null means the request failed.
	 */
	private List<Income> listIncome = null;
	/**
	 * Accumulated groups that the adapter shows; on page 0 it is the same list object as
	 * listIncome.
	 */
	private List<Income> nowlistIncome = null;
	private IncomeAdapter IncomeAdapter;
	private Handler IncomeHandler;
	private TextView noincome;
	// 刷新
	private String time = "未记录";
	// 当前页数
	private int page = 0;
	/**
	 * Stays empty until a response sets it; the handler turns an empty string into "0" before
	 * parsing.
	 */
	String totalCount = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		incomeandexpense = (IncomeAndExpenseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_list, null);
		initview(view);
		initData();
		return view;
	}

	private void initview(View view) {
		timelistView = (ScrollViewWithXListView) view
				.findViewById(R.id.timelistView);
		timelistView.setPullLoadEnable(true);
		timelistView.setXListViewListener(this);
		timelistView.setRefreshTime(time);
		noincome = (TextView)view.findViewById(R.id.noincome);
	}

	private void initData() {
		IncomeInfoGet();
	}
	
	public void IncomeInfoGet(){
		IncomeHandler = new Handler() {
			public void handleMessage(Message msg) {
				timelistView.setRefreshTime(time);
				timelistView.stopRefresh();
				if (listIncome != null) {
					// 判断有没有更多
					if(totalCount.equals("")){
						totalCount = "0";
					}
					// With 12 records, 12 / 5 = 2, so load-more stays enabled while page is 0 or 1
					// and is turned off once page reaches 2.
					if (page >= Integer.parseInt(totalCount) / 5) {
						timelistView.setPullLoadEnable(false);
					} else {
						timelistView.setPullLoadEnable(true);
					}
					// 第一次加载时
					if (page == 0) {
						IncomeAdapter = new IncomeAdapter(listIncome,
								getActivity());
						timelistView.setAdapter(IncomeAdapter);
						nowlistIncome = listIncome;
						// An empty first page swaps the list for the placeholder text.
						if(nowlistIncome.size()==0){
							noincome.setVisibility(View.VISIBLE);
							timelistView.setVisibility(View.GONE);
						}else{
							noincome.setVisibility(View.GONE);
							timelistView.setVisibility(View.VISIBLE);
						}
					}
					// 分页读取，同一天的记录合并到上一页的最后一项
					if (page > 0) {
						// Suppose the shown list ends with a group at time T and the new page
						// starts with another group at T. That group's entries are appended to the
						// last shown group, and the repeated group is removed before the rest of
						// the page is added.
						if (listIncome.size() > 0 && listIncome.get(0).getTime()
								.equals(nowlistIncome.get(nowlistIncome.size() - 1).getTime())) {
							nowlistIncome.get(nowlistIncome.size() - 1)
							.getIncomeContext().addAll(listIncome.get(0).getIncomeContext());
							listIncome.remove(0);
							nowlistIncome.addAll(listIncome);
						}else{
							nowlistIncome.addAll(listIncome);
						}
						// After each later page a new adapter is set over the accumulated list,
						// which also redraws the merged group.
						IncomeAdapter = new IncomeAdapter(
								nowlistIncome, getActivity());
						timelistView.setAdapter(IncomeAdapter);
					}
				} else {
					// 没有获取到网络数据
					timelistView.stopLoadMore();
					timelistView.setPullLoadEnable(false);
				}
			}
		};
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", incomeandexpense.org_id);
				// The page number and a page size of 5 go as string form parameters; the size must
				// match the / 5 check in the handler.
				params.put("pageno", "" + page);
				params.put("pagesize", "5");
				String result = HTTPTools.DatebyparamsPost(params,
						Port.Income);
				if (result != null) {
					listIncome = JsonTools.getIncomeInfo(result);
					totalCount = JsonTools.IncomTotalCount(result);
				} else {
					listIncome = null;
				}
				IncomeHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		page = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		IncomeInfoGet();
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		page = page + 1;
		IncomeInfoGet();
	}
}
