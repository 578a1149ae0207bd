/*
 * Feedback screen that posts the typed text to Port.opinionFeedback together with the session
 * token. Submission goes ahead only when the box is not empty. After any parseable reply it shows
 * the server's "msg" and closes; a failed request only logs.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionFeedBackActivity extends BaseActivity {
	
	private LinearLayout backkk;
	private CustomTextView tv_submit_feedback;
	private CustomEditText et_feedback_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion_feedback);
		// The shared header is hidden; the layout's own backkk row does the closing instead.
		setHeaderGone();
		
		initView();
	}

	private void initView() {
		backkk = (LinearLayout) findViewById(R.id.backkk);
		tv_submit_feedback = (CustomTextView) findViewById(R.id.tv_submit_feedback);
		et_feedback_content = (CustomEditText) findViewById(R.id.et_feedback_content);
		
		backkk.setOnClickListener(this);
		tv_submit_feedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backkk:
			finish();
			break;
		case R.id.tv_submit_feedback:
			// Emptiness is tested on the untrimmed text, so input of only spaces passes here and
			// is sent as "" after the trim in submitFeedback.
			if(et_feedback_content.getText().toString() != null && !"".equals(et_feedback_content.getText().toString())) {
				submitFeedback();
			}else {
				Toast.makeText(OpinionFeedBackActivity.this, "请输入您的反馈意见", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	
	private void submitFeedback(){
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("report", et_feedback_content.getText().toString().trim());

		FinalHttp fh = new FinalHttp();
		fh.post(Port.opinionFeedback, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The screen stays open with the typed text kept, and no message is shown to the
				// user.
				System.out.println("error===="+t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				try {
					JSONObject json=new JSONObject(t.toString());
						// The reply's code is not checked; any JSON holding "msg" shows it and
						// closes the screen. Without "msg", JSONException keeps the screen open.
						Toast.makeText(OpinionFeedBackActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}
	
	
}
