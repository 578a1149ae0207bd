/*
 * Shows two switchable lists, the user's friends and the user's clubs, and opens a chat when an
 * entry is tapped. onCreate reads org_id and act_id from the intent, builds the views, shows a
 * progress dialog and fires two FinalHttp posts whose callbacks fill list_invate_friend and
 * list_invate_club and attach the two inner adapters. The tab icons toggle which XListView is
 * visible. Tapping a friend opens a one-to-one chat by uid. Tapping a club opens its group
 * conversation, first asking the server for a conversation id and fetching the conversation when
 * CacheService has none cached.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.chat.ConvManager;
import com.avoscloud.chat.ui.activity.ChatActivity;
import com.avoscloud.chat.ui.view.xlist.XListView;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters wrap the same list objects held here, so a callback that appends to a list only
 * needs notifyDataSetChanged or a new setAdapter to refresh the view.
 */
public class MsgAddChatActive extends FragmentActivity {

	private LinearLayout back;
	private CustomButton sure;
	private ImageView header_leftImg, img_select_friend, img_select_club;

	private XListView lv_invite_club, lv_invite_friend;

	private List<MyFriend> list_invate_friend;

	/**
	 * These are static, so the values from the latest intent are shared by every instance and
	 * outlive the activity. onCreate overwrites both, with null when an extra is absent.
	 */
	public static String org_id = "", act_id = "";

	private List<MyClubs> list_invate_club;

	/**
	 * There is one flag per loaded friend or club, and all are reset to false each time the
	 * matching list finishes loading.
	 */
	private boolean[] addForInvited, addForInvited2;

	private AddChatFriendListAdapter2 inviteFriendListAdapter;
	private AddChatClubListAdapter2 inviteClubListAdapter;

	private List<String> members = new ArrayList<String>();

	private AVIMConversation conv;
	/**
	 * This is the page number sent with the club request. Nothing in this class changes it from 1,
	 * so each pull-to-refresh reloads the first page and rebuilds the club adapter.
	 */
	private int page2 = 1;
	/**
	 * This is true while the friend tab is showing and false while the club tab is showing.
	 */
	private boolean left = true;
	/**
	 * The dialog is shown in onCreate and dismissed by either outcome of the friend request only;
	 * the club request does not touch it.
	 */
	private ProgressDialog myDialog = null;

	/**
	 * The friend tab resets both icons, then marks itself blue and disabled so a second tap does
	 * nothing until the other tab is chosen, and swaps which list is visible.
	 */
	private View.OnClickListener myFriendOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			left = true;

