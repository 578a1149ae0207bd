package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;

import com.evlavio.base.net.b;
import com.evlavio.base.net.d;
import com.evlavio.base.utils.i;
import com.pelletia.maomeng.a.a;

/**
 * One callback serves two requests, the title update and anchorgag. baseEvent.getApi() tells them
 * apart.
 */
class LiveAnchorChatFragment$15 extends a {
	final LiveAnchorChatFragment outer;
	final b baseEvent;

	LiveAnchorChatFragment$15(LiveAnchorChatFragment fragment, b event) {
		this.outer = fragment;
		this.baseEvent = event;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.a> res_cls) {
		// On error, only anchorgag is handled. A failed title update leaves the editor open.
		if(this.baseEvent.getApi().equals("https://api.host.example/api/v1/system/anchorgag")) {
			i.showShort(msg);
			this.outer.banSpeakDialog.dismiss();
		}

	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.a> res_cls) {
		d res_base = (d)res;
		if(res_base.getCode() == 1) {
			if(this.baseEvent.getApi().equals("https://api.host.example/api/v1/live/updatetitle")) {
				i.showShort(res_base.getMessage());
				this.outer.goneEditLiveTitle();
			} else if(this.baseEvent.getApi().equals("https://api.host.example/api/v1/system/anchorgag")) {
				this.outer.banSpeakDialog.dismiss();
			}
		} else {
			i.showShort(res_base.getMessage());
		}
	}
}
