/*
 * Edits the user's nickname and saves it when the screen is left. The layout back button checks
 * the text: an empty name or one longer than 6 characters shows a toast, an unchanged name just
 * closes, and a changed name calls userinfo. The hardware back key runs the same empty and
 * unchanged checks without the length check. userinfo posts the profile to Port.userInfo. On code
 * 0 it stores the new name in the Applications user record and returns it in the "name" extra.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNicknameActivity extends BaseActivity {
	private LinearLayout back;
	private EditText et_modify_nickname;
	private String nickname="";
	private String avatar="";
	private String gender="";
	private String sign="";
	private String location_status="";
	private String token="";
	private String university_id="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_nickname);
		setHeaderGone();
		
		nickname=this.getIntent().getStringExtra("nickname");
		avatar=this.getIntent().getStringExtra("avatar");
		gender=this.getIntent().getStringExtra("gender");
		sign=this.getIntent().getStringExtra("sign");
		location_status=this.getIntent().getStringExtra("location_status");
		token=this.getIntent().getStringExtra("token");
		university_id=this.getIntent().getStringExtra("university_id");
		initView();
	}

	private void initView() {
		back=(LinearLayout)findViewById(R.id.layout_back);
		et_modify_nickname=(EditText)findViewById(R.id.et_modify_nickname);
		// The "nickname" extra must be present, because both leave paths call nickname.equals on
		// it.
		et_modify_nickname.setText(nickname);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!"".equals(et_modify_nickname.getText().toString())) {
					// length() counts chars, so six Chinese characters and six letters pass alike,
					// while "abcdefg" (7) is rejected.
					if (et_modify_nickname.getText().toString().length() > 6) {
						Toast.makeText(ModifyNicknameActivity.this, "昵称长度不能超过6个字符", Toast.LENGTH_SHORT).show();
					} else {
						// Example: if the extra was "cat" and the field still reads "cat", the
						// screen closes with no request and no result.
						if (!nickname.equals(et_modify_nickname.getText().toString())) {
							userinfo();
						}else{
							finish();
						}
					}
				}else{
					Toast.makeText(ModifyNicknameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats are ignored, so only the first back press triggers a save or a close.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if (!"".equals(et_modify_nickname.getText().toString())) {
				if (!nickname.equals(et_modify_nickname.getText().toString())) {
					userinfo();
				}else{
					finish();
				}
			}else{
				Toast.makeText(ModifyNicknameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	
	private void userinfo() {
		AjaxParams params = new AjaxParams();
		// The name is read from the field at send time, and read again in onSuccess, so the stored
		// and returned name is whatever the field holds when the reply arrives.
		params.put("nickname", et_modify_nickname.getText().toString());
		params.put("avatar", avatar);
		params.put("gender", gender);
		params.put("sign", "");//个人签名
		params.put("location_status",Applications.getInstance().getUser_2().getLocation_status());
		params.put("token", Applications.getInstance().getToken());
		// university_id is left out when it is null, empty or the literal text "null".
		if (university_id !=null && !"".equals(university_id)&&!"null".equals(university_id)) {
			params.put("university_id", university_id);
		}
		System.out.println(Port.userInfo);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.userInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint({ "NewApi", "ShowToast" })
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json=new JSONObject(t.toString());
					// Code 0 means success. Any other code shows the server message and closes
					// without a result; a JSONException or a failed request leaves the screen
					// open.
					if (json.getInt("code")==0) {
						Applications.getInstance().setUser("nickname", et_modify_nickname.getText().toString());
						Toast.makeText(ModifyNicknameActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						Intent intent=new Intent();
						intent.putExtra("name", et_modify_nickname.getText().toString());
						setResult(Activity.RESULT_OK,intent);
						finish();
					} else {
						Toast.makeText(ModifyNicknameActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
