/*
 * Handles the report action by asking the user to confirm first. Only the positive button, through
 * $40$1, sends the report; the negative button has no callback.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.ui.view.iview.ReportListener;

class LiveAudienceViewActivity$40 implements ReportListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$40(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void report() {
		new MaterialDialog.Builder(activity).title("提示")
				.content("是否确定要举报此直播间")
				.positiveText("确定")
				.negativeText("取消")
				.onPositive(new LiveAudienceViewActivity$40$1(this)).show();
    }
}
