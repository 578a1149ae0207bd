package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgInviteAdapter;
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

/**
 * Shows invite messages fetched from Port.Invite and lets static helpers answer an invite by
 * message id.
 */
public class MsgInviteActivity extends BaseActivity {

	private MsgInviteAdapter msgInviteAdapter;
	private ListView lv_msg_system;
	private List<MsgInvite> list_msg_system;
	private List<String> list2;
	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_system);
		list_msg_system = new ArrayList<MsgInvite>();
		list2=new ArrayList<String>();
		setHeaderShow();
		setTitle("邀请消息");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		showLoading();
		getSys();
		// The static agreeOrNot helpers show their toasts through this field, so it must hold a
		// live activity before any of their responses arrive.
		context=this;
	}
	
	private void setList() {
	}


	private void initView() {
		lv_msg_system = (ListView) findViewById(R.id.lv_msg_system);
		initListView();
	}

	private void initListView() {
		setList();
		lv_msg_system.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});

	}

	/**
	 * Posts only the session token. The response is parsed and applied on the callback, after
	 * onCreate has returned.
	 */
	private void getSys() {
		 AjaxParams params = new AjaxParams();
		 params.put("token", Applications.getInstance().getToken());
		 FinalHttp fh = new FinalHttp();
			fh.post(
					Port.Invite,
					params, new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							dismissLoading();
						}

						@SuppressLint("NewApi")
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							// Loading is dismissed before parsing, so a malformed body still
							// clears it. Failure clears it too.
							dismissLoading();
							try {
								JSONObject json = new JSONObject(t.toString());
								// A code of 0 means the list is present. Any other code shows the
								// server's msg and sets no adapter.
								if (json.getInt("code") == 0) {				
									 JSONObject obj=json.getJSONObject("list");
									 JSONArray array2=obj.getJSONArray("header");						
									 for (int i = 0; i < array2.length(); i++) {
										 // Each header entry is cast to String. A non-string entry
										 // throws ClassCastException, which the JSONException
										 // catch does not handle.
										 String cate2=(String) array2.get(i);
										 list2.add(cate2);
									 }								
									 JSONArray array=obj.getJSONArray("data");
									 for (int i = 0; i < array.length(); i++) {
										 // Each data row is itself a JSON array. Values go through
										 // toString, so numbers arrive as text. One MsgInvite is
										 // built per row, in server order.
										 JSONArray arr=(JSONArray) array.get(i);
										 List<String> list1=new ArrayList<String>();
										 for (int k = 0; k < arr.length(); k++) {
											String cate1=arr.get(k).toString();
											list1.add(cate1);
										}
										 MsgInvite msgSystem=new MsgInvite(list1);
										 list_msg_system.add(msgSystem);
									 }		
									 // This runs again here because the static field can change
									 // while the request is in flight.
									 context=MsgInviteActivity.this;
									 System.out.println("context==============="+context);
									 // The adapter is created only after every row is parsed, so
									 // the list is filled once with the complete data.
									 msgInviteAdapter = new MsgInviteAdapter(MsgInviteActivity.this, list_msg_system);
									lv_msg_system.setAdapter(msgInviteAdapter);
								}else{
									Toast.makeText(MsgInviteActivity.this, json.getString("msg"), 2000).show();
								}
							} catch (JSONException e) {
								// If parsing fails partway, rows already added stay in
								// list_msg_system but no adapter is set, so the list stays empty
								// on screen.
								e.printStackTrace();
							}
						}
					});
	}
	/**
	 * Maps type 1 to 6 onto the six invite endpoints below. Any other value sends no request and
	 * shows nothing.
	 */
	public static void agreeOrNot(String msg_id, String agreeOrNot, int type) {
		System.out.println("======="+type);
		switch(type){
		case 1:
			orgAgree(msg_id, agreeOrNot);
			break;
		case 2:
			orgInviteAgree(msg_id, agreeOrNot);
			break;
		case 3:
			actAgree(msg_id, agreeOrNot);
			break;
		case 4:
			actInviteAgreeUser(msg_id, agreeOrNot);
			break;
		case 5:
			actInviteAgreeOrg(msg_id, agreeOrNot);
			break;
		case 6:
			memberAgree(msg_id, agreeOrNot);
			break;
		}
		
	}
	/**
	 * 通过，拒绝申请加入组织
	 */
	private static void orgAgree(String msg_id,String agreerNot){
		// Sends msg_id, agree and token. The agree value is passed through unchanged from
		// agreeOrNot.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreerNot);
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.orgAgree,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {																				
								// Both branches show the server's msg, so success and refusal look
								// the same to the user apart from the text.
								Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();								
							}else{
								Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	/**
	 * 同意，拒绝组织发出加入活动的邀请
	 */
	private static void orgInviteAgree(String msg_id,String agreeOrNot){
		// Same request shape as the other helpers, differing only in the endpoint.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.orgInviteAgree,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {																				
								Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();								
							}else{
								Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	/**
	 * 组织发布活动后邀请，同意或拒绝参与活动
	 */
	private static void actAgree(String msg_id,String agreeOrNot){
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.actAgree,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {															
								// The same server msg is shown whatever the code.
								Toast.makeText(context, json.getString("msg"), 2000).show();														
							}else{
								Toast.makeText(context, json.getString("msg"), 2000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	/**
	 * 同意，拒绝某用户参与活动发起者的活动邀请
	 */
	private static void actInviteAgreeUser(String msg_id,String agreeOrNot){
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.actInviteAgreeUser,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {
								Toast.makeText(context, json.getString("msg"), 2000).show();
							}else{
								Toast.makeText(context, json.getString("msg"), 2000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	/**
	 * 某组织或个人对活动发起者发出的加入该活动的邀请，同意或者拒绝
	 */
	private static void actInviteAgreeOrg(String msg_id,String agreeOrNot){
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.actInviteAgreeOrg,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {															
								Toast.makeText(context, json.getString("msg"), 2000).show();							
							}else{
								Toast.makeText(context, json.getString("msg"), 2000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	/**
	 * 同意，拒绝加入组织
	 */
	private static void memberAgree(String msg_id,String agreeOrNot){
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(
				Port.memberAgree,
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t.toString());
							if (json.getInt("code") == 0) {															
								Toast.makeText(context, json.getString("msg"), 2000).show();							
							}else{
								Toast.makeText(context, json.getString("msg"), 2000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
}
