/*
 * Supplies rows for a system-message list of invitations and requests, and sends the user's reply
 * for each one to the server. getView fills a recycled row from a MsgInvite, loads its avatar with
 * Universal Image Loader using round display options, and attaches an onAgreeListener carrying the
 * item's msg_id and numeric type. A click runs agreeOrNot, which picks one of six endpoint helpers
 * by type. Each helper posts msg_id, agree and the token from Applications with FinalHttp and
 * reports the server's answer in a Toast on the stored context; only the member reply also signals
 * the Handler passed at construction.
 */
package com.pelletia.maomeng.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.MsgNewFriendActivity;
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
 * 系统消息
 */
public class MsgSystemAdapter extends BaseAdapter {
	String msg_id2;
	int type2;
	private FinalBitmap fb;
	/**
	 * Universal Image Loader's shared singleton; the library requires it to be initialised before
	 * displayImage is called.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private List<MsgInvite> list_contact;
	private Context context;
	/**
	 * Receives an empty message with what 0 after every successful memberAgree post; no other
	 * reply touches it.
	 */
	private Handler mHandler;

	private LayoutInflater inflater;

	public MsgSystemAdapter() {
	}

	/**
	 * The Activity serves both as the inflater source and as the Toast context for every network
	 * reply.
	 */
	public MsgSystemAdapter(Activity ac, List<MsgInvite> list, Handler mHandler) {
		context = ac;
		inflater = LayoutInflater.from(ac);
		this.list_contact = list;

		fb = FinalBitmap.create(ac);
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
		this.mHandler = mHandler;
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
		// Row ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;

		// Child views are looked up only for a new row; a recycled row returns its holder through
		// getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_newfriend, null);
			viewholder = new ViewHolder();
			viewholder.txt_system_message_name = (TextView) convertView.findViewById(R.id.txt_system_message_name);
			viewholder.content = (TextView) convertView.findViewById(R.id.content);
			viewholder.agree = (CustomTextView) convertView.findViewById(R.id.agree);
			viewholder.refuse = (CustomTextView) convertView.findViewById(R.id.refuse);
			viewholder.tv_argee = (CustomTextView) convertView.findViewById(R.id.tv_argee);
			viewholder.tv_state = (CustomTextView) convertView.findViewById(R.id.tv_state);
			viewholder.img_my_message_logo = (ImageView) convertView.findViewById(R.id.img_my_message_logo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.txt_system_message_name.setText(list_contact.get(position).nickname);
		viewholder.content.setText(list_contact.get(position).sender_university_name);
		// An avatar that is empty or the text "null" counts as missing.
		if (!list_contact.get(position).avatar.equals("") && !list_contact.get(position).avatar.equals("null")) {
			if (list_contact.get(position).avatar.contains("http")) {
				imageLoader.displayImage(list_contact.get(position).avatar, viewholder.img_my_message_logo, options);
			} else {
				imageLoader.displayImage(Port.getImg + list_contact.get(position).avatar,
						viewholder.img_my_message_logo, options);
			}
		} else {
			// A recycled row may still be loading or showing the previous item's avatar, so the
			// pending task is cancelled and the image cleared before an item without one is shown.
			imageLoader.cancelDisplayTask(viewholder.img_my_message_logo);
			viewholder.img_my_message_logo.setImageDrawable(null);
		}

		// The listener is replaced on every bind so a recycled row replies for its current item.
		// type must parse as an integer; a value such as "" makes Integer.parseInt throw
		// NumberFormatException out of getView.
		viewholder.tv_argee.setOnClickListener(new onAgreeListener(list_contact.get(position).msg_id, Integer
				.parseInt(list_contact.get(position).type)));

		// agree equal to "1" shows the state label in place of the agree button; "1".equals keeps
		// a null agree on the else branch, which shows the button.
		if ("1".equals(list_contact.get(position).agree)) {
			viewholder.tv_state.setVisibility(View.VISIBLE);
			viewholder.tv_argee.setVisibility(View.GONE);
		} else {
			viewholder.tv_state.setVisibility(View.GONE);
			viewholder.tv_argee.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView txt_system_message_name;
		public TextView content;
		public CustomTextView agree, refuse;
		public ImageView img_my_message_logo;
		public CustomTextView tv_argee, tv_state;
	}

	/**
	 * Non-static because onClick calls this adapter's agreeOrNot; it freezes msg_id and type at
	 * bind time and always sends the agree value "1".
	 */
	public class onAgreeListener implements View.OnClickListener {
		String msg_id;
		int type;

		public onAgreeListener(String msg_id, int type) {
			this.msg_id = msg_id;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			agreeOrNot(msg_id, "1", type);
			System.out.println("type==============" + type);
		}

	}

	/**
	 * Static, so it cannot reach this adapter's helpers; onClick hands msg_id, "0" and type to the
	 * static MsgNewFriendActivity.agreeOrNot instead.
	 */
	public static class onRefuseListener implements View.OnClickListener {
		String msg_id;
		int type;

		public onRefuseListener(String msg_id, int type) {
			this.msg_id = msg_id;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			MsgNewFriendActivity.agreeOrNot(msg_id, "0", type);
		}

	}

	/**
	 * Sends the reply for a message to the endpoint that matches its type (1 to 6).
	 * 
	 * @param msg_id
	 * @param agreeOrNot
	 * @param type
	 */
	public void agreeOrNot(String msg_id, String agreeOrNot, int type) {
		System.out.println("=======" + type);
		// Trace: type 4 with agreeOrNot "1" calls actInviteAgreeUser(msg_id, "1"), which posts to
		// Port.actInviteAgreeUser. Any type outside 1 to 6 falls to default and sends nothing.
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
		default:
			break;
		}
	}

	/**
	 * Posts to Port.orgAgree for type 1. A reply with code 0 shows the server's msg; any other
	 * code shows a fixed message in place of the server's text, and a network failure shows a
	 * fixed failure message.
	 */
	private void orgAgree(String msg_id, String agreerNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreerNot);
		params.put("token", Applications.getInstance().getToken());
		// A new FinalHttp is created per call, so no client object is shared between replies.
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
					// A body that is not a JSON object, or lacks code or msg, raises
					// JSONException, which is only printed, and the user then sees no Toast.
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
	 * Posts to Port.orgInviteAgree for type 2. Both code branches show the server's msg; a network
	 * failure shows the same fixed text that orgAgree uses for a non-zero code.
	 */
	private void orgInviteAgree(String msg_id, String agreeOrNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		FinalHttp fh = new FinalHttp();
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
	 * Posts to Port.actAgree for type 3. actAgree, actInviteAgreeUser and actInviteAgreeOrg differ
	 * only in endpoint: each shows the server's msg for any code and shows nothing on a network
	 * failure.
	 */
	private void actAgree(String msg_id, String agreeOrNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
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
	 * Posts to Port.actInviteAgreeUser for type 4.
	 */
	private void actInviteAgreeUser(String msg_id, String agreeOrNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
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
	 * Posts to Port.actInviteAgreeOrg for type 5.
	 */
	private void actInviteAgreeOrg(String msg_id, String agreeOrNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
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
	 * Posts to Port.memberAgree for type 6; it is the only helper that notifies mHandler.
	 */
	private void memberAgree(String msg_id, String agreeOrNot) {
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("agree", agreeOrNot);
		params.put("token", Applications.getInstance().getToken());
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
				// Sent before parsing, so the Handler hears of every successful response even when
				// its body fails to parse.
				mHandler.sendEmptyMessage(0);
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
