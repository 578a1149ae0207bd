/*
 * Lists users from the same school. onCreate wires the item clicks and calls getdata once; getdata
 * posts the token and, on code 0, turns each row of list.data into a SchoolPerson appended to
 * list. A tap opens the profile screen with that person's id and with "my" set to "my".
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MySchoolFriendAdapter;
import com.pelletia.maomeng.bean.SchoolPerson;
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

public class MyFriendSchoolMateActivity extends BaseActivity {

	private MySchoolFriendAdapter schoolPeopleAdapter;
	private ListView listview;
	private List<SchoolPerson> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend_school_mate);
		setHeaderShow();
		setTitle("同校的人");
		setLeftImgResource(R.drawable.icon_back);
		list = new ArrayList<SchoolPerson>();
		listview = (ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				Intent intent = new Intent();
				intent.setClass(MyFriendSchoolMateActivity.this,
						MyFriendSchoolMateInfoActivity.class);
				// The position indexes list directly because the adapter is built over the same
				// list.
				intent.putExtra("uid", list.get(position).id);
				intent.putExtra("my", "my");
				startActivity(intent);
			}
		});
		getdata();
	}

	private void getdata() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.muschoolpeople, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("muschoolpeople========================"
						+ t.toString());
				JSONObject json;
				try {
					json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						// Rows are appended without clearing the list, which fits the single call
						// from onCreate; each row's values are turned to strings in order for the
						// SchoolPerson constructor.
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							SchoolPerson sp = new SchoolPerson(list1);
							list.add(sp);
							// Runs after every appended row and rebuilds the adapter each time, so
							// after the last row the list shows every entry; an empty data array
							// leaves no adapter set.
							setadapter();
						}
					} else {

						// Any nonzero code shows the server's msg in a short toast.
						Toast.makeText(MyFriendSchoolMateActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setadapter() {
		schoolPeopleAdapter = new MySchoolFriendAdapter(this, list);
		listview.setAdapter(schoolPeopleAdapter);
	}
}
