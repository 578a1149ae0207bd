/*
 * Loads and shows the member list of one club, whose org_id comes from the intent.
 * ClubMemberInfoGet first creates a Handler on the calling thread, then posts org_id and token
 * from a background thread and parses the reply with JsonTools. The thread sends message 1, and
 * the handler fills the list or shows the no-fans text.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.adapter.ClubMemberListAdapter;
import com.pelletia.maomeng.bean.FansMember;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubMemberActivity extends BaseActivity {
	private List<FansMember>listFansMember =null;
	private ListView listclubmenber;
	private String  time="未记录";
	private ClubMemberListAdapter ClubMemberListAdapter;
	private Handler ClubMemberInfoHandler;
	private String org_id ;
	private TextView nofans;
    private LinearLayout backkk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_member);
		setHeaderGone();
		initView();
		initData();
	}
	
	private void initView() {
		listclubmenber = (ListView) findViewById(R.id.listclubmenber);
		nofans = (TextView) findViewById(R.id.nofans);
		backkk = (LinearLayout) findViewById(R.id.backkk);
		backkk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                finish();
			}
		});
	}
	
	private void initData() {
		org_id =getIntent().getExtras().getString("org_id");
		ClubMemberInfoGet();
	}
	
	public void ClubMemberInfoGet() {
		// Created before the thread starts, so the field is set when the thread sends its message;
		// the handler is bound to the thread running onCreate, so list views are updated there.
		ClubMemberInfoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (listFansMember!=null) {
						if (listFansMember.size()==0) {
							nofans.setVisibility(View.VISIBLE);
						}else {
							nofans.setVisibility(View.GONE);
						}
						ClubMemberListAdapter = new ClubMemberListAdapter(listFansMember,ClubMemberActivity.this);	
						listclubmenber.setAdapter(ClubMemberListAdapter);
						
					} 
				}
			}
		};
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
			  	params.put("token", Applications.getInstance().getToken());
				params.put("org_id", org_id);
				String result = HTTPTools.DatebyparamsPost(params,Port.Member);
				// A null reply leaves listFansMember at its previous value, initially null, in
				// which case the handler sets no adapter and leaves the no-fans text as the layout
				// has it.
				if (result!=null) {
					listFansMember =JsonTools.getClubmember(result);
				}
				ClubMemberInfoHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	
}
