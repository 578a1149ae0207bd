/*
 * Lists every platform that ShareSDK reports as one full-width button. A tap shares to that
 * platform through MainActivity.showShare with the edit page skipped (false). The layout and
 * button setup match the edit-page variant, and only the flag passed on click differs.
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
 * 不带编辑页的快捷分享
 *
 */
public class DerectShareWithoutEditActivity extends Activity implements View.OnClickListener {
	public void onClick(View v) {
		Object tag = v.getTag();
		// The tag is the Platform set in onCreate, so untagged views do nothing.
		if (tag != null) {
			Platform plat = (Platform) tag;
			MainActivity.showShare(this, plat.getName(), false);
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
