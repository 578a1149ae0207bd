package com.pelletia.maomeng.ui.view.activity.live;

import com.afollestad.materialdialogs.k;
import com.pelletia.maomeng.ui.view.iview.ReportListener;

class LiveAudienceViewActivity$40 implements ReportListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$40(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void report() {
		// The report is sent only after the user confirms in this dialog.
		new k(activity).a("提示")
				.b("是否确定要举报此直播间")
				.c("确定")
				.d("取消")
				.a(new LiveAudienceViewActivity$40$1(this)).c();
    }
}
