package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgHelpAdapter;
import com.pelletia.maomeng.bean.MsgInvite;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgSystemHelpActivity extends BaseActivity {
	private ListView lv_msg_system;
	private MsgHelpAdapter msgSystemAdapter;
	private List<MsgInvite> list = new ArrayList<MsgInvite>();
	private LinearLayout xiaozhushou;
	private  List<MsgInvite> list_msg_system;
	private  List<String> list2;
	private  List<MsgInvite> mList;
	/**
	 * This holds whichever instance ran onCreate most recently.
	 */
	public static Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_system_help);
		mList = new ArrayList<MsgInvite>();
		list_msg_system = new ArrayList<MsgInvite>();
		list2 = new ArrayList<String>();
		context = this;
		setHeaderShow();
		setTitle("猫盟小助手");
		setLeftImgResource(R.drawable.icon_back);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		showLoading();
		getSys();
	}
	private void initView() {
		lv_msg_system = (ListView)findViewById(R.id.lv_msg_system);
		initListView();
	}
	private void initListView() {
		lv_msg_system.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}
		});
	}
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			}
		}
	};
	
	
	private void getSys() { 
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.Sys, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dismissLoading();
			}

			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				MsgInvite msgSystem;
				dismissLoading();
				// list is replaced by a fresh one on each success, so the adapter already shown
				// keeps its own rows; without this, repeated resumes would duplicate rows. list2 is
				// not cleared and grows by one set of header strings per reload.
				if(list != null){
					list = new ArrayList<MsgInvite>();
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						JSONObject obj = json.getJSONObject("list");
						
						JSONArray array2 = obj.getJSONArray("header");
						for(int i = 0;i<array2.length();i++){
							String cate2 = (String) array2.get(i);
							list2.add(cate2);
						}
						JSONArray array = obj.getJSONArray("data");
						for(int i = 0;i<array.length();i++){
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for(int k = 0;k<arr.length();k++){
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							 // The three extra arguments are empty strings, unlike the
							 // one-argument constructor used for system messages.
							 msgSystem = new MsgInvite(list1,"","","");
							list.add(msgSystem);
						}
						// A new adapter is built on each response instead of refreshing the old
						// one.
						msgSystemAdapter = new MsgHelpAdapter(MsgSystemHelpActivity.this, list);
						Log.e("", "list===>"+list.toString());
						lv_msg_system.setAdapter(msgSystemAdapter);
					} else {
						Toast.makeText(MsgSystemHelpActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	
	
}
