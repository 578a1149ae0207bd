/*
 * Settings screen holding two on/off switches, a version-check dialog and sign-out. The switch
 * states are booleans "loc" and "msg" in the "user" preference file, mirrored in the fields loc
 * and msg, and every click both redraws the switch image and commits the new value. Sign-out posts
 * the saved token to Port.LoginOut. Only after a reply with code 5004 does it log out of AVUser,
 * blank the stored login and school fields, and replace Applications.user. It then opens
 * LoginActivity and closes both this screen and MainActivity.main. onCreate must load both
 * preference files before any click or server reply can use them.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.StringUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MySystemSettingActivity extends BaseActivity {

	private CustomTextView checkVersion;
	private CustomTextView exit;

	private ImageView location;
	private ImageView message;
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences sharedPreSchool;
	/**
	 * Preference file name shared by the switch keys and the saved login fields that sign-out
	 * blanks.
	 */
	private final String USERINFO = "user";
	/**
	 * Cached copies of the stored switch values; each click handler tests these before writing, so
	 * they must match the file.
	 */
	private boolean loc;
	private boolean msg;

	private SharedPreferences.Editor editor;
	private SharedPreferences.Editor editorSchool;
	private ProgressDialog myDialog = null;// 检查更新框
	private ProgressDialog myDialog2 = null;// 退出登陆框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_system_setting);
		setHeaderShow();
		setTitle("设置");
		setLeftImgResource(R.drawable.icon_back);

		initView();

		// Both switches count as on when their key has never been written.
		sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
		
		loc = sharedPreferences.getBoolean("loc", true);
        msg = sharedPreferences.getBoolean("msg", true);
		// The switch_no image marks the on state and switch_off the off state, the same mapping
		// the click handlers use.
		if(loc){
			location.setImageResource(R.drawable.switch_no);
		}else{
			location.setImageResource(R.drawable.switch_off);
		}
		if(msg){
			message.setImageResource(R.drawable.switch_no);
		}else{
			message.setImageResource(R.drawable.switch_off);
		}
		
		// Opened only for sign-out, which blanks the school fields kept here.
		sharedPreSchool = getSharedPreferences("school", MODE_PRIVATE);
	}

	private void initView() {
		exit = (CustomTextView) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		location = (ImageView) findViewById(R.id.location);
		location.setOnClickListener(this);
		message = (ImageView) findViewById(R.id.message);
		message.setOnClickListener(this);
		checkVersion = (CustomTextView) findViewById(R.id.checkVersion);
		checkVersion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.checkVersion:
			show();
			break;
		case R.id.location:
			
			// Writes the opposite of loc, commits synchronously and reads it back, e.g. loc true
			// writes false and the reread gives false.
			if(loc){
				location.setImageResource(R.drawable.switch_off);
				editor = sharedPreferences.edit();
				editor.putBoolean("loc",false);
				editor.commit();
				sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
				
				loc = sharedPreferences.getBoolean("loc", true);
			}else{
				location.setImageResource(R.drawable.switch_no);
				editor = sharedPreferences.edit();
				editor.putBoolean("loc",true);
				editor.commit();
				sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
				
				loc = sharedPreferences.getBoolean("loc", true);
			}
			break;
		case R.id.message:
			if(msg){
				message.setImageResource(R.drawable.switch_off);
			}else{
				message.setImageResource(R.drawable.switch_no);
			}
			// Stores !msg and then flips the field, so the field and the file stay equal after
			// each click.
			editor = sharedPreferences.edit();
			editor.putBoolean("msg",!msg);
			editor.commit();
			msg = !msg;
			break;
		case R.id.exit:
			
			// The dialog and request start only when StringUtils.isFastClick() returns false.
			if(StringUtils.isFastClick() == false){
				myDialog2 = ProgressDialog
						.show(MySystemSettingActivity.this, "", "正在退出登陆",
								true);
				myDialog2.setCancelable(true);
				LoginOut();
			}
			break;
		}
	}

	/**
	 * 检查更新对话框
	 */
	private void show() {
		// Shows the dialog, waits 1000 ms, dismisses it and shows the "already latest" toast; no
		// request is made.
		myDialog = ProgressDialog.show(MySystemSettingActivity.this, "",
				"检查更新中...", true);
		myDialog.setCancelable(true);

		try {
			Thread.sleep(1000);
			myDialog.dismiss();

			Toast.makeText(MySystemSettingActivity.this, "已是最新版本",
					Toast.LENGTH_SHORT).show();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录
	 */
	private void LoginOut() {
		AjaxParams params = new AjaxParams();
		// The session token is the only parameter sent.
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());

		FinalHttp fh = new FinalHttp();
		fh.post(Port.LoginOut, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure the dialog just closes; no local state changes and the user stays
				// signed in.
				myDialog2.dismiss();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				myDialog2.dismiss();
				
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					// Only code 5004 clears local state; any other code shows the server's "msg"
					// text and leaves everything as it was.
					if (json.getInt("code") == 5004) {
						
						AVUser.getCurrentUser();
						AVUser.logOut();
						// After logOut, whatever getCurrentUser now returns is cached in
						// Applications.avUser.
						Applications.avUser = AVUser.getCurrentUser(); 
						
						// Keys are set to "" rather than removed, so later reads get "" instead of
						// their defaults; the loc and msg switches are kept.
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
						
						// A new empty User replaces the global one, so screens reading
						// Applications.user see no logged-in data.
						User user = new User();
						Applications.user = user;
						Intent intent = new Intent(MySystemSettingActivity.this,
								LoginActivity.class);
						startActivity(intent);
						MySystemSettingActivity.this.finish();
						// Also closes the activity held in MainActivity.main, leaving
						// LoginActivity as the visible screen.
						MainActivity.main.finish();
				 }else {
					 Toast.makeText(MySystemSettingActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
				 }
				} catch (JSONException e) {
					// If the reply is not JSON or lacks "code", only the trace is printed; the
					// dialog is already closed.
					e.printStackTrace();
				}
			}
		});

	}
}
