/*
 * Positive-button callback of the report dialog: it sends a report for the static roomId through
 * ApiClient, passing "rl" and two empty strings as given.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.api.ApiClient;

class LiveAudienceViewActivity$40$1 implements MaterialDialog.SingleButtonCallback {

	final LiveAudienceViewActivity$40 owner;

	LiveAudienceViewActivity$40$1(
			LiveAudienceViewActivity$40 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		ApiClient.getInstance(owner.activity).report(owner.activity,
				LiveAudienceViewActivity.class,"rl", LiveAudienceViewActivity.roomId, "", "");
	}
}
