/*
 * Handles phone-number sign-up: the send-code button first asks the server whether the number is
 * already registered, and only if it is not does it start a 60-second countdown and request an SMS
 * code. The submit button checks that phone, password and code are filled in, verifies the SMS
 * code through the AVOSCloud SDK, and on success passes account and password to
 * ChooseSchoolActivity. A separate register-then-login chain posts the account to the server and,
 * on success, logs in, stores the credentials in the private "user" preferences, sets the global
 * user and posts a location before opening MainActivity. All server replies are JSON objects whose
 * "code" field is 0 on success.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.avoscloud.chat.ui.activity.MainActivity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.maomeng.util.StringUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	// 申明控件
	private EditText et_register_phone, et_register_pwsd, et_register_code;
	/**
	 * The send-code button is disabled and relabelled by TimeCount while the countdown runs.
	 */
	private Button mbt_send_code, mbt_register_sure;
	/**
	 * Created once in initView with 60000 ms total and 1000 ms ticks, and started only after the
	 * server reports the number as unregistered.
	 */
	private TimeCount time;
	/**
	 * Set in isregist to a random six-digit value each time an SMS is requested.
	 */
	private int verifyCode = 0;
	private LinearLayout club_detail_chat;

	/**
	 * Opened in onCreate before initView; Login writes username, userpass and type through editor
	 * only after a successful login.
	 */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private final String USERINFO = "user";

	// 用户名，密码
	private String username, userpass, password, phone;
	private ProgressDialog myDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setHeaderShow();
		setTitle("注册");
		setLeftImgResource(R.drawable.icon_back);
		sharedPreferences = getSharedPreferences(
				USERINFO, Context.MODE_PRIVATE);
		initView();
	}

	// 注册
	private boolean isregist = false;


	/**
	 * Posts the account to Port.Register and, on code 0, opens MainActivity and immediately runs
	 * Login with the same field values.
	 */
	private void regist(){
		AjaxParams params=new AjaxParams();

		// The trimmed password must be 6 to 10 characters inclusive, so "12345" shows the error
		// toast and "1234567890" is sent.
		if (et_register_pwsd.getText().toString().trim().length()>=6  && et_register_pwsd.getText().toString().trim().length()<=10){
			params.put("account", et_register_phone.getText().toString().trim());
			params.put("password", et_register_pwsd.getText().toString().trim());
			params.put("msgtype", "1");
			params.put("university_id", "836");
			params.put("gender", "");
			params.put("nickname", "");

			params.put("type", "1");

			FinalHttp fh=new FinalHttp();
			fh.post(Port.Register, params, new AjaxCallBack<Object>(){
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
				@Override
				@SuppressLint("ShowToast")
				public void onSuccess(Object t) {
					super.onSuccess(t);

					try {
						JSONObject json=new JSONObject(t.toString());
						int code=json.getInt("code");
						// Both branches show the server's "msg" text; only code 0 goes on to log
						// in.
						if(code==0){
							startActivity(MainActivity.class);

							Toast.makeText(RegisterActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
							// The empty progress dialog can be dismissed by the user, since it is
							// made cancelable.
							myDialog = ProgressDialog.show(RegisterActivity.this, "", "", true);
							myDialog.setCancelable(true);  //点击屏幕是否允许消失

							Login();

						}else{
							Toast.makeText(RegisterActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}else{
			Toast.makeText(RegisterActivity.this, "密码有误", Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * The send-code button, the submit button and the agreement link all route to this activity's
	 * onClick.
	 */
	private void initView() {
		et_register_phone = (EditText) findViewById(R.id.et_register_phone);
		et_register_pwsd = (EditText) findViewById(R.id.et_register_pwsd);
		et_register_code = (EditText) findViewById(R.id.et_register_code);
		mbt_send_code = (Button) findViewById(R.id.mbt_send_code);
		mbt_send_code.setOnClickListener(this);
		mbt_register_sure = (Button) findViewById(R.id.mbt_register_sure);
		mbt_register_sure.setOnClickListener(this);
		// 第一个参数表示总时间，第二个参数表示间隔时间。
		time = new TimeCount(60000, 1000);
		club_detail_chat = (LinearLayout) findViewById(R.id.club_detail_chat);
		club_detail_chat.setOnClickListener(this);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		// BaseActivity receives every click first, before the cases below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.club_detail_chat:// 用户协议
			String url = "http://www.app.example/agreements.html";
			Intent intent = new Intent();
			intent.setClass(this, WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		case R.id.mbt_send_code://发送短信
			// No SMS is requested here directly; isregist decides that after the server check.
			isregist();
			break;
		case R.id.mbt_register_sure://提交
			System.err.println("验证码======" + et_register_code.getText().toString().trim());
			System.err.println("手机号======" + et_register_phone.getText().toString().trim());
			// Fields are checked in the order phone, password, code, and the first empty one
			// produces its own toast and stops the submit.
			if (et_register_phone.getText().toString().trim() != null&& !et_register_phone.getText().toString().trim().equals("")) {
				if (et_register_pwsd.getText().toString().trim() != null&& !et_register_pwsd.getText().toString().trim().equals("")) {
					if (et_register_code.getText().toString().trim() != null && !et_register_code.getText().toString().trim().equals("")) {
						// The code is checked against the phone number in the background, and done
						// receives null only when it matches.
						AVOSCloud.verifySMSCodeInBackground(et_register_code.getText().toString().trim(),
								et_register_phone.getText().toString().trim(),
								new AVMobilePhoneVerifyCallback() {
									@Override public void done(AVException e) {
										if (e == null) {
											// 短信验证成功
											if (!et_register_pwsd.getText().toString().trim().equals("")) {
												// isFastClick guards against opening
												// ChooseSchoolActivity twice from rapid repeated
												// taps.
												if (!StringUtils.isFastClick()) {
													Intent intent=new Intent(RegisterActivity.this,ChooseSchoolActivity.class);
                                                    intent.putExtra("account",et_register_phone.getText().toString().trim());
                                                    intent.putExtra("password",et_register_pwsd.getText().toString().trim());
                                                    startActivity(intent);

												}
										} else {Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
										}
									} else {e.printStackTrace();
										// Any verification error, whether a wrong code or a failed
										// request, ends in the same verifyFailed toast.
										Toast.makeText(RegisterActivity.this, R.string.verifyFailed, Toast.LENGTH_LONG).show();
									}
								}
						});
					} else {Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
					}
				} else {Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
				}
			} else {Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}


	/**
	 * 登陆
	 */
	private void Login(){
		// Reads the phone and password fields again, so they must still hold the values used for
		// registration.
		AjaxParams params=new AjaxParams();
		params.put("account", et_register_phone.getText().toString().trim());
		params.put("password", et_register_pwsd.getText().toString().trim());
		FinalHttp fh=new FinalHttp();
		fh.post(Port.Login, params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json=new JSONObject(t.toString());
					int code=json.getInt("code");
					if(code==0){
						// Credentials are stored only after code 0, with type fixed at "1" as in
						// the registration request.
						editor = sharedPreferences.edit();
						editor.putString("username", et_register_phone.getText().toString().trim());
						editor.putString("userpass", et_register_pwsd.getText().toString().trim());
						editor.putString("type", "1");
						editor.commit();
						JSONObject item=json.getJSONObject("item");
						// The "item" object from the response becomes the global
						// Applications.user.
						Applications.user=JsonTools.getUserFromJson(item.toString());

						// Needs the token from Applications, so it is called only after the login
						// has succeeded.
						userLcation();

						startActivity(MainActivity.class);
						// finish removes the registration screen so that Back from MainActivity
						// does not return here.
						finish();
					}else{
						Toast.makeText(RegisterActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Posts fixed x and y strings with the current token; the reply's code is read but nothing
	 * depends on it.
	 */
	private void userLcation(){
		AjaxParams params=new AjaxParams();
		params.put("x", "120.0000000000");
		params.put("y", "30.0000000000");
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh=new FinalHttp();
		fh.post(Port.userLcation, params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				try {
					JSONObject json=new JSONObject(t.toString());
					json.getInt("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}


// 判断手机号是否已注册
	private void isregist() {
		// The trimmed phone field is appended to the query string as the account parameter of a
		// GET request.
		String url = Port.isregister + "?account="
				+ et_register_phone.getText().toString().trim();
		Log.e("url", url);
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {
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
					// Code 5005 blocks sending an SMS and shows the server's message; any other
					// code is treated as not registered.
					if (code == 5005) {
						isregist = false;
						Toast.makeText(RegisterActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
					} else {// 未注册
						isregist = true;
						if (StringUtils.isMobileNO(et_register_phone.getText().toString().trim())) {
							// Math.random() lies in [0,1), so (r*9+1)*100000 lies in
							// [100000,1000000) and the int cast gives 100000 to 999999.
							verifyCode = (int) ((Math.random() * 9 + 1) * 100000);

							// The SMS request runs on a new thread so that the network call does
							// not block the UI thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										time.start();
										AVOSCloud.requestSMSCode(
												et_register_phone.getText().toString().trim(),
												"猫盟",
												"注册", 10);
									} catch (AVException e) {
										e.printStackTrace();
									}
								}
							}).start();
						} else {
							Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 计时器
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mbt_send_code.setText("获取验证码");
			// Re-enables sending so the user can ask for a new code after the countdown.
			mbt_send_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mbt_send_code.setClickable(false);
			// Integer division drops the remainder, so 45300 ms left is shown as "45秒".
			mbt_send_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
