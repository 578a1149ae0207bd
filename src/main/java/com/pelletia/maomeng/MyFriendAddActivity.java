/*
 * Searches for friends by typed text and lists the matches, and offers QQ, WeChat and contacts
 * entry points for finding people. The search field's keyboard action shows a progress dialog and
 * calls search. search posts the user token and the trimmed text to Port.searchFriend and rebuilds
 * the list adapter from the JSON reply. mSearchList is shared between that reply handler and the
 * row click listener, which opens MyFriendSchoolMateInfoActivity with the chosen entry's id.
 * onClick routes clicks by view id to search, ShareSDK sharing or ContractActivity.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.MyFriendSearchAdapter;
import com.pelletia.maomeng.bean.FriendInfo;
import com.pelletia.maomeng.bean.MyFriendEntity;
import com.pelletia.maomeng.contract.ContractActivity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 添加好友
public class MyFriendAddActivity extends BaseActivity {
	private ListView friendList;
	private ClearEditText mobile;
	private LinearLayout qq, wechat;
	/**
	 * Replaced, not mutated, on each code 0 or 32 reply, and always the same list the current
	 * adapter was built from, so row positions index into it directly.
	 */
	private List<MyFriendEntity> mSearchList; 
	private MyFriendSearchAdapter myFriendSearchAdapter;
	private FriendInfo friendInfo = null;
	private LinearLayout contract;
	private FinalBitmap fb;
	private LinearLayout show;
	/**
	 * Created anew for each keyboard-triggered search; it stays null if only the onClick search
	 * path has run, which is why the callbacks test it before dismissing.
	 */
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend_add);
		// Must run before the ShareSDK.getPlatform lookups in onClick.
		ShareSDK.initSDK(this);
		fb = FinalBitmap.create(this);
		this.setHeaderShow();
		this.setTitle("添加好友");
		this.setLeftImgResource(R.drawable.icon_back);
		// Runs after setContentView because init looks up views that exist only once the layout is
		// inflated.
		init();		
		
	}
	
	private void init(){
		friendList=(ListView)findViewById(R.id.search_list);
		mobile=(ClearEditText)findViewById(R.id.mobile);
		qq=(LinearLayout)findViewById(R.id.qq);
		wechat=(LinearLayout)findViewById(R.id.wechat);
		contract=(LinearLayout)findViewById(R.id.contract);
		// Routes contact-row clicks to this activity's onClick, which handles them in the contract
		// case.
		contract.setOnClickListener(this);
		
		friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				Intent intent = new Intent();
				// Position i matches an index in mSearchList because the adapter was built from
				// that same list in search.
				String uid=mSearchList.get(i).getId();
				intent.setClass(MyFriendAddActivity.this, MyFriendSchoolMateInfoActivity.class);
				intent.putExtra("uid", uid);
				intent.putExtra("my", "");
				startActivity(intent);
			}
		});
		
		mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the keyboard's search action or a hardware Enter key-down; event
				// can be null for keyboard actions, hence the null test. Returning true consumes
				// the event, and false leaves other actions to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					// The trimmed-text test rejects blank input, so "   " shows the prompt toast
					// instead of sending a request.
					if(mobile.getText().toString()!=null&&!"".equals(mobile.getText().toString().trim())){
						progressDialog=new ProgressDialog(MyFriendAddActivity.this);  
				        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
				        progressDialog.setMessage("搜索中，请稍等...");  
				        // Not cancelable, so the dialog stays up until search's onSuccess or
				        // onFailure dismisses it.
				        progressDialog.setCancelable(false);  
				        Window window = progressDialog.getWindow();  
				        WindowManager.LayoutParams lp = window.getAttributes();  
				        // alpha makes the dialog window partly transparent, while dimAmount
				        // darkens the screen behind it.
				        lp.alpha = 0.7f;//透明度  
				        lp.dimAmount=0.8f;  
				        window.setAttributes(lp);  
						progressDialog.show();
						search(mobile.getText().toString().trim());
					}
					else{
						Toast.makeText(MyFriendAddActivity.this, "请输入搜索内容", 2000).show();
					}
					return true;
				}
				return false;
			}
		 
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Unlike the keyboard path, this path sends the search without showing a progress dialog.
		case R.id.search:
			if(!mobile.getText().toString().trim().equals("")){
				search(mobile.getText().toString().trim());
			}else{
				Toast.makeText(this, "请输入搜索内容", 2000).show();
			}
			break;
		case R.id.qq:			
			// Shares a params object whose text is empty to QQ; the listener only toasts which
			// outcome ShareSDK reported.
			Platform.ShareParams sp=new Platform.ShareParams();
			sp.setText("");
			Platform qq= ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					 Toast.makeText(MyFriendAddActivity.this, "error", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					 Toast.makeText(MyFriendAddActivity.this, "onComplete", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onCancel(Platform arg0, int arg1) {
					Toast.makeText(MyFriendAddActivity.this, "onCancel", Toast.LENGTH_SHORT).show();
				}
			});
			qq.share(sp);
			break;
		case R.id.wechat:
			 // Same flow as the QQ case, sent to the WeChat platform.
			 Platform.ShareParams sp2=new Platform.ShareParams();
			sp2.setText("");
			Platform wechat= ShareSDK.getPlatform(Wechat.NAME);	
			wechat.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					  Toast.makeText(MyFriendAddActivity.this, "error",  2000).show();
				}
				
				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					  Toast.makeText(MyFriendAddActivity.this, "onComplete", 2000).show();
				}
				
				@Override
				public void onCancel(Platform arg0, int arg1) {
					  Toast.makeText(MyFriendAddActivity.this, "onCancel", 2000).show();
				}
			});
			wechat.share(sp2);
			break;
			
			case R.id.contract:
				Intent contract=new Intent(MyFriendAddActivity.this,ContractActivity.class);
				startActivity(contract);
				break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the token and the text as form fields "token" and "params" through FinalHttp's
	 * asynchronous post; results arrive only through the callback below.
	 */
	private void search(final String searchParams){
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("params", searchParams);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.searchFriend, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", "strMsg===>" + strMsg);
				Log.e("", "strMsg===>" + strMsg);
				// progressDialog is null when the search came from onClick and no keyboard search
				// has run yet.
				if(progressDialog!=null){
					progressDialog.dismiss(); 
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Dismissed before parsing so the dialog closes even when the reply is not valid
				// JSON.
				if(progressDialog!=null){
					progressDialog.dismiss(); 
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.e("", "json===>" + json.toString());
					int code = json.getInt("code");
					// Code 0 carries the matches in "data"; the list is re-bound to them, and shown
					// when at least one match came back.
					if (code == 0) {
						JSONArray array=json.getJSONArray("data");
						mSearchList = new Gson().fromJson(array.toString(), new TypeToken<List<MyFriendEntity>>(){}.getType());
						// Both branches rebind the adapter; only a non-empty result also forces
						// the list visible, so an empty result leaves visibility as it was.
						if(mSearchList.size()>0){
							friendList.setVisibility(View.VISIBLE);
							myFriendSearchAdapter=new MyFriendSearchAdapter(MyFriendAddActivity.this,mSearchList);
							friendList.setAdapter(myFriendSearchAdapter);
						}else{
							myFriendSearchAdapter=new MyFriendSearchAdapter(MyFriendAddActivity.this,mSearchList);
							friendList.setAdapter(myFriendSearchAdapter);
						}
					} 
					else if(code==32){
						mSearchList=new ArrayList<MyFriendEntity>();
						myFriendSearchAdapter=new MyFriendSearchAdapter(MyFriendAddActivity.this,mSearchList);
						friendList.setAdapter(myFriendSearchAdapter);
						Toast.makeText(MyFriendAddActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(MyFriendAddActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
