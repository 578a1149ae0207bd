/*
 * Sets a new password for the phone number passed in as the "mobile" extra by posting the account
 * and password to Port.Passwd, and closes when the server reports success.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 * 
 */
public class PwsdResetActivity extends BaseActivity {

	private String mobile;
	private CustomEditText pwd;
	private CustomButton mbt_register_resert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwsd_reset);
		setHeaderShow();
		setTitle("重置密码");
		setLeftImgResource(R.drawable.icon_back);

		// Null if the caller gave no "mobile" extra; the value is sent as the account unchanged.
		mobile = getIntent().getStringExtra("mobile");
		initView();
	}

	private void initView() {
		pwd = (CustomEditText) findViewById(R.id.pwd);
		mbt_register_resert = (CustomButton) findViewById(R.id.mbt_register_resert);
		mbt_register_resert.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mbt_register_resert:
			// Only an empty or all-space entry is refused; there is no length or confirmation
			// check here.
			if (!pwd.getText().toString().trim().equals("")) {
				Passwd();
			} else {
				Toast.makeText(PwsdResetActivity.this, "请输入密码",
						2000).show();
			}
			
			break;
		}
	}

	// 重置密码
	private void Passwd() {

		AjaxParams params = new AjaxParams();
		params.put("account", mobile);
		params.put("password", pwd.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		// Network failures show nothing. Code 0 shows the server's "msg" and closes, any other
		// code shows it and stays, and a malformed body is only printed.
		fh.post(Port.Passwd, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");

					if (code == 0) {
						Toast.makeText(PwsdResetActivity.this,
								json.getString("msg"), 2000).show();
						finish();
					} else {
						Toast.makeText(PwsdResetActivity.this,
								json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
