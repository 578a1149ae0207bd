package com.pelletia.maomeng.ui.view.activity.live;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.q;
import com.pelletia.maomeng.a.f;

class LiveAudienceViewActivity$40$1 implements q {

	final LiveAudienceViewActivity$40 owner;

	LiveAudienceViewActivity$40$1(
			LiveAudienceViewActivity$40 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		// Runs only from the confirm dialog's callback and passes the static roomId under the key
		// "rl".
		f.a(owner.activity).f(owner.activity,
				LiveAudienceViewActivity.class,"rl", LiveAudienceViewActivity.roomId);
	}
}
