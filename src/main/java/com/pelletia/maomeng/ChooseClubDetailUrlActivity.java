/*
 * Shows a list of parcelable link entries passed in through the starting intent, and opens a
 * tapped entry in WebActivity with its url and title. onCreate builds the views, then reads the
 * list under the key urllist and binds it to the adapter; the back image finishes the screen.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelletia.maomeng.adapter.ClubDetailUrlNextAdapter;
import com.pelletia.maomeng.bean.ClubDetailUrlNext;
import com.pelletia.maomeng.myview.BaseActivity;

import java.util.List;

/**
 *显示传来的链接列表，点击后打开对应网页
 * */
public class ChooseClubDetailUrlActivity extends BaseActivity implements View.OnClickListener {

	private ListView urlnextlist;

	private ImageView imgback;

	private List urllist;

	private ClubDetailUrlNextAdapter ClubDetailUrlNextAdapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_choose_club_url);
		initView();
		initData();
		setHeaderGone();
	}

	private void initView() {
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		urlnextlist = (ListView) findViewById(R.id.urlnextlist);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras holding urllist. The same list backs both the adapter and
		// the click handler, so row positions index it directly.
		urllist = bundle.getParcelableArrayList("urllist");
		ininlistview(urllist);
	}

	private void ininlistview(final List<ClubDetailUrlNext> clubdeatilurlnext) {
		ClubDetailUrlNextAdapter = new ClubDetailUrlNextAdapter(clubdeatilurlnext, this);
		urlnextlist.setAdapter(ClubDetailUrlNextAdapter);
		// arg2 is the tapped row's position and is used as the index into that list.
		urlnextlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ChooseClubDetailUrlActivity.this, WebActivity.class);
				intent.putExtra("url", clubdeatilurlnext.get(arg2).getUrl());
				intent.putExtra("title", clubdeatilurlnext.get(arg2).getTitle());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		}
	}
}
