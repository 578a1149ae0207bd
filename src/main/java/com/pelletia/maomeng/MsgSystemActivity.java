package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgSystemAdapter;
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
 * 消息==系统消息
 */
public class MsgSystemActivity extends BaseActivity{

	private ListView lv_msg_system;
	private MsgSystemAdapter msgSystemAdapter;
	private View view;
	private LinearLayout xiaozhushou;
	private  List<MsgInvite> list_msg_system;
	private  List<String> list2;
	private  List<MsgInvite> mList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_system);
		mList = new ArrayList<MsgInvite>();
		list_msg_system = new ArrayList<MsgInvite>();
		list2 = new ArrayList<String>();
		setHeaderShow();
		setTitle("系统消息");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		showLoading();
		getSys();
	}

	private void setList(){
	}
	private void initView() {
		View.OnClickListener click = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MsgSystemActivity.this,MsgSystemHelpActivity.class);
				startActivity(intent);
			}
		};
		// The header is inflated without a parent and added before any adapter is set. The
		// ListView then puts it at position 0, ahead of the message rows.
		view = LayoutInflater.from(this).inflate(R.layout.found_my_message_head, null);
		xiaozhushou = (LinearLayout)view.findViewById(R.id.xiaozhushou);
		xiaozhushou.setOnClickListener(click);
		
		lv_msg_system = (ListView)findViewById(R.id.lv_msg_system);
		lv_msg_system.addHeaderView(view);
		initListView();
	}
	private void initListView() {
		setList();
		
		lv_msg_system.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
			}
		});
	}
	
	
	/**
	 * No message type is handled, so anything the adapter posts to this handler is ignored.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			
			}
		}
		
	};
	
	private void getInvite() { // 系统消息列表
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.Invite, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The loading indicator is dismissed on failure too; nothing else is shown to the
				// user.
				dismissLoading();
			}

			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				dismissLoading();
				MsgInvite msgSystem;
				System.out.println("系统消息列表========================="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					// A code of 0 means the list was returned; any other code shows the server's
					// "msg" text instead.
					if (json.getInt("code") == 0) {
						JSONObject obj = json.getJSONObject("list");
						
						// Header entries are cast directly to String, so each element must be a
						// JSON string. They are only appended and are never read in this class.
						JSONArray array2 = obj.getJSONArray("header");
						for(int i = 0;i<array2.length();i++){
							String cate2 = (String) array2.get(i);
							list2.add(cate2);
						}
						JSONArray array = obj.getJSONArray("data");
						for(int i = 0;i<array.length();i++){
							// Each "data" entry must itself be a JSON array. Its elements are
							// turned into text with toString, so a number 3 becomes "3", and each
							// row becomes one MsgInvite.
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for(int k = 0;k<arr.length();k++){
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							 msgSystem = new MsgInvite(list1);
							list_msg_system.add(msgSystem);
						}
						// 倒序放入显示列表
						int size = list_msg_system.size();
						// The rows are copied in reverse order. Server rows A, B, C are shown as
						// C, B, A. No list is cleared first, so every response adds its rows after
						// any rows already held.
						for(int i = size;i>0;i--){
							MsgInvite msgSystem2 = list_msg_system.get(i-1);
							mList.add(msgSystem2);
						}
						
						// The adapter gets mHandler so that it can post messages back to this
						// activity.
						msgSystemAdapter = new MsgSystemAdapter(MsgSystemActivity.this,mList, mHandler);
						lv_msg_system.setAdapter(msgSystemAdapter);
					} else {
						Toast.makeText(MsgSystemActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	
	private void getSys(){
		getInvite();
	}
	
	/**
	 * This method is static so it can be called without an activity instance. type selects the
	 * endpoint from 1 to 6; any other value sends nothing. agreeOrNot is passed unchanged as the
	 * "agree" parameter.
	 */
	public static void agreeOrNot(String msg_id,String agreeOrNot,int type){
		System.out.println("======="+type);
		switch(type){
		case 1:
			orgAgree(msg_id, agreeOrNot);
			break;
		case 2:
			
			orgInviteAgree(msg_id,agreeOrNot);
			break;
		case 3:	
			actAgree(msg_id, agreeOrNot);
			break;
		case 4:	
			actInviteAgreeUser(msg_id,agreeOrNot);
			break;
		case 5:
			actInviteAgreeOrg(msg_id,agreeOrNot);
			break;
		case 6:
			memberAgree(msg_id, agreeOrNot);
			break;
		}
	}
	/**
	 * On a network failure or a non-zero code, this shows the same fixed "already joined" text
	 * rather than the server message.
	 */
	private static void orgAgree(String msg_id,String agreerNot){ //申请加入哪个社团的审核接口
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreerNot);
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.orgAgree, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});	
	}
	/**
	 * A failure shows the fixed "already joined" text; otherwise the server's "msg" is shown for
	 * both zero and non-zero codes.
	 */
	private static void orgInviteAgree(String msg_id,String agreeOrNot){ //邀请加入社团接口
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.orgInviteAgree, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});	
	}
	
	/**
	 * A network failure shows nothing. Any parsed reply shows its "msg" whatever the code.
	 */
	private static void actAgree(String msg_id,String agreeOrNot){ // 申请加入哪个活动接口
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.actAgree, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});		
	}
	private static void actInviteAgreeUser(String msg_id,String agreeOrNot){ // 用户邀请用户参加我的活动接口
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.actInviteAgreeUser, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});	
	}
	
	private static void actInviteAgreeOrg(String msg_id,String agreeOrNot){ // 用户邀请社团参加我的活动接口
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.actInviteAgreeOrg, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});	
	}
	/**
	 * This is reached with type 6 and behaves like the other handlers: it is silent on failure and
	 * shows "msg" on any parsed reply.
	 */
	private static void memberAgree(String msg_id,String agreeOrNot){
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());

		final FinalHttp fh = new FinalHttp();
		fh.post(Port.memberAgree, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});	
	}
}
