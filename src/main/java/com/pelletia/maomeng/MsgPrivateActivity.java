package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgPrivateAdapter;
import com.pelletia.maomeng.bean.MsgPrivate;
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
 * 私信消息页面
 */
public class MsgPrivateActivity extends BaseActivity {

	private ListView lv_msg_private;
	private List<MsgPrivate> mList;
	private MsgPrivateAdapter msgPrivateAdapter;
	private List<MsgPrivate> list_msg_private;
	/**
	 * Shown in onCreate and dismissed in both getMe callbacks.
	 */
	private ProgressDialog myDialog = null;
	private String objectId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_private);
		list_msg_private = new ArrayList<MsgPrivate>();
		mList = new ArrayList<MsgPrivate>();
		setHeaderShow();
		setTitle("私信消息");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		myDialog = ProgressDialog.show(this, "", "加载中...", true);
		// Cancelable so the user can close it with back while the request runs.
		myDialog.setCancelable(true);
		getMe();
	}

	/**
	 * 为控件赋值
	 */
	private void initView() {
		lv_msg_private = (ListView) findViewById(R.id.lv_msg_private);
		initListView();
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		// Starts with the empty list_msg_private so the list has an adapter before data arrives;
		// getMe replaces it with one built from mList.
		msgPrivateAdapter = new MsgPrivateAdapter(MsgPrivateActivity.this,
				list_msg_private);
		lv_msg_private.setAdapter(msgPrivateAdapter);
		lv_msg_private.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
	}

	/**
	 * Called only from onCreate; both lists are appended to without being cleared first.
	 */
	private void getMe() {

		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Me, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myDialog.dismiss();

				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");

						for (int i = 0; i < array2.length(); i++) {
							// Header entries are read only for this cast, so a non-string entry
							// throws ClassCastException.
							@SuppressWarnings("unused")
							String s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							MsgPrivate msgSystem = new MsgPrivate(list1);
							list_msg_private.add(msgSystem);

						}

						// Reverses server order into mList: rows A, B, C are displayed as C, B, A.
						for (int i = list_msg_private.size(); i > 0; i--) {
							mList.add(list_msg_private.get(i - 1));
						}
						msgPrivateAdapter = new MsgPrivateAdapter(
								MsgPrivateActivity.this, mList);
						lv_msg_private.setAdapter(msgPrivateAdapter);

					} else {
						Toast.makeText(MsgPrivateActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
