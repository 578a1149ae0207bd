/*
 * Runs an activity search on the server and shows the results in a list. onCreate starts the
 * request in search, and onCreateView inflates the layout and finds lv_active_list. The response
 * callback parses rows into ActiveContent objects and stores them in the shared
 * Applications.list_active4. It then attaches a new ActiveListAdapter over that shared list to
 * lv_active_list, which onCreateView sets.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyContentFragment extends Fragment {
	private Activity mContext;

	private ActiveListAdapter activeListAdapter;

	private ListView lv_active_list;

	private List<ActiveContent> list_active;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request starts here, before onCreateView; only its callback fills the list.
		search();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_active_content,
				container, false);
		// Created here, but the list that is shown is Applications.list_active4.
		list_active = new ArrayList<ActiveContent>();
		initView(contentLayout);
		return contentLayout;
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		lv_active_list = (ListView) view.findViewById(R.id.lv_active_list);
		initListView();
	}

	private void initListView() {
		setList();
	}

	private void setList() {
	}
	
	/*
	 * 活动分类搜索
	 */
	
	private void search() {
		AjaxParams params = new AjaxParams();
		// The words and category values are fixed at "1", so every call runs the same search.
		params.put("words", "1");
		params.put("category", "1");
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						// Cleared before parsing, so the shared list holds only this response's
						// rows, even when the response has no data.
						Applications.list_active4.clear();
						JSONArray array = obj.getJSONArray("data");
						// With an empty data array the list stays empty, but the adapter is still
						// set, so the view shows no rows.
						if(array.length()>0){
							JSONArray jsonArray = array.getJSONArray(0);
							// Rows come from data[0][1].list.data, the second element of the first
							// data entry; each row is an array whose values are converted to
							// strings.
							JSONObject jsonObject = jsonArray.getJSONObject(1);
							JSONObject listJsonObject = jsonObject.getJSONObject("list");
							JSONArray dataArray = listJsonObject.getJSONArray("data");
							for (int i = 0; i < dataArray.length(); i++) {
								JSONArray arr = (JSONArray) dataArray.get(i);
								List<String> list1 = new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									String cate1 = arr.get(k).toString();
									list1.add(cate1);
								}
								ActiveContent activeContent = new ActiveContent(list1);
								Applications.list_active4.add(activeContent);
							}
						}
						activeListAdapter = new ActiveListAdapter(getActivity(),Applications.list_active4);
						lv_active_list.setAdapter(activeListAdapter);
					} else {
						Toast.makeText(getActivity(), json.getString("msg"),
								2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		});
	}
}
