/*
 * Settings screen offering logout, sharing, an about page, the ErcodeScanAc screen and an on/off
 * switch for the "loc" flag. The switch and logout share the "user" preferences file opened at the
 * end of init, and logout also clears the "school" file. Logout runs in a fixed order: close the
 * chat database helper, log out AVUser, close the AVIMClient for the current id, and only after a
 * successful close post the token to Port.LoginOut. Server codes 5004 and 5112 then wipe the
 * stored login and school data and return to LoginActivity.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.db.DBHelper;
import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.StringUtils;
import com.pelletia.sswt.ercode.ErcodeScanAc;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MySystemActivity extends BaseActivity {

	private SharedPreferences sharedPreferences; // 用户登录成功后保存的信息
	private SharedPreferences.Editor editor;
	private final String USERINFO = "user"; // 用户保存的信息
	private SharedPreferences sharedPreSchool; // 用户登录成功后保存的学校信息
	private SharedPreferences.Editor editorSchool;
	private ImageView back;
	private CustomTextView exit;
	private RelativeLayout relative_share,relative_aboutus,relative_ercode;
	private ImageView message;
    private ImageView location;

	/**
	 * In-memory copy of the "loc" preference, read with default true, so a user who never touched
	 * the switch sees the switch_no image.
	 */
	private boolean loc;

    private ProgressDialog myDialog = null;
	/**
	 * Logout progress dialog, created in the exit click and dismissed by the callbacks of the
	 * logout request.
	 */
	private ProgressDialog myDialog2 = null;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_system_new);
		setHeaderGone();
		setHeaderShow();
		setTitle("系统设置");
		setLeftImgResource(R.drawable.icon_back);
		init();
	}

	private void init() {
	    
		
		exit = (CustomTextView) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFastClick keeps a rapid second tap from starting a second logout and a second
				// dialog.
				if(!StringUtils.isFastClick()){
				  	myDialog2 = ProgressDialog.show(MySystemActivity.this, "", "正在退出登录", true);
		            myDialog2.setCancelable(true);
					NotificationManager notificationManager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
					// Removes the notification posted with id 1 before logging out.
					notificationManager.cancel(1); 
					LoginOut();
				}
			}
		});
		relative_share = (RelativeLayout) findViewById(R.id.relative_share);
		relative_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare();	
			}
		});
		relative_aboutus = (RelativeLayout) findViewById(R.id.relative_aboutus);
		relative_aboutus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MySystemActivity.this,AboutUsActivity.class);
				startActivity(it);
			}
		});
		
		
		relative_ercode = (RelativeLayout) findViewById(R.id.relative_ercode);
		relative_ercode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MySystemActivity.this, ErcodeScanAc.class);
				startActivity(intent);
			}
		});

	    location = (ImageView) findViewById(R.id.location);
        location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Each tap stores the opposite of loc, then rereads the preference so that loc
                // matches what was saved. This relies on sharedPreferences, which init assigns
                // before any tap can happen.
                if (loc == true) {
                    location.setImageResource(R.drawable.switch_off);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("loc", false);
                    editor.commit();
                    sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
                    loc = sharedPreferences.getBoolean("loc", true);
                } else {

                    location.setImageResource(R.drawable.switch_no);
	                editor = sharedPreferences.edit();
	                editor.putBoolean("loc", true);
	                editor.commit();
                    sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
                    loc = sharedPreferences.getBoolean("loc", true);
                }
            }
        });


		// Both files are opened here, before any click handler can run, since the location switch
		// and the logout callbacks use them.
		sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
		sharedPreSchool = getSharedPreferences("school", MODE_PRIVATE);

        loc = sharedPreferences.getBoolean("loc", true);
        if (loc == true) {
            location.setImageResource(R.drawable.switch_no);
        } else  {
            location.setImageResource(R.drawable.switch_off);
        }
	}


	private void showShare() {
			// The SDK is initialised on every share, before OnekeyShare is built and shown.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();
			// title标题，微信、QQ和QQ空间等平台使用
			oks.setTitle("猫盟");
			// titleUrl QQ和QQ空间跳转链接
			oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
			// text是分享文本，所有平台都需要这个字段
			oks.setText("说点什么吧～喵～");

            oks.setImageUrl(Port.getImg+ "/20150415/1429079607-662.png");
			// url在微信、Facebook等平台中使用
			oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
			// comment是我对这条分享的评论，仅在人人网和QQ空间使用
			oks.setComment("");
			// site是分享此内容的网站名称，仅在QQ空间使用
			oks.setSite("http://2r8o.l.mob.com/Wx7HX");
			// siteUrl是分享此内容的网站地址，仅在QQ空间使用
			oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");

			// 启动分享GUI
			oks.show(context);
	}

	private void LoginOut(){
		// Local chat data is closed and AVUser logged out first; the server logout is sent only
		// from the client close callback below.
		DBHelper.getCurrentUserInstance(Applications.context).closeHelper();
        AVUser.logOut();
        // The client is looked up by the current user's id held in Applications.
        AVIMClient avimClient = AVIMClient.getInstance(Applications.getInstance().getId());
        avimClient.close(new AVIMClientCallback() {

            @Override
            public void done(AVIMClient client, AVException e) {
                // If the close fails, no server request is sent and a retry toast is shown
                // instead.
                if (e == null) {
                	
                	AjaxParams params = new AjaxParams();
        			params.put("token", Applications.getInstance().getToken());
        			System.out.println("params===" + params.toString());
        			FinalHttp fh = new FinalHttp();
        			fh.post(Port.LoginOut, params,new AjaxCallBack<Object>() {

        				@Override
        				public void onFailure(Throwable t, int errorNo, String strMsg) {
        					super.onFailure(t, errorNo, strMsg);
        					myDialog2.dismiss();
        				}
        				@SuppressLint("NewApi")
        				@Override
        				public void onSuccess(Object t) {
        					super.onSuccess(t);
        					myDialog2.dismiss();
        					System.out.println(t.toString());
        					JSONObject json;
        					try {
        						json = new JSONObject(t.toString());
        						// Codes 5004 and 5112 are both treated as a completed logout and
        						// run the same cleanup. Any other code shows the server's "msg"
        						// text and keeps the user on this screen.
        						if ((json.getInt("code")) == 5004) {
        							AVUser currentUser = AVUser.getCurrentUser();
        						    AVUser.logOut();
        							// Applications.avUser is refreshed from getCurrentUser right
        							// after logOut.
        							Applications.avUser =AVUser.getCurrentUser();

        							// Blanking username, userpass and type in the "user" file
        							// removes the saved login.
        							editor = sharedPreferences.edit();
        							editor.putString("username", "");
        							editor.putString("userpass", "");
                                    editor.putString("type", "");
        							editor.commit();

        							// The school choice is cleared by writing empty strings to all
        							// six of its keys.
        							editorSchool = sharedPreSchool.edit();
                                    editorSchool.putString("un_id", "");
                                    editorSchool.putString("name", "");
                                    editorSchool.putString("province", "");
                                    editorSchool.putString("provincename", "");
                                    editorSchool.putString("city", "");
                                    editorSchool.putString("cityname", "");
                                    editorSchool.commit();

                                    // A fresh User replaces the global one, so no profile data
                                    // from the old session remains in it.
                                    User user = new User();
                                    Applications.user = user;

        							/** 跳转页面并销毁首页*/
        							Intent intent = new Intent(MySystemActivity.this,
        									LoginActivity.class);
        							startActivity(intent);
        							MySystemActivity.this.finish();
        							// The main screen held in MainActivity.main is finished as
        							// well, leaving LoginActivity from this flow.
        							MainActivity.main.finish();
        						} else if ((json.getInt("code")) == 5112){
        							AVUser currentUser = Applications.avUser;
        							AVUser.logOut();
        							Applications.avUser =AVUser.getCurrentUser();
        							
        							editor = sharedPreferences.edit();
        							editor.putString("username", "");
        							editor.putString("userpass", "");
        							 editor.putString("type", "");
        							editor.commit();

        							editorSchool = sharedPreSchool.edit();
                                    editorSchool.putString("un_id", "");
                                    editorSchool.putString("name", "");
                                    editorSchool.putString("province", "");
                                    editorSchool.putString("provincename", "");
                                    editorSchool.putString("city", "");
                                    editorSchool.putString("cityname", "");
                                    editorSchool.commit();

                                    User user = new User();
                                    Applications.user = user;

        							/** 跳转页面并销毁首页*/
        							Intent intent = new Intent(MySystemActivity.this,
        									LoginActivity.class);
        							startActivity(intent);
        							MySystemActivity.this.finish();
        							MainActivity.main.finish();
        						}else {
        							Toast.makeText(MySystemActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
        						}
        					} catch (JSONException e) {
        						e.printStackTrace();

        					}
        				}
        			});


                } else {
                    Toast.makeText(MySystemActivity.this,"退出失败，请重试",Toast.LENGTH_SHORT).show();
                }
            }
        });

	}
	
}
