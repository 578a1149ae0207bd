/*
 * Edits the user's nickname in a club. The current nickname and org_id come from the intent, and
 * the text field is prefilled with the nickname. Tapping the finish button posts the trimmed text
 * with token and org_id to the rename port, and the screen closes only when the reply's code is 0.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubNickNameActivity extends BaseActivity {
	
	private EditText nick_name;
	private Button nick_name_finished;
	private String org_id;
	private String nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_nick_name);
		setHeaderShow();
		Intent intent =getIntent();
		org_id = intent.getStringExtra("org_id");
		nickname =	intent.getStringExtra("nickname");

		setTitle("社团昵称");
		setLeftImgResource(R.drawable.icon_back);
		
		initView();
	}

	private void initView() {
		nick_name = (EditText) findViewById(R.id.nick_name);
		nick_name_finished = (Button) findViewById(R.id.nick_name_finished);
		nick_name_finished.setOnClickListener(this);
		nick_name.setText(nickname);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nick_name_finished:
			setNickName();
			break;

		default:
			break;
		}

	}

	private void setNickName() {
		AjaxParams params = new AjaxParams();
		params.put("org_id", org_id);
		params.put("token", Applications.getInstance().getToken());
		// Trimmed before sending, so leading and trailing spaces never reach the server; an
		// all-space entry is sent as an empty string.
		params.put("rename", nick_name.getText().toString().trim());
		System.out.println("params===org_id=" + org_id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Rename, params, new AjaxCallBack<Object>() {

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
					// Only code 0 closes the screen; any other code, a network failure or a
					// malformed reply leaves it open with no message shown.
					if (code == 0) {
						ClubNickNameActivity.this.finish();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

}
