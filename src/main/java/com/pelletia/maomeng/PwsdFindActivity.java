/*
 * Recovers a password by phone number in two steps. The send button checks the number's format and
 * asks Port.isregister whether it is registered. A reply code of 5005 posts message 1 to mHandler,
 * which on a new thread starts the 60-second countdown and posts the number to LeanCloud's
 * requestPasswordResetBySmsCode endpoint. The confirm button validates the number, the code and
 * both passwords in order, disables itself and sends them to Port.Passwd, re-enabling when a reply
 * arrives. TimeCount locks and relabels the send button each second until it runs out.
 */
package com.pelletia.maomeng;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.evlavio.base.net.ServerHost;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.StringUtils;

import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面
 * 
 */
public class PwsdFindActivity extends BaseActivity {

	private TimeCount time;
	private Button mbt_findpwsd_sure;
	private CustomEditText code, mobile, password01, password02;
	private CustomButton send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwsd_find);
		setHeaderShow();
		setTitle("找回密码");
		setLeftImgResource(R.drawable.icon_back);
		
		initView();
	}

	private void initView() {
		code = (CustomEditText) findViewById(R.id.code);
		mobile = (CustomEditText) findViewById(R.id.mobile);
		mbt_findpwsd_sure = (Button) findViewById(R.id.mbt_findpwsd_sure);
		mbt_findpwsd_sure.setOnClickListener(this);
		send = (CustomButton) findViewById(R.id.send);
		send.setOnClickListener(this);
		password01 = (CustomEditText) findViewById(R.id.password01);
		password02 = (CustomEditText) findViewById(R.id.password02);

		// 60000 ms in 1000 ms steps gives about sixty ticks, each showing the seconds left;
		// onFinish then restores the button.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.send:
			// Only a well-formed number triggers the registration check, and the SMS request
			// itself waits for that check's reply.
			if (StringUtils.isMobileNO(mobile.getText().toString().trim())) {
				isregist();
			} else {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.mbt_findpwsd_sure:
			// Checks stop at the first failure, in this order: number empty, number malformed,
			// code empty, first password empty or outside 6 to 10 characters, second password the
			// same, then mismatch. For example, "abc12" (5 characters) stops with passwordLimit.
			if ("".equals(mobile.getText().toString().trim())) {
				Toast.makeText(this, R.string.mobileNull, Toast.LENGTH_LONG)
						.show();
				break;
			} else if (!StringUtils.isMobileNO(mobile.getText().toString()
					.trim())) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
				break;
			} else if ("".equals(code.getText().toString().trim())) {
				Toast.makeText(this, R.string.codeNull, Toast.LENGTH_LONG)
						.show();
				break;
			} else if ("".equals(password01.getText().toString().trim())) {
				Toast.makeText(this, R.string.pass01Null, Toast.LENGTH_LONG)
						.show();
				break;
			} else if ((password01.getText().toString().trim().length() < 6)
					|| (password01.getText().toString().trim().length() > 10)) {
				Toast.makeText(this, R.string.passwordLimit, Toast.LENGTH_LONG)
						.show();
				break;
			} else if ("".equals(password02.getText().toString().trim())) {
				Toast.makeText(this, R.string.pass02Null, Toast.LENGTH_LONG)
						.show();
				break;
			} else if ((password02.getText().toString().trim().length() < 6)
					|| (password02.getText().toString().trim().length() > 10)) {
				Toast.makeText(this, R.string.passwordLimit, Toast.LENGTH_LONG)
						.show();
				break;
			} else if (!password01.getText().toString().trim()
					.equals(password02.getText().toString().trim())) {
				Toast.makeText(this, R.string.passNo, Toast.LENGTH_LONG).show();
				break;
			} else {
				// Disabled here so repeated taps cannot send overlapping requests; both callbacks
				// in Passwd turn it back on.
				mbt_findpwsd_sure.setEnabled(false);
				Passwd();
			}
			break;
		}
	}

	/**
	 * Runs on the main thread. Case 1 moves the countdown start and the blocking HTTP call onto a
	 * new thread, where any exception is only printed.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							time.start();
							HttpPostData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
				break;
			}
		};
	};

	/**
	 * Sends {"mobilePhoneNumber": trimmed number} as JSON with the application id and key headers,
	 * after passing the address through ServerHost.rewrite. The response is only logged, and every
	 * exception is caught and logged, so no outcome reaches the user.
	 */
	private void HttpPostData() {
		try {

			HttpClient httpclient = new DefaultHttpClient();
			// 创建代表请求的对象,参数是访问的服务器地址
			String uri = "https://api.leancloud.cn/1.1/requestPasswordResetBySmsCode";
			HttpPost httppost = new HttpPost(ServerHost.rewrite(uri));

			httppost.addHeader("X-AVOSCloud-Application-Id",
					Port.X_AVOSCloud_Application_Id);
			httppost.addHeader("X-AVOSCloud-Application-Key",
					Port.X_AVOSCloud_Application_Key);
			httppost.addHeader("Content-Type", "application/json");
			JSONObject obj = new JSONObject();
			obj.put("mobilePhoneNumber", mobile.getText().toString().trim());
			httppost.setEntity(new StringEntity(obj.toString())); // 设置参数

			// 执行请求
			HttpResponse response = httpclient.execute(httppost);
			Log.e("", "rev====>" + response.getEntity().toString());
		} catch (ClientProtocolException e) {
			Log.e("", e.toString());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("", e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("", e.toString());
			e.printStackTrace();
		}
	}

	// 重置密码
	private void Passwd() {

		AjaxParams params = new AjaxParams();
		params.put("account", mobile.getText().toString().trim());
		params.put("password", password01.getText().toString().trim());
		params.put("valicode", code.getText().toString().trim());
		FinalHttp fh = new FinalHttp();

		// Any reply re-enables the confirm button. A JSON parse error skips the toast but still
		// reaches that line.
		fh.post(Port.Passwd, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", "strMsg===>" + strMsg);
				Log.e("", "strMsg===>" + strMsg);
				mbt_findpwsd_sure.setEnabled(true);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");

					// Code 0 means the reset went through and the screen closes. In either case
					// the server's "massage" field is shown as it is.
					if (code == 0) {
						Toast.makeText(PwsdFindActivity.this,
								json.getString("massage"), Toast.LENGTH_LONG)
								.show();
						finish();
					} else {
						Toast.makeText(PwsdFindActivity.this,
								json.getString("massage"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mbt_findpwsd_sure.setEnabled(true);
			}
		});
	}
	
	//判断该账号是否被注册
	private void isregist() {
		// The trimmed number is appended to the query string as typed.
		String url = Port.isregister + "?account="
				+ mobile.getText().toString().trim();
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
					// 5005 is taken to mean the number is already registered, and only in that
					// case do the SMS request and countdown go ahead. Any other code shows the
					// not-registered toast, and a network failure shows nothing.
					if (code == 5005) {
						mHandler.sendEmptyMessage(1);
					} else {
						Toast.makeText(PwsdFindActivity.this, "此手机号码未被注册过",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Runs after the full 60 seconds and restores the label, the blue background and
			// clickability.
			send.setText("获取验证码");
			send.setClickable(true);
			send.setTextColor(Color.WHITE);
			send.setBackgroundResource(R.drawable.half_round_blue);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// millisUntilFinished is integer-divided, e.g. 42700 ms shows (42).
			send.setClickable(false);
			send.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
			send.setTextColor(Color.BLACK);
			send.setBackgroundResource(R.drawable.half_round_gray);
		}
	}

	// 异步获取短信验证码
	private class getSms extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			System.out.println("异步开始===========");
			// Asks the AVUser SDK to text a reset code to the trimmed number; the callback only
			// prints whether sending succeeded.
			AVUser.requestPasswordResetBySmsCodeInBackground(mobile.getText().toString()
					.trim(), new RequestMobileCodeCallback() {
				public void done(AVException e) {
					if (e == null) {
						System.out.println("短信已发送================");
					} else {
						System.out.println("短信发送失败==========="+e.toString());
					}
				}
			});
			return null;
		}
	}
}
