/*
 * Dialog callback for the connection-change receiver: pressing the button finishes the activity
 * that the receiver belongs to, leaving the live room.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LiveAudienceViewActivity$ConnectionChangeReceiver$1 implements MaterialDialog.SingleButtonCallback {

	final LiveAudienceViewActivity$ConnectionChangeReceiver receiver;

	LiveAudienceViewActivity$ConnectionChangeReceiver$1(
			LiveAudienceViewActivity$ConnectionChangeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		receiver.activity.finish();
	}
}
