/*
 * Dialog callback that sets wifiPlay to true on the activity and then restarts LivePlayer with the
 * static playUrl saved when the room was entered.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import cn.nodemedia.LivePlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LiveAudienceViewActivity$ConnectionChangeReceiver$2 implements MaterialDialog.SingleButtonCallback {

	final LiveAudienceViewActivity$ConnectionChangeReceiver receiver;

	LiveAudienceViewActivity$ConnectionChangeReceiver$2(
			LiveAudienceViewActivity$ConnectionChangeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		// The flag is set before playback restarts, so the activity already records the choice
		// when the stream starts again.
		receiver.activity.wifiPlay = true;
		LivePlayer.startPlay(LiveAudienceViewActivity.playUrl, "http://pageUrl.com", "htt://swfurl.com");
	}
}
