/*
 * Collects feedback text and posts it with the session token to Port.sysReport. The report button
 * routes through onClick, which only calls sysReport when the trimmed text is non-empty. The
 * server's msg is toasted, and the screen closes only when the reply's code is 0.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MySystemAdviceActivity extends BaseActivity{
	private EditText report_content;
	private TextView report;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_system_advice);
		setHeaderShow();
		setTitle("意见和反馈");
		setLeftImgResource(R.drawable.icon_back);
		initView();
	}

	private void initView(){
		report = (TextView) findViewById(R.id.report);
		report_content = (EditText) findViewById(R.id.report_content);
		// Passing this relies on BaseActivity acting as the click listener; the click arrives in
		// the onClick override below, which calls super first so the base class's handling still
		// runs.
		report.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.report:
			// Trimming means input of only spaces counts as empty and shows the prompt instead of
			// sending.
			if(!report_content.getText().toString().trim().equals("")){
				sysReport();
			}else{
				Toast.makeText(this, "请输入您的宝贵意见", 2*1000).show();
			}
			break;
		}
	}
	
	/*
	 * 发表意见反馈 sysReport
	 */
	private void sysReport() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		// The same trimmed text checked in onClick is sent, so leading and trailing whitespace
		// never reaches the server.
		params.put("report", report_content.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysReport, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A network failure shows no message and leaves the screen open with the typed
				// text intact.
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						MySystemAdviceActivity.this.finish();
						Toast.makeText(MySystemAdviceActivity.this,
								json.getString("msg"), 2 * 1000).show();
					} else {
						Toast.makeText(MySystemAdviceActivity.this,
								json.getString("msg"), 2 * 1000).show();
					}
				} catch (JSONException e) {
					// A body that is not JSON, or that lacks code or msg, ends here with only a
					// stack trace and no toast.
					e.printStackTrace();
				}
			}
		});
	}
}
