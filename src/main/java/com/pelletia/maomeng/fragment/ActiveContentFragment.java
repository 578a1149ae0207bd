/*
 * Shows a list of activities fetched from the server in a ListView. onCreate shows a cancelable
 * progress dialog and starts the POST request; onCreateView inflates the layout and finds the
 * ListView. The success callback parses the reply into ActiveContent rows kept in the shared
 * Applications.list_active1 and binds a new ActiveListAdapter to that ListView. The dialog is
 * dismissed by either callback, and in onDestroy if still showing.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class ActiveContentFragment extends Fragment {
	private Activity mContext;
	private ListView lv_active_list;
	private ActiveListAdapter activeListAdapter;
	private ProgressDialog myDialog;

	public ActiveContentFragment() {
		super();
		myDialog = null;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// After super.onAttach, getActivity() already returns the attached activity, so mContext
		// holds the same object as the argument.
		mContext = getActivity();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		// The dialog belongs to the activity's window, so it is closed here in case the fragment
		// is destroyed while a request is still pending.
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shown before search() so it is on screen while the request runs; setCancelable lets the
		// back key close it without stopping the request.
		myDialog = ProgressDialog.show(getActivity(), "", "正在登录...", true);
		myDialog.setCancelable(true);
	
		// The request starts here, before onCreateView, and the success callback later writes to
		// lv_active_list, which onCreateView sets.
		search();
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_active_content, container, false);
	initView(contentLayout);
		return contentLayout;
	}




	private void initView(View view) {
		lv_active_list = (ListView) view.findViewById(R.id.lv_active_list);
		initListView();
	}




	private void initListView() {
		setList();
	}




	private void setList() {

	}
	private void search(){
		// Sends fixed words and category values plus the session token from Applications; the
		// reply is read as an object with code, msg and a list holding header and data.
		AjaxParams params = new AjaxParams();
		params.put("words", "1");
		params.put("category", "1");
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params==="+params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {


			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Dismissed on failure as well, so the dialog never stays up after a network
				// error; no message is shown to the user.
				myDialog.dismiss();

			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				myDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");

					if(code==0){

						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for(int i =0;i<array2.length();i++){
							String s = (String) array2.get(i);
						}

						// Cleared before refilling so repeated replies do not pile up rows; the
						// list is static state in Applications, so anyone else reading it sees the
						// replaced contents.
						Applications.list_active1.clear();
						JSONArray array = obj.getJSONArray("data");
						if(array.length()>0){

							// Only the first entry of data is used: data[0][1].list.data holds the
							// rows, and each row is a JSON array of values passed in order to
							// ActiveContent.
							JSONArray jsonArray =  array.getJSONArray(0);
							JSONObject jsonObject = jsonArray.getJSONObject(1);
							JSONObject  listJsonObject= jsonObject.getJSONObject("list");
							JSONArray dataArray = listJsonObject.getJSONArray("data");

							for(int i=0; i< dataArray.length();i++){
								JSONArray arr = (JSONArray) dataArray.get(i);
								List<String> list1 = new ArrayList<String>();

								for(int k=0; k<arr.length();k++){
									// toString() turns numbers and other values into text, so
									// every element is kept whatever its JSON type.
									String cate1 = arr.get(k).toString();
									list1.add(cate1);
								}
								ActiveContent activeContent = new ActiveContent(list1);
								Applications.list_active1.add(activeContent);

							}
						}

						// The reply can arrive after the fragment is detached; getActivity() is
						// then null, and the rows stay in the shared list but are not bound.
						if (ActiveContentFragment.this.getActivity() == null) {
							return;
						}
						activeListAdapter = new ActiveListAdapter(ActiveContentFragment.this.getActivity(), Applications.list_active1);
						lv_active_list.setAdapter(activeListAdapter);

					}else if (getActivity() != null){
						// A nonzero code shows the server's msg text; any JSONException above,
						// including a missing msg, is only printed.
						Toast.makeText(getActivity(), json.getString("msg"), 2000).show();
					}
				}catch (JSONException e){
					e.printStackTrace();
				}

			}

		});
	}


}
