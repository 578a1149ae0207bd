/*
 * Lists the activity entries returned for the current session token. onCreateView inflates the
 * layout, wires item clicks, creates mList and sends the POST; the success callback rebuilds mList
 * from the reply's rows and binds a new MyActiveApplyAdapter to it. A click opens
 * FoundActiveDetailActivity with the tapped row's id as act_id, so mList must stay in step with
 * the adapter's rows.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.MyActiveApplyAdapter;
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

public class ActiveManageMyApplyFragment extends Fragment {
	private Activity mContext;
	private ListView mListView;
	private MyActiveApplyAdapter adapter;
	private List<ActiveContent> mList;


	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View contentLayout = inflater.inflate(R.layout.fragment_my_active_apply, container, false);
		initView(contentLayout);
		// Created before My() sends the request, so the callback and the click listener always
		// find a list; each new view starts a fresh request.
		mList = new ArrayList<ActiveContent>();
		My();
		return contentLayout;
	}


	private void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.lv_baoming);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				Intent intent = new Intent(getActivity(),
						FoundActiveDetailActivity.class);
				// position indexes mList directly, which matches the rows shown because the
				// adapter is built on this same list.
				intent.putExtra("act_id", mList.get(position).id);
				startActivity(intent);
			}
		});




	}

	private void My(){
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params==="+params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actMy, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failures are only passed to the superclass: the list stays as it was and nothing
				// is shown to the user.
				super.onFailure(t, errorNo, strMsg);

			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				System.out.println("frag==============="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if(code==0){


							JSONObject obj = json.getJSONObject("list");
							JSONArray array2 = obj.getJSONArray("header");
							for(int i =0;i<array2.length();i++){
								String s = (String) array2.get(i);
							}

						// Cleared in place rather than replaced, so the click listener and the new
						// adapter read the same list object.
						mList.clear();
						JSONArray array = obj.getJSONArray("data");
						for(int i=0; i< array.length();i++){
								JSONArray arr = (JSONArray) array.get(i);
								List<String> list1 = new ArrayList<String>();
								for(int k=0; k<arr.length();k++){
									// Each element is cast to String; a non-string element such as
									// a number throws, is printed and left out, so later values
									// move one index earlier in the list given to ActiveContent.
									try {
										String cate1 = (String) arr.get(k);
										list1.add(cate1);
									}catch (Exception E){
										E.printStackTrace();
									}
								}
								ActiveContent msgSystem = new ActiveContent(list1);
								mList.add(msgSystem);
							}


						// mContext is the activity stored in onAttach; a new adapter is built on
						// every successful reply.
						adapter = new MyActiveApplyAdapter(mContext, mList);

						mListView.setAdapter(adapter);
					}else if(getActivity() != null){
						// A nonzero code shows the server's msg only while the fragment is
						// attached; a missing msg or any other parse error is only printed.
						Toast.makeText(getActivity(), json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				}



		});

	}



}
