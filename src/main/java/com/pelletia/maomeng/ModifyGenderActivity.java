/*
 * Lets the user choose male or female and saves the choice when the screen is left. The profile
 * fields arrive as intent extras, and tapping either row sets gender and swaps the two check
 * icons. Both the layout back button and the hardware back key call userinfo, which posts the
 * profile to Port.userInfo. On code 0 the app-wide user record is updated and the result intent
 * carries the chosen sex label; any other code shows the server message and closes without setting
 * a result.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderActivity extends BaseActivity {
	private LinearLayout back;
	private ImageView iv_boy,iv_girl;
	private RelativeLayout layout_boy,layout_girl;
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
		setContentView(R.layout.activity_modify_gender);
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
		iv_boy=(ImageView)findViewById(R.id.iv_boy);
		iv_girl=(ImageView)findViewById(R.id.iv_girl);
		layout_boy=(RelativeLayout)findViewById(R.id.layout_boy);
		layout_girl=(RelativeLayout)findViewById(R.id.layout_girl);
		
		// The activity itself is the click listener, and onClick below tells the two rows apart by
		// view id.
		layout_boy.setOnClickListener(this);
		layout_girl.setOnClickListener(this);
		
		// Only "female" or "male" preselects an icon; any other value, or null, leaves both icons
		// as the layout draws them.
		if ("female".equals(gender)) {
			iv_girl.setImageResource(R.drawable.xuanze);
			iv_boy.setImageResource(R.drawable.weixuan_n);
		}else if ("male".equals(gender)) {
			iv_boy.setImageResource(R.drawable.xuanze);
			iv_girl.setImageResource(R.drawable.weixuan_n);
		}
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userinfo();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving always sends a request, even when the gender is unchanged. The screen stays open
		// until the reply comes, because onFailure adds nothing beyond the base call.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			userinfo();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_boy:
			gender="male";
			iv_boy.setImageResource(R.drawable.xuanze);
			iv_girl.setImageResource(R.drawable.weixuan_n);
			break;
		case R.id.layout_girl:
			gender="female";
			iv_girl.setImageResource(R.drawable.xuanze);
			iv_boy.setImageResource(R.drawable.weixuan_n);
			break;
		}
	}

	private void userinfo() {
		AjaxParams params = new AjaxParams();
		params.put("nickname", nickname);
		params.put("avatar", avatar);
		params.put("gender", gender);
		// sign is sent as an empty string, and location_status and token are read from the
		// Applications singleton, not from the intent extras.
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
					// Code 0 means success. The "sex" extra is 女 for female and 男 for male, and it
					// is absent when gender is neither; a JSONException leaves the screen open.
					if (json.getInt("code")==0) {
						Applications.getInstance().setUser("gender", gender);
						Toast.makeText(ModifyGenderActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						Intent intent=new Intent();
						if ("female".equals(gender)) {
							intent.putExtra("sex", "女");
						}else if ("male".equals(gender)) {
							intent.putExtra("sex", "男");
						}
						setResult(Activity.RESULT_OK,intent);
						finish();
					} else {
						Toast.makeText(ModifyGenderActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
