/*
 * Shows a paged list of entries for the "news_id" extra in an XListView with pull-to-refresh and
 * load-more. Each request posts the token, news_id and page on a worker thread. A main-thread
 * handler then either builds a new adapter for page 1 or appends the later page to the accumulated
 * rows. page, listDiggList and totalCount are shared between the thread and the handler.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.adapter.DiggListAdapter;
import com.pelletia.maomeng.bean.DiggList;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiggListActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{

	private XListView list_digg;
	private ImageView imgback;
	private DiggListAdapter DiggListAdapter;
	private String time = "未记录";
	/**
	 * One-based number of the page being requested. It is stepped back when a later page fails.
	 */
	private int page = 1;
	/**
	 * Page count taken from the reply. It is parsed with Integer.parseInt, so the reply must hold
	 * a numeric value whenever a list is returned.
	 */
	private String totalCount;
	private String news_id;
	private List<DiggList> listDiggList = null;
	/**
	 * Rows the adapter shows. After page 1 it is the returned list itself, and later pages are
	 * appended into it.
	 */
	private List<DiggList> nowlistDiggList = null;
	private Handler DeleteHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_digg_list);
		initView();
		initData();
		setHeaderGone();
	}

	private void initView() {
		list_digg = (XListView) this.findViewById(R.id.list_digg);
		list_digg.setPullLoadEnable(true);
		list_digg.setXListViewListener(this);
		list_digg.setFocusable(false);
		list_digg.setRefreshTime(time);
		imgback = (ImageView) this.findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
	}
	
	private void initData() {
		news_id = this.getIntent().getExtras().getString("news_id");
		GoodlistPost();
	}

	public void GoodlistPost() {

		DeleteHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					list_digg.stopRefresh();
					list_digg.setRefreshTime(time);
					if (listDiggList != null) {
						// Example: with totalCount "3", load-more stays enabled on pages 1 and 2
						// and is disabled once page 3 arrives.
						if (page >= Integer.parseInt(totalCount)) {
							list_digg.setPullLoadEnable(false);
						} else {
							list_digg.setPullLoadEnable(true);
						}

						// A single page hides the footer.
						if (totalCount.equals("1")) {
							list_digg.dismissFoot(true);
						} else {
							list_digg.dismissFoot(false);
						}
						// Page 1, including after a refresh, replaces the adapter, which drops any
						// rows appended earlier.
						if (page == 1) {
							DiggListAdapter = new DiggListAdapter(
									listDiggList,DiggListActivity.this);
							list_digg.setAdapter(DiggListAdapter);
							nowlistDiggList = listDiggList;
						}
						// 分页
						if (page > 1) {
							nowlistDiggList.addAll(listDiggList);
							DiggListAdapter.setDiggList(nowlistDiggList);
							DiggListAdapter.notifyDataSetChanged();
						}
					} else {
						// No list came back, so the pending load-more is ended and further loading
						// is disabled.
						list_digg.stopLoadMore();
						list_digg.setPullLoadEnable(false);
					}
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("news_id", news_id);
				params.put("page", String.valueOf(page));
				String result = HTTPTools.DatebyparamsPost(params,
						Port.goodlist);

				if (result != null) {
					listDiggList = JsonTools.getDiggList(result);
					totalCount = JsonTools.getDiggListtotalCount(result);
				} else {
					listDiggList = null;
					// Rolling page back lets the next load-more request the same page again.
					if (page > 1) {
						page--;
					}
				}
				DeleteHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	@Override
	public void onRefresh() {
		// Restarts from page 1 and records the current time as HH:mm:ss. The list header shows
		// that time when the reply arrives.
		page = 1;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		time = formatter.format(curDate);
		GoodlistPost();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before the request reads it.
		page++;
		GoodlistPost();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgback:
			this.finish();
			break;
		}
	}
}
