/*
 * Lets the user choose activities and clubs to invite a schoolmate into, then sends one invite
 * request per chosen item. Two loads start in onCreate: the activity list is fetched on a worker
 * thread and handed to the UI thread through ActMyAddHandler, while the club list comes from an
 * asynchronous FinalHttp post. Two tab images switch which list is visible, and each list has a
 * parallel boolean array recording which rows are selected. The confirm button walks both arrays
 * and posts an invite for every selected row; a response with code 0 finishes the screen.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.SchoolMateInviteActiveAdapter;
import com.pelletia.maomeng.adapter.SchoolMateInviteClubAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.ActiveInvite;
import com.pelletia.maomeng.bean.MyClubsInvite;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendSchoolMateInviteActivity extends FragmentActivity{
	private Activity mContext;
	private ProgressDialog myDialog=null;
	private ListView mListView1,mListView2;
	private SchoolMateInviteActiveAdapter adapter1;
	private SchoolMateInviteClubAdapter adapter2;
	private List<ActiveContent> mList1;
	private List<MyClubsInvite> mList2;
	private Button sure;
	private LinearLayout nodata;
	private ImageView header_leftImg;
	private boolean flag=true;
	private LinearLayout noactive;
	private Handler ActMyAddHandler;
	private ImageView img_select_active,img_select_club;
	/**
	 * Each array is created with the size of its list once that list has loaded, so index i
	 * matches list row i; it stays null until then.
	 */
	private boolean[] addForInvited1,addForInvited2;//布尔值数组,是否邀请
	/**
	 * True while the activity tab is shown; getMy reads it to decide whether the empty-club
	 * placeholder may appear.
	 */
	private boolean left=true;
	/**
	 * invi1 and invi2 are only ever set to true, on a row's first selection, and are never reset.
	 * The confirm button therefore also checks the returned counts.
	 */
	private boolean invi1=false;
	private boolean invi2=false;
	private TextView bottomnoactive,bottomclub;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_friend_school_mate_invite);
		mList1=new ArrayList<ActiveContent>();
		mList2=new ArrayList<MyClubsInvite>();
		
		
		
		initView();
		// The dialog is dismissed only by the activity-list handler, not by the club request.
		myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
		myDialog.setCancelable(true);
		// Both loads start here and run in parallel, and either may finish first.
		ActMyAddPost();
		getMy();
	}
	
	private void initView() {
		bottomnoactive = (TextView) findViewById(R.id.bottomnoactive);
		bottomclub = (TextView) findViewById(R.id.bottomclub);
		bottomnoactive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(MyFriendSchoolMateInviteActivity.this, FoundActiveListActivity.class);
				startActivity(intent);
			}
		});
		bottomclub.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(MyFriendSchoolMateInviteActivity.this, FoundClubListActivity.class);
				startActivity(intent);
			}
		});
		nodata=(LinearLayout) findViewById(R.id.nodata);
		noactive=(LinearLayout) findViewById(R.id.noactive);
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		header_leftImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		img_select_active=(ImageView) findViewById(R.id.img_select_active);
		img_select_active.setOnClickListener(clubOnClickListener);
		img_select_club=(ImageView) findViewById(R.id.img_select_club);
		img_select_club.setOnClickListener(myFriendOnClickListener);
		
		mListView1=(ListView) findViewById(R.id.lv_hyactiv);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				ImageView img_invite=(ImageView) view.findViewById(R.id.img_invite);
				// Toggles the row's flag and repaints only the tapped row's icon. The flag array
				// must already exist, so this depends on the handler having built addForInvited1.
				addForInvited1[position]=!addForInvited1[position];
				if(addForInvited1[position]){
					invi1=true;
					img_invite.setImageResource(R.drawable.invite_blue);
				}else{
					img_invite.setImageResource(R.drawable.invite_white);
				}
			}
		});
		
		mListView2=(ListView) findViewById(R.id.lv_hyshetuan);
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				ImageView img_invite=(ImageView) view.findViewById(R.id.img_invite);
				addForInvited2[position]=!addForInvited2[position];
				if(addForInvited2[position]){
					invi2=true;
					img_invite.setImageResource(R.drawable.invite_blue);
				}else{
					img_invite.setImageResource(R.drawable.invite_white);
				}
			}
		});
		// Opens on the activity tab by running its listener. listActiveInvite is still null here,
		// so noactive is left as the layout defines it.
		img_select_active.performClick();
		sure=(Button) findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int l1=0;
				int l2=0;
				// Example: select two activities, then deselect both. invi1 is still true, but
				// inviteIds1 returns 0, so l1+l2 is 0 and the toast below asks the user to choose
				// something.
				if(invi2 || invi1){
					if(invi1){
						l1=inviteIds1();
					}
					if(invi2){
						l2=inviteIds2();
					}
				}else{
					Toast.makeText(MyFriendSchoolMateInviteActivity.this, "请选择邀请的内容", Toast.LENGTH_SHORT).show();
				}
				Log.i("l1+l2", l1+l2+"");
				if((l1+l2)==0){
					Toast.makeText(MyFriendSchoolMateInviteActivity.this, "请选择邀请的内容", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	/**
	 * Shows the activity list despite the name. Disabling the chosen tab ignores repeat taps until
	 * clearSelection re-enables it when the other tab is picked.
	 */
	private OnClickListener clubOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			clearSelection();
			img_select_active.setImageResource(R.drawable.select_active_blue);
			img_select_active.setEnabled(false);
			left=true;
			mListView1.setVisibility(View.VISIBLE);
			mListView2.setVisibility(View.GONE);
			if(listActiveInvite!=null){
				if(listActiveInvite.size()==0){
					noactive.setVisibility(View.VISIBLE);
				}else{
					noactive.setVisibility(View.GONE);
				}
			}
			nodata.setVisibility(View.GONE);
		}
	};
	private OnClickListener myFriendOnClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			clearSelection();
			img_select_club.setImageResource(R.drawable.select_club_blue);
			img_select_club.setEnabled(false);
			left=false;
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.VISIBLE);
			// mList2 is created in onCreate, so this is non-null. The placeholder appears only
			// after clubs have loaded with zero entries.
			if(mList2!=null){
				if(mList2.size()==0){
					nodata.setVisibility(View.VISIBLE);
				}else{
					nodata.setVisibility(View.GONE);
				}
			}
			noactive.setVisibility(View.GONE);
			
		}
		
	};
	
	/**
	 * Resets both tabs to white and enabled; each tab listener then highlights and disables its
	 * own tab.
	 */
	private void clearSelection(){
		img_select_active.setImageResource(R.drawable.select_active_white);
		img_select_active.setEnabled(true);
		img_select_club.setImageResource(R.drawable.select_club_white);
		img_select_club.setEnabled(true);
	}
	/**
	 * Posts one invite per selected row, using the id at the same index in listActiveInvite. It
	 * returns how many requests were sent, not how many succeeded.
	 */
	private int inviteIds1(){
		Log.e("", "mList1===>"+mList1.toString());
		Log.e("", "mList1===>"+mList1.toString());
		int count=0;
		for(int chooseId=0;chooseId<addForInvited1.length;chooseId++){
			if(addForInvited1[chooseId]){
				yaoqing1(listActiveInvite.get(chooseId).id);
				count++;
			}
		}
		return count;
	}
	/**
	 * Assigned on the worker thread and read on the UI thread only after the handler receives
	 * message 1.
	 */
	List<ActiveInvite> listActiveInvite=null;
	public void ActMyAddPost() {
		// Created on the UI thread during onCreate, so handleMessage runs there and may touch
		// views.
		ActMyAddHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 1) {
					myDialog.dismiss();
					if (listActiveInvite != null) {
						if(listActiveInvite.size()==0){
							noactive.setVisibility(View.VISIBLE);
						}else{
							noactive.setVisibility(View.GONE);
						}
						
						
						adapter1 = new SchoolMateInviteActiveAdapter(MyFriendSchoolMateInviteActivity.this,listActiveInvite);
						mListView1.setAdapter(adapter1);
						// Resized to the loaded list so positions from item clicks index it
						// directly.
						addForInvited1=new boolean[listActiveInvite.size()];
						for(int i=0;i<addForInvited1.length;i++){
							addForInvited1[i]=false;
						}
					}
				}
			};
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				String result = HTTPTools.DatebyparamsPost(params,Port.actMyadd);
				if (result != null) {
					// If the request returned null, the list stays null. The handler then only
					// dismisses the dialog and sets no adapter.
					listActiveInvite = JsonTools.getActiveInvite(result);
				}
				// Sent whether or not the request produced data, so the dialog is always
				// dismissed.
				ActMyAddHandler.sendEmptyMessage(1);
			}
		}).start();
	}
		
		/**
		 * Each selected activity gets its own request. The first response with code 0 finishes the
		 * screen, so later responses can arrive after finish.
		 */
		private void yaoqing1(String act_id) {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());
			params.put("act_id", act_id);
			// The invitee is the static userId of MyFriendSchoolMateInfoActivity.
			params.put("uid", MyFriendSchoolMateInfoActivity.userId);
			Log.e("params===", params.toString());

			FinalHttp fh = new FinalHttp();
			fh.post(Port.invitemember, params, new AjaxCallBack<Object>() {
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				};

				@SuppressLint("NewApi")
				public void onSuccess(Object t) {
					super.onSuccess(t);
					System.out.println(t.toString());
					JSONObject json;
					try {
						json = new JSONObject(t.toString());
						int code = json.getInt("code");
						// Code 0 means success. Any other code shows the server's msg text, while
						// a malformed body is only printed, with no toast.
						if (code == 0) {
							finish();
							Toast.makeText(MyFriendSchoolMateInviteActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
						} else {
							String msg = json.getString("msg");
							Toast.makeText(MyFriendSchoolMateInviteActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		
		/**
		 * Same as inviteIds1, but reads club ids from mList2, whose order matches addForInvited2.
		 */
		private int inviteIds2(){
			int count=0;
			for(int chooseId=0;chooseId<addForInvited2.length;chooseId++){
				if(addForInvited2[chooseId]){
					yaoqing2(mList2.get(chooseId).id);
					count++;
				}
			}
			return count;
		}
		private void yaoqing2(String org_id) {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());
			params.put("org_id", org_id);
			params.put("uid", MyFriendSchoolMateInfoActivity.userId);
			Log.e("params===", params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.orgInviteMember, params, new AjaxCallBack<Object>() {
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				};
				@SuppressLint("NewApi")
				public void onSuccess(Object t) {
					super.onSuccess(t);
					JSONObject json;
					try {
						json = new JSONObject(t.toString());
						int code = json.getInt("code");
						if (code == 0) {
							finish();
							Toast.makeText(MyFriendSchoolMateInviteActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
						} else {
							// Club invite errors carry their text in item.massage rather than in a
							// top-level msg field.
							JSONObject item=json.getJSONObject("item");
							String msg = item.getString("massage");
							Toast.makeText(MyFriendSchoolMateInviteActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		
		/**
		 * Requests page 1 with pages set to 10, and builds the club list and its selection array
		 * from the response.
		 */
		private void getMy() {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());
			params.put("page", "1");
			params.put("pages", "10");
			System.out.println("params===" + params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.My, params, new AjaxCallBack<Object>() {

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				};

				public void onSuccess(Object t) {
					super.onSuccess(t);
					System.out.println(t.toString());
					JSONObject json;
					try {
						json = new JSONObject(t.toString());
						int code = json.getInt("code");
						if (code == 0) {
							// Expected shape: list.data[0][0].list.data, an array of string
							// arrays. For example, data2 = [["a","b"],["c"]] gives two
							// MyClubsInvite entries built from two strings and one string.
							JSONObject list=json.getJSONObject("list");
							JSONArray data=list.getJSONArray("data");
							JSONArray data0=data.getJSONArray(0);
							JSONObject list2=data0.getJSONObject(0);
							JSONObject jsonObject=list2.getJSONObject("list");
							JSONArray data2=jsonObject.getJSONArray("data");
							System.out.println("data2====="+data2);
							if (data2.length()>0) {
								for (int i = 0; i < data2.length(); i++) {
									JSONArray array=data2.getJSONArray(i);
									List<String> sList=new ArrayList<String>();
									for(int j=0;j<array.length();j++){
										String ssString=array.getString(j);
										sList.add(ssString);
									}
									MyClubsInvite myClub=new MyClubsInvite(sList,"");
									// Rows are appended rather than replacing the list; getMy is
									// called only from onCreate.
									mList2.add(myClub);
								}
							}
							// Sized after the list is filled, so every club row has a flag, all
							// starting false.
							addForInvited2=new boolean[mList2.size()];
							for(int i=0;i<addForInvited2.length;i++){
								addForInvited2[i]=false;
							}
							adapter2 = new SchoolMateInviteClubAdapter(MyFriendSchoolMateInviteActivity.this,mList2);
							mListView2.setAdapter(adapter2);
							
							
							// The empty-club placeholder appears only if the club tab is active;
							// otherwise the club tab's listener shows it when that tab is chosen.
							if(mList2.size()==0 && !left){
								nodata.setVisibility(View.VISIBLE);
							}else{
								nodata.setVisibility(View.GONE);
							}
						} else {
							String msg = json.getString("msg");
							Toast.makeText(MyFriendSchoolMateInviteActivity.this, msg,
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	
}
