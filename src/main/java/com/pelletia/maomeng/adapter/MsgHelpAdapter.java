package com.pelletia.maomeng.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.ClubDynamicReplyActivity;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.MsgFriendInvitationActivity;
import com.pelletia.maomeng.MyMoneyActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MsgInvite;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for system and helper messages. Each row shows a title, a text picked by type, an unread
 * dot and a time. Tapping a row marks the message read and opens the screen that matches its type.
 */
public class MsgHelpAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MsgInvite> list_contact;
	private Context context;
	private FinalBitmap fb;

	/**
	 * Leaves list_contact null, so getCount and getView need the two-argument constructor.
	 */
	public MsgHelpAdapter() {
		super();
	}

	String msg_id2;
	int type2;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The list is held by reference, not copied, so changes made by the caller show on the next
	 * refresh.
	 */
	public MsgHelpAdapter(Activity ac, List<MsgInvite> list) {
		this.context = ac;
		this.inflater = LayoutInflater.from(ac);
		this.list_contact = list;
		this.fb = FinalBitmap.create(ac);
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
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

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Rows are recycled. Inflate and look up views only for a new row; a reused row brings its
		// holder in the tag. Every view set below must be set on every call, or it keeps the last
		// row's state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_system, null);
			viewholder = new ViewHolder();

			viewholder.txt_system_message_name = (TextView) convertView
					.findViewById(R.id.txt_system_message_name);
			viewholder.txt_system_message_time = (TextView) convertView
					.findViewById(R.id.txt_system_message_time);
			viewholder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewholder.agree = (CustomTextView) convertView
					.findViewById(R.id.agree);
			viewholder.refuse = (CustomTextView) convertView
					.findViewById(R.id.refuse);
			viewholder.img_my_message_logo = (ImageView) convertView
					.findViewById(R.id.img_my_message_logo);
			viewholder.img_dot = (ImageView) convertView
					.findViewById(R.id.img_dot);
			viewholder.layout_container = (LinearLayout) convertView
					.findViewById(R.id.layout_container);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// indexOf gives -1 when there is no colon, so substring(0) keeps the whole title.
		// "Notice:Hello" becomes "Hello". A null title throws here.
		int startPosition = list_contact.get(position).title.indexOf(":");
		String title = list_contact.get(position).title.substring(startPosition + 1);// 去掉第一个冒号及之前的部分
		viewholder.txt_system_message_name.setText(title);
		// Types "1" to "5" build the text from nickname. Any other type, including "helper" and
		// null, shows content as sent.
		if ("1".equals(list_contact.get(position).type)) {
			viewholder.content.setText(list_contact.get(position).nickname + "申请加入社团");
		} else if ("2".equals(list_contact.get(position).type)) {
			viewholder.content.setText(list_contact.get(position).nickname
					+ "邀请我参加社团");
		} else if ("3".equals(list_contact.get(position).type)) {
			viewholder.content.setText(list_contact.get(position).nickname
					+ "申请活动");
		} else if ("4".equals(list_contact.get(position).type)) {
			viewholder.content.setText(list_contact.get(position).nickname
					+ "邀请我参加活动");
		} else if ("5".equals(list_contact.get(position).type)) {
			viewholder.content.setText(list_contact.get(position).nickname
					+ "邀请参加活动");
		} else {
			viewholder.content.setText(list_contact.get(position).content);
		}
		// Both branches are needed because of recycling. INVISIBLE still takes up the dot's space,
		// so the row layout does not shift between read and unread.
		if ("0".equals(list_contact.get(position).status)) {
			viewholder.img_dot.setVisibility(View.VISIBLE);
		} else {
			viewholder.img_dot.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on each bind so it captures this row's position. changeStatus runs
		// first for every type and does not wait, so the next screen opens before the read request
		// ends. The status in the list is not changed here, and the status extra below is the
		// value from before the tap.
		viewholder.layout_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeStatus(list_contact.get(position).msg_id);
				if ("1".equals(list_contact.get(position).type)
						|| "2".equals(list_contact.get(position).type)) {
					Intent intent = new Intent();
					intent.setClass(context, ClubDetailActivity.class);
					intent.putExtra("org_id",
							list_contact.get(position).universal_id);
					intent.putExtra("status", list_contact.get(position).status);
					intent.putExtra("type", list_contact.get(position).type);
					intent.putExtra("msg_id", list_contact.get(position).msg_id);
					intent.putExtra("my", "");
					context.startActivity(intent);
				} else if ("3".equals(list_contact.get(position).type)
						|| "4".equals(list_contact.get(position).type)
						|| "5".equals(list_contact.get(position).type)) {
					Intent intent = new Intent();
					intent.setClass(context, FoundActiveDetailActivity.class);
					intent.putExtra("act_id",
							list_contact.get(position).universal_id);
					intent.putExtra("status", list_contact.get(position).status);
					intent.putExtra("type", list_contact.get(position).type);
					intent.putExtra("msg_id", list_contact.get(position).msg_id);
					context.startActivity(intent);
				}else if("helper".equals(list_contact.get(position).type)){
					if(!"0".equals(list_contact.get(position).org_id)){
						Intent intent = new Intent();
						intent.setClass(context, ClubDetailActivity.class);
						intent.putExtra("org_id",
								list_contact.get(position).org_id);
						intent.putExtra("my", "");
						context.startActivity(intent);
					}else if(!"0".equals(list_contact.get(position).act_id)){
						Intent intent = new Intent();
						intent.setClass(context, FoundActiveDetailActivity.class);
						intent.putExtra("act_id",
								list_contact.get(position).act_id);
						context.startActivity(intent);
						
					}else if(!"0".equals(list_contact.get(position).news_id)){
						Intent intent = new Intent();
						intent.setClass(context, ClubDynamicReplyActivity.class);
						intent.putExtra("news_id",
								list_contact.get(position).news_id);
						context.startActivity(intent);
					}else if("wealth".equals(list_contact.get(position).turnto)){
						Intent intent = new Intent();
						intent.setClass(context, MyMoneyActivity.class);
						context.startActivity(intent);
					}
				}
			}
		});
		// created is shown as sent, with no reformatting.
		viewholder.txt_system_message_time
				.setText(list_contact.get(position).created);
		// Every row gets the same icon, set as the background.
		viewholder.img_my_message_logo.setBackgroundResource(R.drawable.bigtongzhi);
		return convertView;
	}

	/**
	 * Posts the token, type "sys" and the message id to Port.Read. Success and failure are only
	 * logged, and the list is not touched.
	 */
	private void changeStatus(String id) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("type", "sys");
		params.put("msg_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Read, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Log.i("spq", t.toString());

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.i("spq", t.toString());
			}
		});
	}

	class ViewHolder {
		public TextView txt_system_message_name;
		public TextView txt_system_message_time;
		public TextView content;
		public CustomTextView agree;
		public CustomTextView refuse;
		public ImageView img_my_message_logo;
		public ImageView img_dot;
		private LinearLayout layout_container;
	}

	/**
	 * Sends an agree ("1") or refuse ("0") answer to the endpoint for the type. Only types 1 to 6
	 * send a request; any other type does nothing.
	 */
	public void agreeOrNot(String msg_id, String agreeOrNot, int type) {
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

	// 用户申请加入社团的同意拒绝
	private void orgAgree(String msg_id, String agreerNot) {
		// A failed request says the request failed, and a non-zero code shows a fixed text. The
		// server's msg is shown only when code is 0. If code or msg is missing, the JSONException
		// is caught and no toast appears.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreerNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreerNot);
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
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "已经加入该社团",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 用户受到社团邀请之后的同意和拒绝(是同意或拒绝哪个社团的邀请)
	private void orgInviteAgree(String msg_id, String agreeOrNot) {
		// Both code branches show the server's msg. Only a failed request shows the fixed text.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreeOrNot);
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
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 用户申请活动的同意和拒绝
	private void actAgree(String msg_id, String agreeOrNot) {
		// A failed request shows nothing. A reply shows the server's msg whatever the code.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreeOrNot);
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
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 用户受到活动邀请之后的同意和拒绝(是同意或拒绝哪个活动的邀请)
	private void actInviteAgreeUser(String msg_id, String agreeOrNot) {
		// Same handling as actAgree, posted to Port.actInviteAgreeUser.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreeOrNot);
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
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 社团给用户发送的邀请参加活动的同意拒绝
	private void actInviteAgreeOrg(String msg_id, String agreeOrNot) {
		// Same handling as actAgree, posted to Port.actInviteAgreeOrg.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreeOrNot);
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
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void memberAgree(String msg_id, String agreeOrNot) {
		// Type 6 answer. A failure is silent, and a reply shows the server's msg.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===msg_id=" + msg_id + "&agree=" + agreeOrNot);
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
					if (json.getInt("code") == 0) {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends "0" through MsgFriendInvitationActivity, not through this adapter's agreeOrNot. Being
	 * static, it holds no adapter reference.
	 */
	public static class onRefuseListener implements View.OnClickListener {
		String msg_id;
		int type;

		public onRefuseListener(String msg_id, int type) {
			this.msg_id = msg_id;
			this.type = type;

		}

		@Override
		public void onClick(View arg0) {
			MsgFriendInvitationActivity.agreeOrNot(msg_id, "0", type);

		}
	}

	/**
	 * Sends "1" the same way. This class is not static, so each instance keeps a reference to its
	 * adapter.
	 */
	public class onAgreeListener implements View.OnClickListener {
		String msg_id;
		int type;

		public onAgreeListener(String msg_id, int type) {
			this.msg_id = msg_id;
			this.type = type;
		}

		@Override
		public void onClick(View arg0) {
			MsgFriendInvitationActivity.agreeOrNot(msg_id, "1", type);
			System.out.println("type==============" + type);

		}
	}
}
