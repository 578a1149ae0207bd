/*
 * Shows the signed-in user's friends grouped under letter headers, plus a keyword search that
 * fills a separate result list. onCreate shows a loading dialog and calls getFriend, which posts
 * the token to Port.Friend and turns each returned row into a MyFriend. It then sorts those
 * friends by the first letter of the converted first nickname character and builds mFriendList by
 * mixing header rows and friend rows for MyFriendAdapter. The search field's action either reloads
 * the friend list (empty query) or calls search, which fills mSearchList through Gson; both
 * request callbacks dismiss whichever progress dialogs exist.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.avoscloud.chat.ui.view.xlist.XListView;
import com.avoscloud.chat.util.CharacterParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.MyFriendAdapter;
import com.pelletia.maomeng.adapter.MyFriendSearchAdapter;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.bean.MyFriendEntity;
import com.pelletia.maomeng.contract.ContractActivity;
import com.pelletia.maomeng.net.Port;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendActivityNew extends FragmentActivity{

	private RelativeLayout linear_invate_contact;
	private XListView lv_invite_friend;
	private XListView lv_invite_club;
	private LinearLayout linear_my_friend_school_mate;
	private LinearLayout linear_my_friend_phone_mate;
	/**
	 * Parsed friends in server order, later sorted in place; created in onCreate before getFriend
	 * runs because onSuccess appends to it.
	 */
	private List<MyFriend> list_invate_friend;
	/**
	 * Rows shown by lv_invite_friend: header rows and friend rows mixed, rebuilt from
	 * list_invate_friend on each successful getFriend.
	 */
	private List<UserObject> mFriendList = new ArrayList<UserObject>();
	private MyFriendAdapter inviteFriendListAdapter;
	private ClearEditText search;
	private MyFriendSearchAdapter myFriendSearchAdapter;
	private List<MyFriendEntity> mSearchList;
	private ListView listview_search;
	private ImageView iv_back;
	private ImageView iv_add_friend;

	/**
	 * Created on each search action, so it stays null until the first one; both request callbacks
	 * check for null before dismissing it.
	 */
	private ProgressDialog progressDialog;
	private int page2=1;
	/**
	 * Shown once in onCreate and dismissed in either getFriend callback; later reloads call
	 * dismiss on it again.
	 */
	private ProgressDialog myDialog=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend_new);
		initView();
		// Must exist before getFriend's callback fires, since onSuccess clears and appends to it
		// without creating it.
		list_invate_friend = new ArrayList<MyFriend>();
		myDialog= ProgressDialog.show(MyFriendActivityNew.this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
		getFriend();
	}
	
	private void initView() {
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		iv_add_friend = (ImageView) this.findViewById(R.id.iv_add_friend);
		search = (ClearEditText) this.findViewById(R.id.search);
		linear_my_friend_school_mate = (LinearLayout) this.findViewById(R.id.linear_my_friend_school_mate);
		linear_my_friend_phone_mate = (LinearLayout) this.findViewById(R.id.linear_my_friend_phone_mate);
		linear_invate_contact = (RelativeLayout) this.findViewById(R.id.linear_invate_contact);
		lv_invite_friend = (XListView) this.findViewById(R.id.lv_invite_friend);
		// Both pull gestures are turned off, so the list changes only when getFriend's callback
		// replaces the adapter.
		lv_invite_friend.setPullLoadEnable(false);
		lv_invite_friend.setPullRefreshEnable(false);
		listview_search= (ListView) this.findViewById(R.id.listview_search);
		listview_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent();
				intent.setClass(MyFriendActivityNew.this, MyFriendSchoolMateInfoActivity.class);
				// Search results are indexed by position as is, unlike the friend list handler,
				// which shifts the position by one.
				intent.putExtra("uid",mSearchList.get(position).getId());
				intent.putExtra("my","my");
				MyFriendActivityNew.this.startActivity(intent);
			}
		});
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Fires on the keyboard's search action or on a hardware Enter key-down; returning
				// true consumes the event so the field does not handle it further.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					// A fresh non-cancelable dialog per search; only the getFriend or search
					// callbacks dismiss it.
					progressDialog = new ProgressDialog(MyFriendActivityNew.this);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("搜索中，请稍等...");
					progressDialog.setCancelable(false);
					Window window = progressDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.alpha = 0.7f; // 透明度
					lp.dimAmount = 0.8f; // 黑暗度
					window.setAttributes(lp);
					progressDialog.show();
					// A blank or whitespace-only query hides the result list and reloads the full
					// friend list instead of searching.
					if("".equals(search.getText().toString().trim())){
						listview_search.setVisibility(View.GONE);
						getFriend();
					}else{
						search(search.getText().toString().trim());
					}
					return true;
				}
				return false;
			}
		});
		lv_invite_friend.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long l) {
				// The position is moved down by one before indexing mFriendList; header rows carry
				// a null myFriend and are ignored, so only friend rows open the profile.
				if(mFriendList.get(position-1)!=null&&mFriendList.get(position-1).myFriend!=null){
					Intent intent=new Intent();
					intent.setClass(MyFriendActivityNew.this,MyFriendSchoolMateInfoActivity.class);
					intent.putExtra("uid", mFriendList.get(position-1).myFriend.uid);
					intent.putExtra("my","my");
					startActivity(intent);
				}
			}
		});
		iv_back.setOnClickListener(onClickListener);
		iv_add_friend.setOnClickListener(onClickListener);
		linear_my_friend_school_mate.setOnClickListener(onClickListener);
		linear_my_friend_phone_mate.setOnClickListener(onClickListener);
	}

	/**
	 * One listener shared by four views, dispatching on the clicked view's id.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.iv_back:
					MyFriendActivityNew.this.finish();
					break;
				case R.id.iv_add_friend:
					Intent intent=new Intent(MyFriendActivityNew.this,MyFriendAddActivity.class);
					startActivity(intent);
					break;
				case R.id.linear_my_friend_school_mate:
					Intent intent1 = new Intent(MyFriendActivityNew.this,MyFriendSchoolMateActivity.class);
					startActivity(intent1);
					break;
				case R.id.linear_my_friend_phone_mate:
					Intent contract = new Intent(MyFriendActivityNew.this, ContractActivity.class);
					startActivity(contract);
					break;
			}
		}
	};

	private void getFriend() {
		AjaxParams params = new AjaxParams();
		// The token is sent only when Applications.user is set; otherwise the request goes out
		// with no parameters.
		if (Applications.user != null) {
			params.put("token", Applications.getInstance().getToken());
		}
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Friend, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				myDialog.dismiss();
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				// Both lists are emptied before parsing so a reload after an empty search does not
				// duplicate rows.
				if(mFriendList!=null){
					mFriendList.clear();
				}
				if(list_invate_friend!=null){
					list_invate_friend.clear();
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.i("spq", t.toString());
					int code = json.getInt("code");
					if (code==0) {
						linear_invate_contact.setVisibility(View.VISIBLE);
						// The expected response is code, then list.header and list.data, where
						// data is an array of string arrays; each inner array becomes one MyFriend
						// through its list constructor.
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String m = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list = new ArrayList<String>();
							for (int j = 0; j < arr.length(); j++) {
								String cate1 = arr.get(j).toString();
								list.add(cate1);
							}
							MyFriend msgSystem = new MyFriend(list);
							list_invate_friend.add(msgSystem);
						}
						
						// Selection-style sort on the first letter of CharacterParser's conversion
						// of each nickname's first character: for each i, any later item with a
						// smaller letter is swapped into i. Example letters w, a, c: i=0 swaps
						// with a giving a, w, c; i=1 swaps w and c giving a, c, w. Equal letters
						// are never swapped, but swaps can move them past each other.
						for(int i=0;i<list_invate_friend.size();i++)
						 { 
							 for(int j=i;j<list_invate_friend.size();j++)
							 { 
								 String labeli=CharacterParser.getInstance().convert(list_invate_friend.get(i).nickname.charAt(0)+"").charAt(0)+"";
								 String labelj=CharacterParser.getInstance().convert(list_invate_friend.get(j).nickname.charAt(0)+"").charAt(0)+"";
								 if(labeli.compareTo(labelj)>0)
								 { 
									 MyFriend temp=list_invate_friend.get(i); 
									 list_invate_friend.set(i, list_invate_friend.get(j)); 
									 list_invate_friend.set(j,temp); 
									 } 
								 } 
							
						 }
						
						
						 // Starts empty so the first friend always opens a group; letters a, a, c
						 // produce rows [header a, friend, friend, header c, friend].
						 String label = ""; 
						 
						 for(MyFriend m:list_invate_friend){
							 String name=m.nickname;
							 String tempLabel = "" + CharacterParser.getInstance().convert(name.charAt(0) + "").charAt(0); 
							 if (label.equals(tempLabel)) { 
								 mFriendList.add(new UserObject("", m,1)); 
							 } else { 
								 label = tempLabel; 
								 mFriendList.add(new UserObject(label, null, 0)); 
								 
								 mFriendList.add(new UserObject("", m,1)); 
								 } 
							 }

						// A new adapter is set on every load rather than notifying the old one.
						inviteFriendListAdapter = new MyFriendAdapter(
								MyFriendActivityNew.this, mFriendList);
						lv_invite_friend.setAdapter(inviteFriendListAdapter);
					} else {
						// On a non-zero code the adapter gets the just-cleared list, so the view
						// shows no friends before the server message is shown.
						inviteFriendListAdapter = new MyFriendAdapter(
								MyFriendActivityNew.this, mFriendList);
						lv_invite_friend.setAdapter(inviteFriendListAdapter);
						Toast.makeText(MyFriendActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/**
	 * Sends the token, the trimmed query and friend=1 to Port.searchFriend; the response replaces
	 * mSearchList, which the result click handler reads.
	 */
	private void search(String searchParams) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("params", searchParams);
		params.put("friend", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.searchFriend, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", "strMsg===>"+strMsg);
				Log.e("", "strMsg===>"+strMsg);
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.e("", "json===>"+json.toString());
					int code = json.getInt("code");
					if (code==0) {
						JSONArray array = json.getJSONArray("data");
						Type type = new TypeToken<List<MyFriendEntity>>(){}.getType();
						Gson gson = new Gson();
						mSearchList = gson.fromJson(array.toString(), type);
						// The result list is only made visible here; an empty result leaves its
						// visibility as it was.
						if(mSearchList.size()>0){
							listview_search.setVisibility(View.VISIBLE);
						}
						myFriendSearchAdapter = new MyFriendSearchAdapter(
								MyFriendActivityNew.this, mSearchList);
						listview_search.setAdapter(myFriendSearchAdapter);
					} else if(code == 32){
						linear_invate_contact.setVisibility(View.INVISIBLE);
						mSearchList = new ArrayList<MyFriendEntity>();
						myFriendSearchAdapter = new MyFriendSearchAdapter(
								MyFriendActivityNew.this, mSearchList);
						listview_search.setAdapter(myFriendSearchAdapter);
					}else {
						Toast.makeText(MyFriendActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * One row of the friend list: type 0 is a letter header with a null myFriend, type 1 is a
	 * friend row with an empty label.
	 */
	public class UserObject{
		public String label;
		public MyFriend myFriend;
		public int type;
		public UserObject(String label,MyFriend myFriend,int type){
			this.label=label;
			this.myFriend=myFriend;
			this.type=type;
		}
		public UserObject(){
			
		}
	}
}
