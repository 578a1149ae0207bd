/*
 * Shows a paged list of expense records grouped by time, fetched five at a time from the server
 * for the organization held by the host activity. A fetch starts from ExpenseInfoGet, which runs
 * when the view is created, on pull-to-refresh and on load-more. Each fetch runs the HTTP post on
 * a new thread, stores the parsed page and the total count in fields, then signals a Handler that
 * updates the list. The page field decides both the request and whether the result replaces or
 * extends the shown list, so onRefresh and onLoadMore set it before fetching.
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
import com.pelletia.maomeng.adapter.ExpenseAdapter;
import com.pelletia.maomeng.bean.Expense;
import com.pelletia.maomeng.myview.ScrollViewWithXListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseFragment extends Fragment implements
		ScrollViewWithXListView.IXListViewListener {
	/**
	 * Set in onAttach; its org_id is read by the request thread, so the fragment must be attached
	 * before any fetch.
	 */
	private IncomeAndExpenseActivity incomeandexpense;
	private ScrollViewWithXListView timelistView;
	/**
	 * Latest page parsed by the worker thread, or null when the request returned nothing;
	 * nowlistExpense is the list actually shown, built up across pages.
	 */
	private List<Expense> listExpense = null;
	private List<Expense> nowlistExpense = null;
	private ExpenseAdapter ExpenseAdapter;
	private Handler ExpenseHandler;
	/**
	 * Label shown as the last refresh time; each pull-to-refresh replaces it with the current
	 * clock time.
	 */
	private String time = "未记录";
	private TextView noexpense;
	/**
	 * Zero-based page number sent as pageno.
	 */
	private int page = 0;
	/**
	 * Total record count from the last response, kept as text and parsed in the handler.
	 */
	String totalCount = "0";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 实现与 act 的通信
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		incomeandexpense = (IncomeAndExpenseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_expense_list, null);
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
		noexpense = (TextView) view.findViewById(R.id.noexpense);

	}

	private void initData() {

		ExpenseInfoGet();
	}

	/**
	 * 支出记录接口
	 */
	public void ExpenseInfoGet() {

		ExpenseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				timelistView.setRefreshTime(time);
				timelistView.stopRefresh();
				if (listExpense == null) {
					timelistView.stopLoadMore();
					timelistView.setPullLoadEnable(false);
				} else {
					// An empty count would make parseInt throw, so it is treated as zero.
					if (totalCount.equals("")) {
						totalCount = "0";
					}
					// Load-more stays on until page reaches the total divided by five with integer
					// division; for a total of 12 that gives 2, so pages 0 and 1 keep it on and
					// page 2 turns it off.
					if (page >= (Integer.parseInt(totalCount) / 5)) {
						timelistView.setPullLoadEnable(false);
					} else {
						timelistView.setPullLoadEnable(true);
					}
					// The first page replaces whatever was shown; an empty result hides the list
					// and shows the noexpense text.
					if (page == 0) {

						ExpenseAdapter = new ExpenseAdapter(listExpense,
								getActivity());
						timelistView.setAdapter(ExpenseAdapter);
						nowlistExpense = listExpense;
						if (nowlistExpense.size() == 0) {
							noexpense.setVisibility(View.VISIBLE);
							timelistView.setVisibility(View.GONE);
						} else {
							noexpense.setVisibility(View.GONE);
							timelistView.setVisibility(View.VISIBLE);
						}

					}
					if (page > 0) {
						// 新一页首条与已有末条同一时间时，合并到同一分组
						if (listExpense.size() > 0 && listExpense.get(0).getTime()
								.equals(nowlistExpense.get(nowlistExpense.size()-1).getTime())) {

							nowlistExpense.get(nowlistExpense.size()-1).getExpenseContexts()
									.addAll(listExpense.get(0).getExpenseContexts());
							// Dropping the merged group keeps it from appearing twice, so with a
							// shown last group at 10:00 and a new first group at 10:00, the
							// entries join into one group.
							listExpense.remove(0);
							nowlistExpense.addAll(listExpense);
						} else {

							nowlistExpense.addAll(listExpense);
						}
						// A new adapter wraps the grown list each time more is loaded.
						ExpenseAdapter = new ExpenseAdapter(nowlistExpense,
								getActivity());
						timelistView.setAdapter(ExpenseAdapter);

					}

				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", incomeandexpense.org_id);
				params.put("pageno", page + "");
				// The page size of five must match the divisor used in the handler to decide when
				// loading ends.
				params.put("pagesize", "5");
				String result = HTTPTools.DatebyparamsPost(params,
						Port.Expense);
				if (result != null) {
					listExpense = JsonTools.getExpenseInfo(result);
					totalCount = JsonTools.IncomTotalCount(result);

				} else {
					listExpense = null;
				}
				// The message is sent even when the request returned null. In that case
				// listExpense is null.
				ExpenseHandler.sendEmptyMessage(1);
			}
		}).start();

	}

	@Override
	public void onRefresh() {
		page = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		ExpenseInfoGet();
	}

	@Override
	public void onLoadMore() {
		// Incrementing before the fetch makes the handler take the append path.
		page++;
		ExpenseInfoGet();

	}
}
