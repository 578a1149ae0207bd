/*
 * Lists every platform that ShareSDK reports as one full-width button. A tap shares to that
 * platform through MainActivity.showShare with the edit page enabled (true). Each button carries
 * its Platform as the view tag, and onClick reads that tag back to get the platform name.
 */
package cn.sharesdk.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import com.pelletia.maomeng.R;

/**
 * 带编辑页的快捷分享
 *
 */
public class DerectShareWithEditActivity extends Activity implements View.OnClickListener {
	public void onClick(View v) {
		Object tag = v.getTag();
		// Only buttons built in onCreate carry a tag, so any other view does nothing here.
		if (tag != null) {
			Platform plat = (Platform) tag;
			MainActivity.showShare(this, plat.getName(), true);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_derect_share);

		LinearLayout llPlatform = (LinearLayout) findViewById(R.id.linearLayout1);
		Platform[] platformList = ShareSDK.getPlatformList();
		for (Platform plat : platformList) {
			Button txv = new Button(this);
			txv.setText(plat.getName());
			txv.setTag(plat);
			txv.setOnClickListener(this);
			llPlatform.addView(txv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
