/*
 * Loads and shows the activity message list. onCreate sets up the header, the list view and a
 * cancelable progress dialog, then getAct posts the user's token to Port.Act. On code 0, each row
 * of the response's "data" array becomes a MsgActive, the rows are copied into mList newest-first,
 * and mList is bound to the ListView. Tapping a row opens FoundActiveDetailActivity with that
 * row's act_id. Any other code shows the server's "msg" as a toast.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgActiveAdapter;
import com.pelletia.maomeng.bean.MsgActive;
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

/**
 * 功能--活动消息列表页
 */
public class MsgActiveActivity extends BaseActivity {
	private ListView lv_msg_active;
	private MsgActiveAdapter msgActiveAdapter;
	/**
	 * Rows in the order the server returned them.
	 */
	private List<MsgActive> list_msg_active;
	/**
	 * The same rows reversed; it backs both the adapter and the click lookup.
	 */
	private List<MsgActive> mList;
	private ProgressDialog myDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_active);
		setHeaderShow();

		list_msg_active = new ArrayList<MsgActive>();
		mList = new ArrayList<MsgActive>();
		setTitle("活动消息");
		setLeftImgResource(R.drawable.icon_back);

		initView();

		// The dialog is created before the request starts so that both callbacks can dismiss it.
		myDialog = ProgressDialog.show(MsgActiveActivity.this, "", "加载中...",
				true);
		myDialog.setCancelable(true);
		getAct();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// 初始化活动消息列表
		lv_msg_active = (ListView) findViewById(R.id.lv_msg_active);
		initListView();
	}

	/**
	 * 设置ListView监听
	 */
	private void initListView() {
		lv_msg_active.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent();
				intent.setClass(MsgActiveActivity.this, FoundActiveDetailActivity.class);
				// arg2 is the tapped position, and it indexes mList, the list the adapter
				// displays, so the act_id matches the reversed row on screen.
				intent.putExtra("act_id", mList.get(arg2).act_id);
				startActivity(intent);
			}
		});
	}

	private void getAct() {

		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());

		FinalHttp fh = new FinalHttp();
		fh.post(Port.Act, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("活动消息=============" + t.toString());
				// The dialog is dismissed before parsing, so it closes even when the JSON is
				// malformed.
				myDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");

						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}

						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							// Each element of "data" must itself be an array of cells, and each
							// cell is turned into a string with toString.
							JSONArray arr = (JSONArray) array.get(i);

							List<String> list = new ArrayList<String>();

							for (int k = 0; k < arr.length(); k++) {
								String cate = arr.get(k).toString();
								list.add(cate);
							}

							MsgActive msgSystem = new MsgActive(list);
							list_msg_active.add(msgSystem);
						}
						// 倒序显示，最新的在前
						for (int i = list_msg_active.size(); i > 0; i--) {
							mList.add(list_msg_active.get(i - 1));
						}
						msgActiveAdapter = new MsgActiveAdapter(MsgActiveActivity.this,mList );
						
						lv_msg_active.setAdapter(msgActiveAdapter);

					} else {
						Toast.makeText(MsgActiveActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// On a JSON error no adapter is set and the list stays empty.
					e.printStackTrace();
				}
			}

		});
	}
}
