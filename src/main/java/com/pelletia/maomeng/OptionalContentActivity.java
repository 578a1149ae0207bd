/*
 * Editing screen for three optional text values (weibo, video, post-bar) that arrive as intent
 * extras and fill three edit boxes. Leaving by the backkk row or by the first Back key press
 * returns all three trimmed values under the same extra keys, with result code 6, then finishes.
 * The caller can therefore pass the returned extras straight back in next time.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;

public class OptionalContentActivity extends BaseActivity {

	private CustomEditText et_weibo;
	private CustomEditText et_video;
	private CustomEditText et_tieba;
	private LinearLayout backkk;
	/**
	 * The "" defaults are replaced in onCreate by getStringExtra, which gives null for any key the
	 * caller did not send.
	 */
	private String weiboStr = "";
	private String videoStr = "";
	private String postbarStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_optional_content);
		setHeaderGone();

		weiboStr = getIntent().getStringExtra("weiboStr");
		videoStr = getIntent().getStringExtra("videoStr");
		postbarStr = getIntent().getStringExtra("postbarStr");

		initView();
	}

	private void initView() {
		backkk = (LinearLayout) findViewById(R.id.backkk);
		et_weibo = (CustomEditText) findViewById(R.id.et_weibo);
		et_video = (CustomEditText) findViewById(R.id.et_video);
		et_tieba = (CustomEditText) findViewById(R.id.et_tieba);
		et_weibo.setText(weiboStr);
		et_video.setText(videoStr);
		et_tieba.setText(postbarStr);

		backkk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backkk:
			Intent intent = new Intent();
			intent.putExtra("weiboStr", et_weibo.getText().toString().trim());
			intent.putExtra("videoStr", et_video.getText().toString().trim());
			intent.putExtra("postbarStr", et_tieba.getText().toString().trim());
			// Result code 6 is what the calling activity has to match in onActivityResult to read
			// these extras.
			OptionalContentActivity.this.setResult(6, intent);
			finish();
		}
	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回键时，销毁当前Activity
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// Only a first, non-repeated Back press builds the result, so holding the key does not
			// set it again.
			Intent intent = new Intent();
			intent.putExtra("weiboStr", et_weibo.getText().toString().trim());
			intent.putExtra("videoStr", et_video.getText().toString().trim());
			intent.putExtra("postbarStr", et_tieba.getText().toString().trim());
			OptionalContentActivity.this.setResult(6, intent);
			finish();
		}
		// Returns false for every key, Back included, so the event is not marked handled here.
		return false;
	}

}
