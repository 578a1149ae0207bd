/*
 * Lists the user's friends from a server request and filters them locally by nickname as the
 * search text changes. getFriend fills list_my_friend and then shows either the whole list or,
 * when search text is present, the filtered searcherList built by getSearcherMember; each change
 * of view sets a new adapter. A tap opens the friend's profile, and a long press deletes the
 * friend on the server and then calls getFriend again. Click handling opens the nearby, schoolmate
 * and add-friend screens.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyFriendListAdapter;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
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
 * 我的好友
 */
public class MyFriendActivity extends BaseActivity {
	private LinearLayout linear_my_friend_nearby_people;
	private LinearLayout linear_my_friend_school_mate;
	private ListView lv_my_friend;
	private MyFriendListAdapter myFriendListAdapter;
	/**
	 * Full friend list from the last code-0 reply; it is only emptied just before being refilled.
	 */
	private List<MyFriend> list_my_friend;
	private CustomEditText searchMyFriend;
	/**
	 * Filter result, rebuilt on each search change and emptied when the search text becomes empty.
	 */
	private List<MyFriend> searcherList;
	private ProgressDialog myDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend);
		list_my_friend = new ArrayList<MyFriend>();
		searcherList = new ArrayList<MyFriend>();
		setHeaderShow();
		setTitle("我的好友");
		setLeftImgResource(R.drawable.icon_back);
		setRightImgResource(R.drawable.my_club_add);
		initView();
		// Shown before the first fetch and dismissed by either getFriend callback.
		myDialog = ProgressDialog.show(MyFriendActivity.this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
		getFriend();
	}

	private void initView() {
		linear_my_friend_school_mate = (LinearLayout) findViewById(R.id.linear_my_friend_school_mate);
		linear_my_friend_school_mate.setOnClickListener(this);
		linear_my_friend_nearby_people = (LinearLayout) findViewById(R.id.linear_my_friend_nearby_people);
		linear_my_friend_nearby_people.setOnClickListener(this);
		lv_my_friend = (ListView) findViewById(R.id.lv_my_friend);
		searchMyFriend=(CustomEditText) findViewById(R.id.searchMyFriend);
		searchMyFriend.addTextChangedListener(new TextWatcher() {  
			  
            @Override  
            public void onTextChanged(CharSequence cs, int start, int before,  
                    int count) {
            	// Any text filters the list; clearing the text brings the full list back with a
            	// new adapter.
            	if(cs.length()>0){
            		getSearcherMember(cs);
            	}else{
            		searcherList.clear();
            		myFriendListAdapter = new MyFriendListAdapter(MyFriendActivity.this,
            				list_my_friend);
            		lv_my_friend.setAdapter(myFriendListAdapter);
            	}
            }  
              
            @Override  
            public void beforeTextChanged(CharSequence cs, int start, int before,  
            int after) {  
            }  
              
            @Override  
            public void afterTextChanged(Editable arg0) {  
            }  
        });
		
		initListView();
	}
	

	/**
	 * Filters the full list in memory; no request is sent.
	 */
	private void getSearcherMember(CharSequence words) {
		searcherList.clear();
		for (int i = 0; i < list_my_friend.size(); i++) {
			// String.contains is a case-sensitive substring test, so "Mao" matches "Maomeng" but
			// not "maomeng".
			if (list_my_friend.get(i).nickname.contains(words)) {
				searcherList.add(list_my_friend.get(i));
			}
		}
		myFriendListAdapter = new MyFriendListAdapter(MyFriendActivity.this,
				searcherList);
		lv_my_friend.setAdapter(myFriendListAdapter);
		
	}

	private void initListView() {
		lv_my_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// while a search is shown, positions refer to the filtered list
				List<MyFriend> shown = searcherList.isEmpty() ? list_my_friend : searcherList;
				Intent intent = new Intent();
				intent.setClass(MyFriendActivity.this,
						MyFriendSchoolMateInfoActivity.class);
				intent.putExtra("uid", shown.get(position).uid);
				intent.putExtra("my", "my");
				startActivity(intent);
			}
		});
		lv_my_friend.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The delete request is sent at once, without a confirmation step, for the friend
				// in the list currently shown.
				deleteFriend((searcherList.isEmpty() ? list_my_friend : searcherList).get(position).uid);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linear_my_friend_nearby_people:
			startActivity(MyFriendNearbyPeopleActivity.class);
			break;
		case R.id.linear_my_friend_school_mate:
			startActivity(MyFriendSchoolMateActivity.class);
			break;
		case R.id.header_rightImg:
			startActivity(MyFriendAddActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * Posts only the token; the reply's rows become MyFriend entries.
	 */
	private void getFriend() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());

		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Friend, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("好友列表=======================" + t.toString());
				myDialog.dismiss();
				JSONObject json;
				try {
					json = new JSONObject(t.toString());
					int code = json.getInt("code");

					if (code == 0) {
						// Rows sit in list.data as string arrays, converted in order and passed to
						// the MyFriend constructor.
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						list_my_friend.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							// A row whose constructor throws is skipped, so the remaining friends
							// are still listed.
							try {
								MyFriend msgSystem = new MyFriend(list1);
								list_my_friend.add(msgSystem);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Applying the current search again keeps a filtered view filtered after a
						// reload, such as the one after a delete.
						if (searchMyFriend.getText().length() > 0) {
							getSearcherMember(searchMyFriend.getText());
						} else {
							myFriendListAdapter = new MyFriendListAdapter(
									MyFriendActivity.this, list_my_friend);
							lv_my_friend.setAdapter(myFriendListAdapter);
						}
					} else {
						// On a non-zero code the list is not cleared; the previous entries are
						// bound again and the server message is shown.
						myFriendListAdapter = new MyFriendListAdapter(
								MyFriendActivity.this, list_my_friend);
						lv_my_friend.setAdapter(myFriendListAdapter);
						Toast.makeText(MyFriendActivity.this,
								json.getString("msg"), 2000).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Posts token and the friend's uid to the delete endpoint.
	 */
	private void deleteFriend(String uid) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("uid", uid);

		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.friendDel, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				myDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myDialog.dismiss();
				JSONObject json;
				try {
					json = new JSONObject(t.toString());
					int code = json.getInt("code");

					if (code == 0) {
						// Reloading from the server, rather than removing the entry locally, makes
						// the list and any active filter match the server's state.
						getFriend();
						Toast.makeText(MyFriendActivity.this,
								json.getString("msg"), 2000).show();
					} else {

						Toast.makeText(MyFriendActivity.this,
								json.getString("msg"), 2000).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

}
