/*
 * Shows a club's QR code and lets the user share it. The org_id and title extras drive a
 * background GET to Port.Code. JsonTools.getQRcode turns the reply into a three-item array: index
 * 2 is the image shown here, and it also fills the share sheet's image, with indexes 0 and 1 as
 * link and text.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import net.tsz.afinal.FinalBitmap;

/**
 * 二维码活动
 * 
 * 
 */
public class QRcodeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imgqrcode, imgback;
	private FinalBitmap fb;
	private TextView clubname, share;

	private String org_id;
	private Handler QrcodeHandle;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		initView();
		initData();
		setHeaderGone();
	}

	private void initView() {
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		imgqrcode = (ImageView) findViewById(R.id.imgqrcode);
		clubname = (TextView) findViewById(R.id.clubname);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

	}

	private void initData() {
		// getExtras() must be non-null, so the caller has to pass at least one extra.
		org_id = getIntent().getExtras().getString("org_id");
		title = getIntent().getExtras().getString("title");
		fb = FinalBitmap.create(this);

		clubname.setText(title);

		QrcodeInfoGet();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.share:
			showShare();
			break;
		case R.id.imgback:
			finish();
			break;
		}
	}

	/**
	 * Starts as three nulls and is replaced only when the request returns data, so sharing before
	 * then passes nulls to OnekeyShare.
	 */
	String[] qrcodeinfo = new String[3];

	public void QrcodeInfoGet() {
		// 先创建Handler，避免子线程发送消息时尚未赋值
		QrcodeHandle = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					fb.display(imgqrcode, qrcodeinfo[2]);
				}
			};
		};

		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = HTTPTools.DatebyparamsGet(Port.Code + "?org_id="
						+ org_id);
				// A null reply keeps the current array, yet message 1 is still sent, so the image
				// view gets qrcodeinfo[2] as it stands.
				if (result != null) {
					qrcodeinfo = JsonTools.getQRcode(result);
				}
				QrcodeHandle.sendEmptyMessage(1);
			}
		}).start();

	}
	private void showShare() {
		// initSDK runs on every share tap, before the share sheet is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("猫盟");
		oks.setTitleUrl(qrcodeinfo[0]);

		oks.setText(qrcodeinfo[1]);

		oks.setImageUrl(qrcodeinfo[2]);

		oks.setUrl(qrcodeinfo[0]);

		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(qrcodeinfo[0]);

		// 启动分享GUI
		oks.show(this);
	}
}
