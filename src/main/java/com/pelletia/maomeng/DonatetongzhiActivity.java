/*
 * Fetches a list of new contributions with one token-only request, started from onCreate, and
 * shows them through a ContributionAdapter. A worker thread stores the parsed list in a field and
 * then signals a main-thread handler, which attaches the adapter. There is no paging or refresh.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.adapter.ContributionAdapter;
import com.pelletia.maomeng.bean.NewContribution;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DonatetongzhiActivity extends BaseActivity implements View.OnClickListener {

	private ImageView imgback;
	private ListView lvdonate;
	private Handler NewContributionHandler;
	/**
	 * Written by the worker thread and read by the handler after the message arrives.
	 */
	private List<NewContribution> listNewContribution = null;
	private ContributionAdapter ContributionAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_donate_tongzhi);
		initView();
		initData();
		setHeaderGone();
	}
	private void initView(){
		lvdonate = (ListView) this.findViewById(R.id.lvdonate);
		imgback = (ImageView) this.findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
	}
	private void initData() {
		NewContributionInfoGet();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			this.finish();
			break;
		default:
			break;
		}
	}

	public void NewContributionInfoGet() {

		// Created on the main thread, so handleMessage can set the list adapter.
		NewContributionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// Stays null when the request returned nothing, and then no adapter is set and
					// the list remains empty.
					if (listNewContribution!=null) {
						ContributionAdapter = new ContributionAdapter(
								listNewContribution,DonatetongzhiActivity.this);
						lvdonate.setAdapter(ContributionAdapter);
					}
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				String result = HTTPTools.DatebyparamsPost(params,
						Port.newContribution);
				if (result != null) {
					listNewContribution = JsonTools.getNewContribution(result);
				}
				// Sent whether or not the request succeeded; the handler checks the list itself.
				NewContributionHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	
}
