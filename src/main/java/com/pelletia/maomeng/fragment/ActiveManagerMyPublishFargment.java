/*
 * Loads the activities the signed-in user has published and lists them in a ListView. onCreateView
 * makes an empty mList, starts an asynchronous FinalHttp POST of the session token to
 * Port.actMyadd, and then looks up the ListView. The success callback parses the response's
 * "list.data" rows into ActiveContent items and attaches a new MyActivePublishAdapter. The
 * callback uses mListView, which initView assigns within that same onCreateView call.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.MyActivePublishAdapter;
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

public class ActiveManagerMyPublishFargment extends Fragment {

	private ListView mListView;
	private MyActivePublishAdapter adapter;
	/**
	 * Rows parsed from the latest successful response; the adapter is built on this list.
	 */
	private List<ActiveContent> mList;
	/**
	 * Context passed to the adapter; onAttach assigns it from getActivity().
	 */
	private Activity mContext;
	private ProgressDialog myDialog=null;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View contentLayout = inflater.inflate(
				R.layout.fragment_my_active_publish, container, false);
		Log.d("TAG","FragmentMessage------onCreateView");
		// A new list is made on every view creation, so a recreated view never shows rows from an
		// earlier one.
		mList = new ArrayList<ActiveContent>();
		actMyadd();
		initView(contentLayout);
		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.lv_fabu);
		
		
	}

	private void actMyadd()  {
		AjaxParams params=new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh=new FinalHttp();
		fh.post(Port.actMyadd, params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("我的活动管理---我发布===="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					// Only code 0 fills the list; any other code leaves the list and adapter as
					// they were.
					if(json.getInt("code")== 0){
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 =obj.getJSONArray("header");
						for (int i=0;i<(array2.length());i++){
							String s = (String) array2.get(i);
						}
						mList.clear();
						JSONArray array =obj.getJSONArray("data");
						mList.clear();
						// Each element of "data" is itself a JSON array: one row whose elements
						// are cells.
						for (int i=0;i<(array.length());i++){//行
							JSONArray arr=(JSONArray) array.get(i);
							List<String> rowList = new ArrayList<String>();
							for(int k=0;k<arr.length();k++){//列
								// A cell that is not a JSON string throws ClassCastException here
								// and is skipped, so the row gets shorter; for example, ["a", 5,
								// "b"] becomes ["a", "b"].
								try{
									String cell=(String) arr.get(k);
									rowList.add(cell);
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							// Each row is wrapped with both boolean flags false.
							ActiveContent msgSystem=new ActiveContent(rowList,false,false);
							mList.add(msgSystem);
						}
						// Each successful response creates a fresh adapter rather than updating
						// the old one.
						adapter = new MyActivePublishAdapter(mContext, mList);
						mListView.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
