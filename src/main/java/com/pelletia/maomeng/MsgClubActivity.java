/*
 * Shows the club message list. On creation it opens a cancelable progress dialog and posts the
 * stored token to Port.Org. The success callback turns each row of list.data into a MsgClub,
 * copies the rows into mList in reverse order and binds mList to the ListView. Tapping a row opens
 * ClubDetailActivity with that row's org_id. The click listener and the response callback share
 * mList, so a tapped position maps to an mList index only once the adapter built from mList is
 * set.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgClubAdapter;
import com.pelletia.maomeng.bean.MsgClub;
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
 * 信息中心——社团消息界面
 */
public class MsgClubActivity extends BaseActivity {
	
	private ListView lv_msg_club;
	/**
	 * Rows in the order the server sent them, before they are copied in reverse into mList.
	 */
	private List<MsgClub> list_msg_club;
	/**
	 * Reversed rows that back the adapter; the click listener indexes into this list by row
	 * position.
	 */
	private List<MsgClub> mList;
	private MsgClubAdapter msgClubAdapter;
	private ProgressDialog myDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_club);
		setHeaderShow();
		setTitle("社团消息");
		setLeftImgResource(R.drawable.icon_back);
		
		list_msg_club=new ArrayList<MsgClub>();
		mList=new ArrayList<MsgClub>();
		
		initView();
		// The dialog is created before getOrg is called, so both request callbacks can dismiss it.
		myDialog = ProgressDialog.show(this, "", "加载中...", true);
		myDialog.setCancelable(true);// 点击返回键或者黑色区域时候进度条消失false不消失true消失
		getOrg();
	}
	
	/**
	 * 初始化布局
	 */
	private void initView() {
		lv_msg_club = (ListView) findViewById(R.id.lv_msg_club);
		initListView();
	}
	
	/**
	 * 初始化listview
	 */
	private void initListView() {
		
		
		lv_msg_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(MsgClubActivity.this, ClubDetailActivity.class);
				// arg2 is the tapped row position, which equals an mList index because the adapter
				// was built from mList.
				intent.putExtra("org_id", mList.get(arg2).getOrg_id());
				startActivity(intent);
			}
		});

	}
	
	/**
	 * 社团消息
	 */
	private void getOrg(){
		AjaxParams params=new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params==="+params.toString());
		System.out.println("Port.Org==========="+Port.Org);
		FinalHttp fh=new FinalHttp();
		fh.post(Port.Org, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("社团消息==========="+t.toString());
				myDialog.dismiss();
				try {
					// The reply is read as an object with code, msg and list, where list holds
					// header and data arrays; on a JSONException the trace is printed and the list
					// stays unset.
					JSONObject json=new JSONObject(t.toString());
					int code=json.getInt("code");
					if (code==0) {
						int coded=json.getInt("code");
						if (coded==0) {
							JSONObject obj=json.getJSONObject("list");
							JSONArray array2=obj.getJSONArray("header");
							for (int i=0;i<array2.length();i++){
								String s=(String) array2.get(i);
							}
							JSONArray array=obj.getJSONArray("data");

							for (int i=0;i<array.length();i++){
								// Each data element is itself an array of column values,
								// stringified in order; MsgClub builds its fields from that
								// positional list.
								JSONArray arr=(JSONArray) array.get(i);
								List<String> list1=new ArrayList<String>();
								for(int k=0;k<arr.length();k++){
									String cate1=arr.get(k).toString();
									list1.add(cate1);
								}
								MsgClub msgSystem=new MsgClub(list1);
								list_msg_club.add(msgSystem);
							}
							// 倒序，最新的在上面
							for(int i=list_msg_club.size();i>0;i--){
								// Walks from the last index down, so rows [a,b,c] become mList
								// [c,b,a].
								mList.add(list_msg_club.get(i-1));
							}
							msgClubAdapter=new MsgClubAdapter(MsgClubActivity.this, mList);
							lv_msg_club.setAdapter(msgClubAdapter);
						}else{
							Toast.makeText(MsgClubActivity.this,json.getString("msg"), 2000).show();
						}

					}else{
						// A non-zero code shows the server's msg text instead of a list.
						Toast.makeText(MsgClubActivity.this,json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
