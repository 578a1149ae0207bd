/*
 * Handles replies for two requests that share one callback: a live-title update and a ban-speak
 * request. The two are told apart by comparing the API string of the event captured in the
 * constructor. Both success and error paths branch on that string.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;

class LiveAnchorChatFragment$15 extends ResponseDispatcher {
	final LiveAnchorChatFragment outer;
	final NetEvent baseEvent;

	LiveAnchorChatFragment$15(LiveAnchorChatFragment fragment, NetEvent event) {
		this.outer = fragment;
		this.baseEvent = event;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		// Only the ban-speak request reacts to errors, by showing the message and closing its
		// dialog. Title-update errors are dropped.
		if(this.baseEvent.getApi().equals("https://api.host.example/api/v1/system/anchorgag")) {
			ToastUtils.showShort(msg);
			this.outer.banSpeakDialog.dismiss();
		}

	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		CommonResponse res_base = (CommonResponse)res;
		if(res_base.getCode() == NetResponseType.SUCCESS) {
			if(this.baseEvent.getApi().equals("https://core.example/api/v1/live/updatetitle")) {
				ToastUtils.showShort(res_base.getMessage());
				this.outer.goneEditLiveTitle();
			} else if(this.baseEvent.getApi().equals("https://api.host.example/api/v1/system/anchorgag")) {
				this.outer.banSpeakDialog.dismiss();
			}
		} else {
			// On a non-success code the server message is shown for either request, and no dialog
			// or title editor is closed.
			ToastUtils.showShort(res_base.getMessage());
		}
	}
}
