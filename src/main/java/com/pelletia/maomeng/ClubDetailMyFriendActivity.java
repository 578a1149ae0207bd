/*
 * Shows the signed-in user's friends so some can be picked and invited to the club whose org_id
 * arrives in the launching intent. Loading is a chain: onCreate opens a progress dialog and calls
 * getMember, whose code-0 reply fills the member list and then calls getFriend. getFriend closes
 * the dialog, builds the friend list and a matching flag array, and binds the adapter. Row taps
 * flip flags, and the invite button joins the flagged uids and posts them with org_id.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.InviteFriendListAdapter;
import com.pelletia.maomeng.bean.ClubMember;
import com.pelletia.maomeng.bean.MyFriend;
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
 * 俱乐部中邀请我的好友
 */
public class ClubDetailMyFriendActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private LinearLayout back;
	private Button decide_to_invite;
	private ProgressDialog myDialog = null;
	private List<MyFriend> friends_list;
	private List<MyFriend> friends_list2;

	private ListView lv_club_detail_myfriend;
	private InviteFriendListAdapter inviteFriendListAdapter;

	/**
	 * One flag per friend, indexed like friends_list and the list rows; it stays null until
	 * getFriend succeeds.
	 */
	private boolean[] addForInvited;
	private String org_id;
	/**
	 * Filled by getMember from each row of the member reply's list.data.
	 */
	private List<ClubMember> list_club_member;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_detail_myfriend);
		setHeaderShow();
		setTitle("我的好友");
		setLeftImgResource(R.drawable.icon_back);
		list_club_member = new ArrayList<ClubMember>();
		initView();
		// Sent with both the member request and the invite request.
		org_id = getIntent().getStringExtra("org_id");
		friends_list = new ArrayList<MyFriend>();
		friends_list2 = new ArrayList<MyFriend>();
		// Indeterminate and cancelable; only getFriend's callbacks dismiss it.
		myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
		
		getMember(org_id);
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				System.out.println("点击事件·········");
			}
		});
		decide_to_invite = (Button) findViewById(R.id.btn_decide_to_invite);
		// The activity's onClick handles this button by checking the view id.
		decide_to_invite.setOnClickListener(this);

		initListView();
	}

	private void initListView() {
		lv_club_detail_myfriend = (ListView) findViewById(R.id.lv_club_detail_myfriend);
		// 设置点击事件
		lv_club_detail_myfriend.setOnItemClickListener(this);
	}

	// 为listview中的item设置点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The icon is looked up inside the tapped row's view, so only that row's image changes.
		ImageView img_invite = (ImageView) view.findViewById(R.id.img_invite);
		// The position is used directly as the index, which matches friends_list because the rows
		// come from that list in order.
		addForInvited[position] = !addForInvited[position];
		if (addForInvited[position]) {
			img_invite.setBackgroundResource(R.drawable.invite_blue);
		} else {
			img_invite.setBackgroundResource(R.drawable.invite_white);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_decide_to_invite == v.getId()) {
			// inviteIds is called again inside invite; with an unchanged selection it returns the
			// same string. Before friends load, addForInvited is null, so inviteIds catches the
			// exception and returns null, and this shows the no-selection toast.
			if (inviteIds() != null) {
				invite();
			}
			else {
				Toast.makeText(this, "当前没有选择的好友", 2000).show();
			}
		}
		else if (R.id.back == v.getId()){
			finish();
		}

	}

	// 创建立即邀请方法

	private void invite() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);
		// A comma-joined uid string, for example "a,c" when rows 0 and 2 are flagged.
		params.put("uids", inviteIds());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.InviteMembers, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("邀请好友===========" + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					
					// The page closes and success is shown when msg is "OK" or code is "0";
					// otherwise the server's msg is shown.
					if ("OK".equals(json.optString("msg")) || "0".equals(json.optString("code"))) {
						Toast.makeText(ClubDetailMyFriendActivity.this, "邀请成功", 2000)
								.show();
						finish();
					} else {
						Toast.makeText(ClubDetailMyFriendActivity.this,
								json.optString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	// 拼接邀请的id
	private String inviteIds() {
		// Left null until the first flagged row, so the comma is written only between ids and the
		// method returns null when nothing is flagged.
		StringBuilder result = null;
		try {
			for (int i = 0; i < addForInvited.length; i++) {
				if (addForInvited[i]) {
					if (result != null) {
						result.append(",").append(friends_list.get(i).uid);
					} else {
						result = new StringBuilder(friends_list.get(i).uid);
					}
				}
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}

		return result != null ? result.toString() : null;
	}

	private String getId(int number) {
		// Decimal text of the number, for example 7 gives "7".
		String id = String.valueOf(number);
		return id;
	}

	// 好友接口
	private void getFriend() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Friend, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Closes the dialog opened in onCreate, so loading does not stay on screen after
				// the request fails.
				myDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				myDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());

					// getInt throws JSONException when "code" is absent or not numeric; the catch
					// below only prints it.
					int code = json.getInt("code");

					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							// Each data row is an array of values. Every value becomes a string,
							// and MyFriend is built from that string list in column order.
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list.add(cate1);
							}
							MyFriend msgSystem = new MyFriend(list);
							friends_list.add(msgSystem);
							
						}
						// Sized after all rows are added so each friend has one flag, all starting
						// unselected.
						addForInvited = new boolean[friends_list.size()];
						for (int i = 0; i < addForInvited.length; i++) {
							addForInvited[i] = false;
						}

						// The adapter gets the same list the flags index, which keeps row
						// positions and flags aligned.
						inviteFriendListAdapter = new InviteFriendListAdapter(
								ClubDetailMyFriendActivity.this, friends_list);
						lv_club_detail_myfriend
								.setAdapter(inviteFriendListAdapter);
					} else {
						Toast.makeText(ClubDetailMyFriendActivity.this,
								json.getString("msg"), 2000).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * First step of loading; the friend request runs only after this reply arrives with code 0.
	 */
	private void getMember(String org_id) {
		AjaxParams param = new AjaxParams();
		param.put("token", Applications.getInstance().getToken());
		param.put("org_id", org_id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Member, param, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject object = json.getJSONObject("list");
						JSONArray data = object.getJSONArray("data");
						// An empty data array adds no members but still falls through to
						// getFriend.
						if (data.length() > 0) {
							for (int i = 0; i < data.length(); i++) {
								JSONArray array = data.getJSONArray(i);
								// Each member row is a JSON array that ClubMember parses itself.
								ClubMember clubMember = ClubMember.createFromJson(array);
								list_club_member.add(clubMember);	
							}
						}
						// Called only here, so a failed or non-zero member reply leaves the friend
						// list unloaded.
						getFriend();

					} else {
						Toast.makeText(ClubDetailMyFriendActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}


}