			clearSelection();
			img_select_friend.setImageResource(R.drawable.myfriend_blue);
			img_select_friend.setEnabled(false);
			lv_invite_friend.setVisibility(View.VISIBLE);
			lv_invite_club.setVisibility(View.GONE);

		}
	};

	/**
	 * The club tab mirrors the friend tab, showing the club list and hiding the friend list.
	 */
	private View.OnClickListener clubOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			left = false;

			clearSelection();
			img_select_club.setImageResource(R.drawable.club_blue);
			img_select_club.setEnabled(false);
			lv_invite_friend.setVisibility(View.GONE);
			lv_invite_club.setVisibility(View.VISIBLE);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_club_detail_publishactive_invite2);

		list_invate_friend = new ArrayList<MyFriend>();
		list_invate_club = new ArrayList<MyClubs>();

		Intent intent = getIntent();

		org_id = intent.getStringExtra("org_id");
		act_id = intent.getStringExtra("act_id");

		// initView must run before the requests so the callbacks find both list views set. The two
		// posts run concurrently and may finish in either order.
		initView();
		myDialog = ProgressDialog.show(MsgAddChatActive.this, "", "努力加载中...",
				true);
		myDialog.setCancelable(true);
		getFriend();
		getMy(page2);

	}

	private void initView() {

		img_select_friend = (ImageView) findViewById(R.id.img_select_friend);
		img_select_friend.setOnClickListener(myFriendOnClickListener);
		img_select_club = (ImageView) findViewById(R.id.img_select_club);
		img_select_club.setOnClickListener(clubOnClickListener);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {

				finish();

			}
		});
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);

		lv_invite_friend = (XListView) findViewById(R.id.lv_invite_friend);

		sure = (CustomButton) findViewById(R.id.sure);

		sure.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});
		lv_invite_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {

				// The click position is one past the index in list_invate_friend, so position 1
				// opens the chat for the first friend.
				ChatActivity.goByUserId(MsgAddChatActive.this,
						list_invate_friend.get(position - 1).uid);

			}
		});

		lv_invite_club = (XListView) findViewById(R.id.lv_invite_club);

		lv_invite_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				// If CacheService knows no conversation for the club's convid, getConvId does a
				// server round trip. Otherwise the cached conversation is kept in conv and the
				// chat opens at once.
				if (CacheService
						.lookupConv(list_invate_club.get(position - 1).convid) == null) {
					getConvId(list_invate_club.get(position - 1).id, position);
				} else {
					conv = CacheService
							.lookupConv(list_invate_club.get(position - 1).convid);

					ChatActivity.gotochat(MsgAddChatActive.this, list_invate_club
							.get(position - 1).convid, list_invate_club
							.get(position - 1).name);

				}

			}

		});
		lv_invite_club.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Clearing before the reload avoids duplicates, because getMy appends to
				// list_invate_club. The notify keeps the adapter in step with the now empty list
				// until the reply arrives.
				list_invate_club.clear();
				if (inviteClubListAdapter != null)
					inviteClubListAdapter.notifyDataSetChanged();
				getMy(page2);

			}

			@Override
			public void onLoadMore() {

			}
		});

		// Only the club list supports pull-to-refresh, and neither list loads further pages.
		lv_invite_friend.setPullRefreshEnable(false);
		lv_invite_club.setPullLoadEnable(false);
		lv_invite_friend.setPullLoadEnable(false);

		// This simulates a tap so the screen opens on the friend tab with left set to true.
		img_select_friend.performClick();

	}

	/**
	 * This asks the server for the conversation id of club org_id, which is the parameter and not
	 * the static field; position is still one past the list index. On code "0" the id is stored on
	 * the club, the conversation is fetched, registered in CacheService and its member ids are
	 * copied to members before the chat opens. Any other code, or a failed post, leaves the screen
	 * unchanged.
	 */
	private void getConvId(String org_id, final int position) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);

		FinalHttp fh = new FinalHttp();
		fh.post(Port.getConvId, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);

				try {
					JSONObject jsonObject = new JSONObject(o.toString());

					String code = jsonObject.getString("code");

					if ("0".equals(code)) {
						String convId = jsonObject.getString("convid");
						list_invate_club.get(position - 1).convid = convId;

						ConvManager.getInstance().fetchConv(
								list_invate_club.get(position - 1).convid,
								new AVIMConversationQueryCallback() {

									@Override
									public void done(List<AVIMConversation> list,
											AVException e) {
										// A query error shows one toast. An empty result means no
										// conversation matched the returned id and shows a
										// different toast.
										if (e != null) {
											Toast.makeText(MsgAddChatActive.this,
													"聊天服务器出现错误", Toast.LENGTH_SHORT).show();
										} else if (list.size() > 0) {
											conv = list.get(0);
											CacheService.registerConv(conv);
											members = conv.getMembers();
											ChatActivity
													.gotochat(
															MsgAddChatActive.this,
															list_invate_club
																	.get(position - 1).convid,
															list_invate_club
																	.get(position - 1).name);

										} else {
											Toast.makeText(MsgAddChatActive.this,
													"社团数据有误,请联系客服", Toast.LENGTH_SHORT).show();
										}
									}
								});

					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}

		});

	}

	/**
	 * This puts both tab icons back to their white, enabled state. Each tab listener calls it
	 * before highlighting itself.
	 */
	private void clearSelection() {

		img_select_friend.setImageResource(R.drawable.myfriend_white);
		img_select_friend.setEnabled(true);
		img_select_club.setImageResource(R.drawable.club_white);
		img_select_club.setEnabled(true);

	}

	// 请求好友列表
	private void getFriend() {
		// The reply is expected to carry a code plus a list object whose data array holds one
		// array of values per friend. Each inner array is turned into strings in order and passed
		// to the MyFriend constructor, so the server fixes the field order. The header array is
		// read and discarded.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Friend, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Both outcomes dismiss the dialog opened in onCreate and end any refresh
				// animation.
				myDialog.dismiss();
				if (lv_invite_friend != null)
					lv_invite_friend.stopRefresh();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());

				myDialog.dismiss();
				if (lv_invite_friend != null)
					lv_invite_friend.stopRefresh();

				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");

					// Code 0 with an empty data array still attaches an adapter over an empty
					// list.
					if (code == 0) {

						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}

						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {

							JSONArray arr = (JSONArray) array.get(i);

							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String value = arr.get(k).toString();

								list1.add(value);
							}
							MyFriend friend = new MyFriend(list1);
							list_invate_friend.add(friend);
						}

						addForInvited = new boolean[list_invate_friend.size()];
						for (int i = 0; i < addForInvited.length; i++) {
							addForInvited[i] = false;
						}

						inviteFriendListAdapter = new AddChatFriendListAdapter2(
								MsgAddChatActive.this, list_invate_friend);

						lv_invite_friend.setAdapter(inviteFriendListAdapter);

					} else {

						// A non-zero code still attaches an adapter so the list shows whatever is
						// already loaded, then shows the server's msg text.
						inviteFriendListAdapter = new AddChatFriendListAdapter2(
								MsgAddChatActive.this, list_invate_friend);

						lv_invite_friend.setAdapter(inviteFriendListAdapter);

						Toast.makeText(MsgAddChatActive.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				lv_invite_friend.stopRefresh();

			}

		});
	}

	// 获取我的社团
	private void getMy(final int page) {
		// This posts the page number and a page size of 100, then appends each returned club to
		// list_invate_club. identificate_type and convid use optString, so a club without them
		// gets empty strings. A missing id, name, introduce, university, thumb or count throws
		// JSONException, which keeps the clubs already added but skips the adapter step.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", page + "");
		params.put("pages", "100");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.MyOrgList, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());

				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");

					if (code == 0) {
						JSONArray array = json.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);

							String org_id = object.getString("id");
							String org_name = object.getString("name");
							String org_introduce = object.getString("introduce");
							String org_university = object.getString("university");
							String org_thumb = object.getString("thumb");
							String org_count = object.getString("count");
							String identificate_type = object.optString("identificate_type");
							String convid = object.optString("convid");

							MyClubs myClubs = new MyClubs();
							myClubs.id = org_id;
							myClubs.name = org_name;
							myClubs.introduce = org_introduce;
							myClubs.university = org_university;

							myClubs.thumb = org_thumb;

							myClubs.count = org_count;
							myClubs.identificate_type = identificate_type;
							myClubs.convid = convid;
							list_invate_club.add(myClubs);

						}

						addForInvited2 = new boolean[list_invate_club.size()];
						for (int i = 0; i < addForInvited2.length; i++) {
							addForInvited2[i] = false;
						}

						// Page 1 builds a new adapter. Later pages only notify the existing one,
						// so a page-1 load must have succeeded first.
						if (page == 1) {
							inviteClubListAdapter = new AddChatClubListAdapter2(
									MsgAddChatActive.this, list_invate_club);
							lv_invite_club.setAdapter(inviteClubListAdapter);

						} else {
							inviteClubListAdapter.notifyDataSetChanged();
						}

					} else {
						Toast.makeText(MsgAddChatActive.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// This also runs after a parse error, ending the refresh animation, but a failed
				// post never reaches it.
				lv_invite_club.stopRefresh();

			}

		});
	}

	/**
	 * The list is the caller's own object, not a copy, so rows added to list_invate_friend show
	 * after the next notify. The avatar images load through FinalBitmap.
	 */
	public class AddChatFriendListAdapter2 extends BaseAdapter {
		private Activity activity;
		private LayoutInflater inflater;
		private List<MyFriend> list_contact;

		private FinalBitmap fb;

		public AddChatFriendListAdapter2() {

		}

		public AddChatFriendListAdapter2(Activity ac, List<MyFriend> list) {

			activity = ac;
			inflater = LayoutInflater.from(ac);
			list_contact = list;
			fb = FinalBitmap.create(ac);

		}

		@Override
		public int getCount() {

			return list_contact.size();
		}

		@Override
		public Object getItem(int position) {

			return list_contact.get(position);
		}

		/**
		 * Row ids are plain positions, so they do not stay stable when the list changes.
		 */
		@Override
		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			ViewHolder viewholder;

			// A new row view is inflated only when there is none to reuse; a recycled row brings
			// its ViewHolder through the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_list_invite_friend2,
						parent, false);
				viewholder = new ViewHolder();
				viewholder.txt_invite_friend_name = (TextView) convertView
						.findViewById(R.id.txt_invite_friend_name);
				viewholder.image = (ImageView) convertView.findViewById(R.id.image);
				viewholder.sign = (TextView) convertView.findViewById(R.id.sign);
				viewholder.all_layout = (LinearLayout) convertView
						.findViewById(R.id.all_layout);

				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.txt_invite_friend_name
					.setText(list_contact.get(position).nickname);
			viewholder.sign.setText(list_contact.get(position).sign);

			// An avatar of "" or the text "null" loads nothing. A value containing "http" is used
			// as a full URL, and any other is appended to Port.getImg, so "a.jpg" becomes
			// Port.getImg + "a.jpg".
			if (list_contact.get(position).avatar.equals("")
					|| list_contact.get(position).avatar.equals("null")) {
			} else {

				if (list_contact.get(position).avatar.contains("http")) {

					fb.display(viewholder.image, list_contact.get(position).avatar);
				} else {
					fb.display(viewholder.image, Port.getImg
							+ list_contact.get(position).avatar);
				}

			}

			return convertView;
		}

		/**
		 * The holder keeps the row's child views, found once at inflation, so rebinding skips
		 * findViewById.
		 */
		class ViewHolder {
			TextView txt_invite_friend_name;
			TextView txt_my_message_time;
			ImageView image;
			TextView sign;
			LinearLayout all_layout;
		}

	}

	/**
	 * This is the club counterpart of the friend adapter, and it also shares the caller's list.
	 */
	public class AddChatClubListAdapter2 extends BaseAdapter {

		private LayoutInflater inflater;
		private List<MyClubs> list_contact;

		private FinalBitmap fb;

		public AddChatClubListAdapter2() {

		}

		public AddChatClubListAdapter2(Activity ac, List<MyClubs> list) {

			inflater = LayoutInflater.from(ac);
			list_contact = list;
			fb = FinalBitmap.create(ac);

		}

		@Override
		public int getCount() {

			return list_contact.size();
		}

		@Override
		public Object getItem(int position) {

			return list_contact.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			ViewHolder viewholder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_list_invite_club,
						null);
				viewholder = new ViewHolder();
				viewholder.txt_invite_club_name = (TextView) convertView
						.findViewById(R.id.txt_invite_club_name);

				viewholder.num_person = (TextView) convertView
						.findViewById(R.id.num_person);
				viewholder.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				viewholder.img_my_message_logo = (ImageView) convertView
						.findViewById(R.id.img_my_message_logo);

				viewholder.all_layout = (LinearLayout) convertView
						.findViewById(R.id.all_layout);
				viewholder.school = (TextView) convertView
						.findViewById(R.id.school);
				viewholder.identify = (ImageView) convertView.findViewById(R.id.iv_flag);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			// B and P show the two badge images and N hides the badge. Any other value, including
			// the empty string from optString, leaves the badge as the reused row had it.
			if ("B".equals(list_contact.get(position).identificate_type)) {
				viewholder.identify.setVisibility(View.VISIBLE);
				viewholder.identify.setBackgroundResource(R.drawable.huangv);
			}

			else if ("P".equals(list_contact.get(position).identificate_type)) {
				viewholder.identify.setVisibility(View.VISIBLE);
				viewholder.identify.setBackgroundResource(R.drawable.lanv);
			}

			else if ("N".equals(list_contact.get(position).identificate_type)) {
				viewholder.identify.setVisibility(View.GONE);

			}
			viewholder.school.setText(list_contact.get(position).university);
			viewholder.txt_invite_club_name.setText(list_contact.get(position).name);
			viewholder.num_person.setText(list_contact.get(position).count);
			viewholder.introduce.setText(list_contact.get(position).introduce);

			// Thumbnails follow the avatar rule: "" or "null" loads nothing, values with "http"
			// are full URLs, and others get Port.getImg prepended.
			if (list_contact.get(position).thumb.equals("")
					|| list_contact.get(position).thumb.equals("null")) {
			} else {
				if (list_contact.get(position).thumb.contains("http")) {
					fb.display(viewholder.img_my_message_logo,
							list_contact.get(position).thumb);
				} else {
					fb.display(viewholder.img_my_message_logo, Port.getImg
							+ list_contact.get(position).thumb);
				}

			}

			return convertView;
		}

		/**
		 * The holder keeps the club row's views so a recycled row is rebound without new lookups.
		 */
		class ViewHolder {

			TextView txt_invite_club_name, txt_my_message_time, num_person,
					introduce, school;
			ImageView img_my_message_logo;

			LinearLayout all_layout;
			ImageView identify;

		}

	}

}
