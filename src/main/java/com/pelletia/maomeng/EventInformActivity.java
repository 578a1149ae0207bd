/*
 * Shows a paged, pull-to-refresh list of events for the organization whose org_id arrives in the
 * intent extras. Each call to EventInfoGet creates a handler and starts a thread that fetches one
 * page and stores the parsed list and total count in fields, then messages the handler. The
 * handler runs on the UI thread: it sets the load-more state from page versus totalCount, replaces
 * the adapter on page 1, and appends on later pages. onRefresh and onLoadMore only adjust page
 * (and the timestamp) before they call EventInfoGet again.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelletia.maomeng.adapter.EventInformAdapter;
import com.pelletia.maomeng.bean.EventInform;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 组织赛事活动信息
 *
 */
public class EventInformActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private ImageView imgback;
	
	private Handler EventInfoHandler;
	private String org_id;

	private XListView eventlistview;
	private EventInformAdapter EventInformAdapter;
	
	/**
	 * eventinformlist holds only the latest fetched page; noweventinformlist accumulates all pages
	 * shown.
	 */
	List<EventInform> eventinformlist = new ArrayList<EventInform>();
	List<EventInform> noweventinformlist = new ArrayList<EventInform>();
	//刷新时间值
	private String time = "未记录";
	private int page =1;
	/**
	 * A string from the server, parsed as an integer and compared with page.
	 */
	String totalCount = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_inform);
		
		initView();
		initData();
		
		setHeaderGone();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		eventlistview = (XListView) findViewById(R.id.eventlistview);
		eventlistview.setPullLoadEnable(true);
		eventlistview.setXListViewListener(this);//注册一个监听器
		eventlistview.setRefreshTime(time);
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// getExtras must be non-null and carry org_id, and this runs before the first fetch uses
		// it.
		org_id = getIntent().getExtras().getString("org_id");
        EventInfoGet();
        
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:// 返回按钮
			finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 加载数据
	 */
	public void EventInfoGet() {
		
		EventInfoHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {  
			// Reads the fields the background thread wrote before it sent message 1.
			if (msg.what == 1) {
				eventlistview.stopRefresh();
				eventlistview.setRefreshTime(time);

				if(eventinformlist!=null){
					//判断分页

					if(!totalCount.equals("")){

					}else{
						totalCount = "0";}

					// Example: totalCount "3" and page 3 turn off pull-to-load; page 2 keeps it
					// on.
					if(page>=Integer.parseInt(totalCount)){
						eventlistview.setPullLoadEnable(false);
					}else{
						eventlistview.setPullLoadEnable(true);
					}


					Log.e("totalCount", totalCount);

					if(totalCount.equals("0")){
						eventlistview.dismissFoot(true);
					}else{
						eventlistview.dismissFoot(false);
					}


					if(page==1){

						EventInformAdapter = new EventInformAdapter(eventinformlist,EventInformActivity.this);

						eventlistview.setAdapter(EventInformAdapter);
						// This aliases the fetched list, so later pages append into the page-1
						// list object.
						noweventinformlist = eventinformlist;
					}
					if(page>1){

						noweventinformlist.addAll(eventinformlist);
						EventInformAdapter.setEventInform(noweventinformlist);
						EventInformAdapter.notifyDataSetChanged();
					}

				}else{
					// Reached when the request returned null; the thread has already stepped page
					// back for page 2 onward.
					eventlistview.stopLoadMore();
					eventlistview.dismissFoot(true);
				}

				eventlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent7 = new Intent(EventInformActivity.this, FoundActiveDetailActivity.class);
						// The click position is offset by one from the list index, so position 1
						// opens the first event.
						intent7.putExtra("act_id", noweventinformlist.get(arg2-1).getId());
						startActivityForResult(intent7,1);
					}
				});
			}
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {

				// page is read here on the worker thread, after onRefresh or onLoadMore has
				// changed it.
				String result = HTTPTools.DatebyparamsGet(Port.actorg + "?org_id=" +org_id 
						+ "&&page=" +page+ "&&pages=10&&token=" + Applications.getInstance().getToken());

				if (result != null) {
					eventinformlist = JsonTools.getEventInform(result);
					totalCount = JsonTools.getClubActContpage(result);
				} else {
					eventinformlist = null;
					if (page > 1) {
						// Undoes the increment from onLoadMore so that the next pull retries the
						// same page.
						page--;
					}
				}
				EventInfoHandler.sendEmptyMessage(1);
			}
		}).start();

		

	}

	
	
	@Override
	public void onRefresh() {//下拉刷新
		page = 1;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");     
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		EventInfoGet();
		
	}

	@Override
	public void onLoadMore() {//上拉加载
		
		page++;
		EventInfoGet();
		
	}

}
