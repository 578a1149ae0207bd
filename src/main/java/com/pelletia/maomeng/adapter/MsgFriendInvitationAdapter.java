/*
 * Lists invitation and application messages and handles what the user does with them. getView
 * fills each row from a MsgInvite and attaches a click handler that first posts a status change
 * for the message through changeStatus. It then opens a club or activity detail screen, chosen by
 * the message type. agreeOrNot sends an accept or reject answer to one of six endpoints by type
 * code, posting msg_id, agree and the app token with FinalHttp, and the replies are mostly shown
 * as toasts. The two listener classes pass button clicks to MsgFriendInvitationActivity.agreeOrNot
 * with "1" for agree or "0" for refuse.
 */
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
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.MsgFriendInvitationActivity;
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

public class MsgFriendInvitationAdapter extends BaseAdapter {
	String msg_id2;
	int type2;
	private LayoutInflater inflater;
	private List<MsgInvite> list_contact;
	private Context context;
	private FinalBitmap fb;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MsgFriendInvitationAdapter() {

	}

	/**
	 * getView loads row images through the shared Universal Image Loader instance, using the
	 * display options from ImagerLoaderUtil.initRoundOptions.
	 */
	public MsgFriendInvitationAdapter(Activity ac, List<MsgInvite> list) {
		this.context = ac;
		this.inflater = LayoutInflater.from(ac);
		this.list_contact = list;
		fb = FinalBitmap.create(ac);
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
		// The row view is inflated and its views looked up only when nothing is recycled.
		// Otherwise the cached ViewHolder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_system, null);
			viewholder = new ViewHolder();
			viewholder.txt_system_message_name = (TextView) convertView
					.findViewById(R.id.txt_system_message_name);
			viewholder.txt_system_message_time = (TextView) convertView
					.findViewById(R.id.txt_system_message_time);
			viewholder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewholder.agree = (CustomTextView) convertView.findViewById(R.id.agree);
			viewholder.refuse = (CustomTextView) convertView.findViewById(R.id.refuse);
			viewholder.img_my_message_logo = (ImageView) convertView
					.findViewById(R.id.img_my_message_logo);
			viewholder.img_dot = (ImageView) convertView.findViewById(R.id.img_dot);
			viewholder.layout_container = (LinearLayout) convertView.findViewById(R.id.layout_container);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Title is shown without the prefix up to the first ':'
		int startPosition = list_contact.get(position).title.indexOf(":");
		// indexOf returns -1 when there is no ':', so substring(0) keeps the whole title. For
		// "Club:Hi", indexOf returns 4 and substring(5) gives "Hi".
		String title = list_contact.get(position).title.substring(startPosition + 1);
		viewholder.txt_system_message_name.setText(title);
		// Type codes "1" to "5" each add a fixed phrase after the sender's nickname. Any other
		// type shows the message's own content. Calling equals on the literal means a null type
		// falls through to the content branch instead of throwing.
		if("1".equals(list_contact.get(position).type)){
			viewholder.content.setText(list_contact.get(position).nickname + "申请加入社团");
		}else if("2".equals(list_contact.get(position).type)){
			viewholder.content.setText(list_contact.get(position).nickname + "邀请我参加社团");
		}else if("3".equals(list_contact.get(position).type)){
			viewholder.content.setText(list_contact.get(position).nickname + "申请活动");
		}else if("4".equals(list_contact.get(position).type)){
			viewholder.content.setText(list_contact.get(position).nickname + "邀请我参加活动");
		}else if("5".equals(list_contact.get(position).type)){
			viewholder.content.setText(list_contact.get(position).nickname + "邀请参加活动");
		}else{
			viewholder.content.setText(list_contact.get(position).content);
		}
		// The dot is shown only when getType() is not "helper" and status is "2". Every other case
		// sets it INVISIBLE explicitly, so a recycled row never keeps an earlier row's dot.
		// INVISIBLE keeps the dot's space in the layout.
		if(!"helper".equals(list_contact.get(position).getType())){
			if ("2".equals(list_contact.get(position).status)) {
				viewholder.img_dot.setVisibility(View.VISIBLE);
			} else {
				viewholder.img_dot.setVisibility(View.INVISIBLE);
			}
		}else{
			viewholder.img_dot.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on every bind and replaces the one from the row's earlier use, so
		// the captured position always matches the item now shown.
		viewholder.layout_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The status update is sent without waiting for a reply. The screen change below
				// happens right away, whatever the server answers.
				changeStatus(list_contact.get(position).msg_id);
				// Types "1" and "2" open ClubDetailActivity, passing universal_id as org_id along
				// with the message's status, type and msg_id. Types "3" to "5" open
				// FoundActiveDetailActivity with universal_id as act_id.
				if("1".equals(list_contact.get(position).type) || "2".equals(list_contact.get(position).type)){
					Intent intent = new Intent();
					intent.setClass(context,ClubDetailActivity.class);
					intent.putExtra("org_id",list_contact.get(position).universal_id);
					intent.putExtra("status",list_contact.get(position).status);
					intent.putExtra("type",list_contact.get(position).type);
					intent.putExtra("msg_id",list_contact.get(position).msg_id);
					intent.putExtra("my","");
					context.startActivity(intent);
				}else if("3".equals(list_contact.get(position).type) || "4".equals(list_contact.get(position).type) || "5".equals(list_contact.get(position).type)){
					Intent intent = new Intent(context,FoundActiveDetailActivity.class);
					intent.putExtra("act_id",list_contact.get(position).universal_id);
					intent.putExtra("status",list_contact.get(position).status);
					intent.putExtra("type",list_contact.get(position).type);
					intent.putExtra("msg_id",list_contact.get(position).msg_id);
					context.startActivity(intent);
				}else if("helper".equals(list_contact.get(position).type)){
					if(!"0".equals(list_contact.get(position).org_id)){
						Intent intent = new Intent(context,ClubDetailActivity.class);
						intent.putExtra("org_id",list_contact.get(position).org_id);
						intent.putExtra("my","");
						context.startActivity(intent);
					}else if(!"0".equals(list_contact.get(position).act_id)){
						Intent intent = new Intent(context,FoundActiveDetailActivity.class);
						intent.putExtra("act_id",list_contact.get(position).act_id);
						context.startActivity(intent);
					}
				}
			}
		});
		viewholder.txt_system_message_time.setText(list_contact.get(position).created);
		// Avatars that are empty or "null" skip loading. Values containing "http" go straight to
		// the loader, and other values are prefixed with Port.getImg.
		if (!list_contact.get(position).avatar.equals("")
				&& !list_contact.get(position).avatar.equals("null")) {
			if (list_contact.get(position).avatar.contains("http")) {
				imageLoader.displayImage(
						list_contact.get(position).avatar,
						viewholder.img_my_message_logo, options);
			} else {
				imageLoader.displayImage(Port.getImg
								+ list_contact.get(position).avatar,
						viewholder.img_my_message_logo, options);
			}
		}
		return convertView;
	}
	/**
	 * 　 * 　改变消息状态 　
	 */
	private void changeStatus(String id) {
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("token", Applications.getInstance().getToken());
		params.put("status", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.changeStatus, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				Log.i("spq", o.toString());
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.i("spq", t.toString());
			}

		});
	}
	/**
	 * Holds the row's looked-up views so rebinding a reused row needs no findViewById calls.
	 */
	class ViewHolder {
		public TextView txt_system_message_name,txt_system_message_time,content;
		public ImageView img_my_message_logo,img_dot;
		public CustomTextView agree,refuse;
		private LinearLayout layout_container;
	}

	//操作的方法
	public void agreeOrNot(String msg_id,String agreeOrNot,int type){
		System.out.println("======="+type);
		switch (type) {
			case 1://社团申请
				orgAgree(msg_id, agreeOrNot);
				break;
			case 2://社团邀请
				orgInviteAgree(msg_id, agreeOrNot);
				break;
			case 3://活动申请
				actAgree(msg_id, agreeOrNot);
				break;
			case 4://活动邀请用户
				actInviteAgreeUser(msg_id, agreeOrNot);
				break;
			case 5://活动邀请社团
				actInviteAgreeOrg(msg_id, agreeOrNot);
				break;
			case 6://社团成员申请
				memberAgree(msg_id, agreeOrNot);
				break;
			default:
				break;
		}
	}

	/**
	 * 同意加入社团
	 */
	private void orgAgree(String msg_id, String agreerNot){
		// Only code 0 toasts the server's msg. A non-zero code shows a fixed toast and a request
		// failure says the request failed. A non-JSON body or a missing "code" throws
		// JSONException, which is printed, so no toast appears.
		AjaxParams params = new AjaxParams();
		params.put("msg_id",msg_id);
		params.put("agree",agreerNot);
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgAgree,params,new AjaxCallBack<Object>() {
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
					if(json.getInt("code") == 0){
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 邀请加入社团
	 */
	private void orgInviteAgree(String msg_id,String agreeOrNot){
		// Unlike orgAgree, both code branches toast the server's "msg", so a non-zero code shows
		// whatever text the server returns. A failed request shows a fixed toast. A reply that is
		// not JSON or lacks "code" or "msg" is only printed.
		AjaxParams params = new AjaxParams();
		params.put("msg_id", msg_id);
		params.put("token", Applications.getInstance().getToken());
		params.put("agree", agreeOrNot);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgInviteAgree, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context,
						"请求失败", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					if(json.getInt("code") == 0){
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
	 * 申请活动
	 */
	private void actAgree(String msg_id, String agreeOrNot) {
		// A failed request goes only to the base callback, so no toast appears. On success the
		// server's "msg" is toasted whatever the code. A body that is not JSON or lacks "code" or
		// "msg" only has its exception printed.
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
					if(json.getInt("code") == 0){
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
	 * 邀请参加活动
	 */
	private void actInviteAgreeUser(String msg_id, String agreeOrNot) {
		// Handles the request and reply exactly like actAgree, but posts to
		// Port.actInviteAgreeUser for type 4.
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
					if(json.getInt("code") == 0){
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
	 * 社团邀请活动
	 */
	private void actInviteAgreeOrg(String msg_id,String agreeOrNot){
		// Handles the request and reply like actAgree, but posts to Port.actInviteAgreeOrg for
		// type 5. The keys are put in a different order, but the same three keys are sent.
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
					if(json.getInt("code") == 0){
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
	 * 社团接受成员申请
	 */
	private void memberAgree(String msg_id, String agreeOrNot) {
		// Handles the request and reply like actAgree, but posts to Port.memberAgree for type 6.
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
				try {
					JSONObject json = new JSONObject(t.toString());
					if(json.getInt("code") == 0){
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
	 * Because it is a static nested class, it can be built without an adapter instance. A click
	 * sends "0" for its stored msg_id and type through the activity's static agreeOrNot.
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
			MsgFriendInvitationActivity.agreeOrNot(msg_id,"0", type);
		}
	}
	/**
	 * Because it is an inner class, it needs an enclosing adapter, for example adapter.new
	 * onAgreeListener(id, type). A click sends "1" for its stored msg_id and type through the
	 * activity's static agreeOrNot.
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
			MsgFriendInvitationActivity.agreeOrNot(msg_id,"1",type);
			System.out.println("type=============="+type);
		}
	}
}
