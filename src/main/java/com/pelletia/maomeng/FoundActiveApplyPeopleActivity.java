/*
 * Lists the people who signed up for the event whose act_id arrives in the intent, and opens a
 * person's profile on tap. onCreate shows a cancelable loading dialog and calls actMember once.
 * actMember posts the token and act_id with FinalHttp, and its callback closes the dialog. On code
 * 0 it turns each row of list.data into an AccessPerson and then sets the adapter. Row order in
 * pList matches list positions, so the click handler indexes pList directly.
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

import com.pelletia.maomeng.adapter.PersonAdapter;
import com.pelletia.maomeng.bean.AccessPerson;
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
 * 报名的人
 * 
 */
public class FoundActiveApplyPeopleActivity extends BaseActivity{
	private ListView listView;
    private PersonAdapter adapter;
    private ProgressDialog myDialog = null;
    private String act_id;
    /**
     * Filled only by the success callback; until then it is empty and no adapter is set.
     */
    private List<AccessPerson> pList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_active_apply_people);
		pList = new ArrayList<AccessPerson>();
		setHeaderShow();
		setTitle("报名的人");
		setLeftImgResource(R.drawable.icon_back);
		act_id = this.getIntent().getStringExtra("act_id");
		listView = (ListView) findViewById(R.id.gv_active_apply_people);
		myDialog = ProgressDialog.show(FoundActiveApplyPeopleActivity.this, "", "加载中...",true);
		// Cancelable, so the user can dismiss it before the request finishes.
		myDialog.setCancelable(true);
		actMember();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(FoundActiveApplyPeopleActivity.this, MyFriendSchoolMateInfoActivity.class);
				// "my" is sent as an empty string and uid comes from the tapped row.
				intent.putExtra("uid", pList.get(arg2).uid);
				intent.putExtra("my", "");
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取报名的人
	 */
	private void actMember() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("act_id", act_id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actMember,params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The dialog is closed on failure too; the list simply stays empty.
				myDialog.dismiss();
			}
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				myDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());
					// Any code other than 0 shows the server's msg text instead of a list.
					if(json.getInt("code")==0){
						JSONObject obj = json.getJSONObject("list");
						// 标头
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						// 内容
						JSONArray array = obj.getJSONArray("data");
						String cate= "";//内容
						for (int i = 0; i < array.length(); i++) {
							// 每行
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								// Every cell is converted with toString, so numbers and strings
								// both become text for AccessPerson.
								cate = arr.get(k).toString();
								list1.add(cate);
							}
							// 每列数据在list1
							AccessPerson accessPerson = new AccessPerson(list1);
							pList.add(accessPerson);
						}
						// Built only after all rows are parsed; a JSONException partway through
						// leaves no adapter set.
						adapter = new PersonAdapter(FoundActiveApplyPeopleActivity.this,pList);
						listView.setAdapter(adapter);
					}
					else {
						Toast.makeText(FoundActiveApplyPeopleActivity.this, json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	
}
}
