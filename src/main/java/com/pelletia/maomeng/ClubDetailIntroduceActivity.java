/*
 * Shows a club's introduction in a text field and lets the user matching the club owner edit it
 * and submit it to the server. onCreate reads the intent extras, fills the field and decides
 * whether the field is editable and the submit button visible. The button calls updataIntroduct,
 * which posts the trimmed text with the token, club id and picture. A reply with code 0 closes the
 * screen and shows the server's message.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubDetailIntroduceActivity extends BaseActivity {
	private String introduce = "";
	private String id;
	private String owner;
	private String pic;
	private CustomEditText introduceTextview;
	private Button finish;
	private String my;
	private String admin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_detail_introduce);
		setHeaderShow();
		setTitle("社团简介");
		setLeftImgResource(R.drawable.icon_back);
		Intent intent = getIntent();
		introduce = intent.getStringExtra("introduce");
		id = intent.getStringExtra("id");
		owner = intent.getStringExtra("owner");
		pic = intent.getStringExtra("pic");
		admin = intent.getStringExtra("admin");
		// An admin value of "0" gives an empty my and any other value gives "my"; my only drives
		// the first visibility block below.
		if(admin.equals("0")){
			my = "";
		}else{
			my = "my";
		}
		introduceTextview = (CustomEditText) findViewById(R.id.introduceTextview);
		introduceTextview.setText(introduce);
		introduceTextview.clearFocus();
		finish = (Button) findViewById(R.id.finish);
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 修改社团简介
				updataIntroduct();
			}
		});
		// Non-managers get a hidden button and a field that cannot take focus, so the text is
		// read-only.
		if (!my.equals("my")) {
			finish.setVisibility(View.GONE);
			introduceTextview.setFocusable(false);
			introduceTextview.setFocusableInTouchMode(false);
		}else{
			introduceTextview.setFocusableInTouchMode(true);
			introduceTextview.setFocusable(true);
			introduceTextview.requestFocus();
		}
		// This block runs after the admin-based one and sets the same button and focus properties,
		// so the final state depends only on whether owner equals the logged-in user's id; a null
		// owner locks the field and hides the button.
		if (owner == null || !owner.equals(Applications.getInstance().getId())) {
			finish.setVisibility(View.GONE);
			introduceTextview.setFocusable(false);
			introduceTextview.setFocusableInTouchMode(false);
		} else {
			finish.setVisibility(View.VISIBLE);
			introduceTextview.setFocusableInTouchMode(true);
			introduceTextview.setFocusable(true);
			introduceTextview.requestFocus();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.club_detail_introduce, menu);
		return true;
	}

	private void updataIntroduct() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		// The text is trimmed before sending, and pic is sent back unchanged as it came from the
		// intent.
		params.put("introduce", introduceTextview.getText().toString().trim());
		params.put("org_id", id);
		params.put("pic", pic);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.updateIntroduct, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					// Only code 0 closes the screen and shows msg; any other code, a JSON error or
					// a network failure only prints to the console and leaves the screen open.
					if (code == 0) {
						finish();
						Toast.makeText(ClubDetailIntroduceActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
