/*
 * Lists club and activity invitations and sends accept or decline replies. Each onResume shows the
 * loading view and calls getSys, which calls getInvite. getInvite posts the token to Port.Invite,
 * keeps rows whose type is 1 to 5 and reverses them. It then puts rows with status "2" ahead of
 * the rest and binds the result; an empty result or code 32 shows the no-data image instead. The
 * static agreeOrNot picks one of six reply endpoints by type. The static reply methods build their
 * toasts from the static context field, which onCreate sets, so an instance must be created before
 * agreeOrNot is called.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgFriendInvitationAdapter;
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
 * 信息中心——社团/活动邀请界面
 */
public class MsgFriendInvitationActivity extends BaseActivity {

	private ListView lv_msg_system;
	/**
	 * Tappable row inside the inflated header layout; a tap opens MsgSystemHelpActivity.
	 */
	private LinearLayout xiaozhushou;
	private View view;
	/**
	 * Filtered rows in reversed order; the unread and read split is taken from this list.
	 */
	private List<MsgInvite> mList;
	/**
	 * Filtered rows in server order, before reversal.
	 */
	private List<MsgInvite> list_msg_system;
	// 排序后的list（未读在上面）
	private List<MsgInvite> sortList;
	// 未读消息排序
	private List<MsgInvite> sortList_unread;
	// 已读消息排序
	private List<MsgInvite> sortList_isRead;
	private MsgFriendInvitationAdapter msgSystemAdapter;
	/**
	 * Static so the static reply methods can show toasts without an instance; onCreate sets it to
	 * the most recently created instance.
	 */
	public static Context context;
	// header头
	private List<String> list2;
	/**
	 * Placeholder shown when no rows remain or the server answers with code 32.
	 */
	private RelativeLayout layout_no_data;
	private ImageView iv_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_system);
		mList = new ArrayList<MsgInvite>();
		list_msg_system = new ArrayList<MsgInvite>();
		sortList = new ArrayList<MsgInvite>();
		sortList_unread = new ArrayList<MsgInvite>();
		sortList_isRead = new ArrayList<MsgInvite>();
		list2 = new ArrayList<String>();
		context = this;
		setHeaderShow();
		setTitle("社团/活动邀请");
		setLeftImgResource(R.drawable.icon_back);
		initView();
	}

	/**
	 * Reloads on every resume, including the first one right after onCreate, so returning from
	 * another screen refreshes the list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showLoading();
		getSys();
	}

	private void setList() {

	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		
		// 小助手
		view = LayoutInflater.from(this).inflate(R.layout.found_my_message_head,
				null);
		xiaozhushou = (LinearLayout) view.findViewById(R.id.xiaozhushou);
		xiaozhushou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MsgFriendInvitationActivity.this,
						MsgSystemHelpActivity.class);
				startActivity(intent);

			}
		});
		lv_msg_system = (ListView) findViewById(R.id.lv_msg_system);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
		initListView();
	}

	/**
	 * 初始化listview
	 */
	private void initListView() {
		setList();

		lv_msg_system.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

	}

	/**
	 * 
	 * 邀请消息
	 */
	private void getInvite() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Invite, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dismissLoading();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				dismissLoading();
				// The lists are emptied at the start of each successful reply, because every
				// resume requests again; without this, rows would repeat each time the screen
				// returns.
				list_msg_system.clear();
				mList.clear();
				sortList.clear();
				sortList_isRead.clear();
				sortList_unread.clear();
				System.out.println("系统消息列表========================="
						+ t.toString());
				Log.e("", "系统消息列表========================="
						+ t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// list.header holds column names and list.data holds one array of values
						// per message.
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String cate2 = (String) array2.get(i);
							list2.add(cate2);
						}
						JSONArray array = obj.getJSONArray("data");

						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							// MsgInvite derives fields such as type and status from the positional
							// values; the second argument is passed as an empty string.
							MsgInvite msgSystem = new MsgInvite(list1, "");
							// Only type values "1" to "5" are kept; any other type is dropped
							// before sorting.
							if (msgSystem.type.equals("2") || msgSystem.type.equals("4")
									|| msgSystem.type.equals("1") || msgSystem.type.equals("3")
									|| msgSystem.type.equals("5") ) {
								list_msg_system.add(msgSystem);
							}

						}
						// Reverse copy, so [a,b,c] becomes [c,b,a].
						for (int i = list_msg_system.size(); i > 0; i--) {
							mList.add(list_msg_system.get(i - 1));
						}

						// Two passes split mList by status without reordering either group, so
						// unread (status "2") rows come first. Example: mList [c(2), b(1), a(2)]
						// gives sortList [c, a, b].
						for (int i = 0; i < mList.size(); i++) {
							if ("2".equals(mList.get(i).status)) {
								sortList_unread.add(mList.get(i));
							}
						}
						for (int i = 0; i < sortList_unread.size(); i++) {
							sortList.add(sortList_unread.get(i));
						}

						for (int i = 0; i < mList.size(); i++) {
							if (!"2".equals(mList.get(i).status))
								sortList_isRead.add(mList.get(i));
						}

						for (int i = 0; i < sortList_isRead.size(); i++) {
							sortList.add(sortList_isRead.get(i));
						}

						// The adapter is built only when rows remain; otherwise the placeholder is
						// shown with the no_data_invite image.
						if (sortList.size() > 0) {
							msgSystemAdapter = new MsgFriendInvitationAdapter(
									MsgFriendInvitationActivity.this,
									sortList);
							lv_msg_system.setAdapter(msgSystemAdapter);
							layout_no_data.setVisibility(View.GONE);
						} else {
							layout_no_data.setVisibility(View.VISIBLE);
							iv_no_data.setImageResource(R.drawable.no_data_invite);
						}

					} else if (json.getInt("code") == 32) {
						layout_no_data.setVisibility(View.VISIBLE);
						iv_no_data.setImageResource(R.drawable.no_data_invite);
					} else {
						// Any other non-zero code shows the server's msg text.
						Toast.makeText(MsgFriendInvitationActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e1) {

					e1.printStackTrace();
				}
			}
		});
	}

	/**
	 * Entry point used by onResume; it only forwards to getInvite.
	 */
	private void getSys() {
		getInvite();
	}

	/**
	 * Maps type to a reply endpoint: 1 orgAgree, 2 orgInviteAgree, 3 actAgree, 4
	 * actInviteAgreeUser, 5 actInviteAgreeOrg, 6 memberAgree. Any other value sends nothing.
	 * agreeOrNot is passed on unchanged as the agree parameter, and context must already be set
	 * for the toasts.
	 */
	public static void agreeOrNot(String msg_id, String agreeOrNot, int type) {
		System.out.println("=======" + type);
		switch (type) {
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
	 * 个人申请社团同意或拒绝
	 */
	private static void orgAgree(String msg_id, String agreerNot) {
		// Posts msg_id, agree and token. Code 0 toasts the server's msg, any other code toasts the
		// fixed "已经加入该社团" text, and a network failure toasts "请求失败".
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreerNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgAgree, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					// A reply that is not valid JSON only prints a trace and shows no toast.
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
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
	 * 社团邀请同意
	 */
	private static void orgInviteAgree(String msg_id, String agreeOrNot) {
		// Same three parameters as orgAgree; the server's msg is toasted whatever the code, and a
		// network failure toasts "请求失败".
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgInviteAgree, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 个人申请参加活动同意或拒绝
	 */
	private static void actAgree(String msg_id, String agreeOrNot) {
		// Posts msg_id, agree and token to Port.actAgree. The server's msg is toasted for any
		// code; a network failure shows no toast.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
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
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 活动邀请用户参加同意或拒绝
	 */
	private static void actInviteAgreeUser(String msg_id, String agreeOrNot) {
		// Same request and reply handling as actAgree, sent to Port.actInviteAgreeUser.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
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
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 活动邀请社团参加同意或拒绝
	 */
	private static void actInviteAgreeOrg(String msg_id, String agreeOrNot) {
		// Same request and reply handling as actAgree, sent to Port.actInviteAgreeOrg; the
		// parameter order does not affect the posted form.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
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
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 社团同意个人加入
	 */
	private static void memberAgree(String msg_id, String agreeOrNot) {
		// Same request and reply handling as actAgree, sent to Port.memberAgree for type 6.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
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
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
