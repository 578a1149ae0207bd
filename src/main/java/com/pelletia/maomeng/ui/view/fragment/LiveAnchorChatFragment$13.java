/*
 * Callback for an anchor lookup reply. On success it stores the first returned Anchor in the
 * fragment's mAnchor field. Errors are ignored.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;

import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.response.AnchorRes;

class LiveAnchorChatFragment$13 extends ResponseDispatcher {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$13(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		AnchorRes anchorRes = (AnchorRes)res;
		// Code 1 counts as success here, and then the data list must hold at least one entry. Any
		// other code leaves mAnchor unchanged.
		if(1 == anchorRes.getCode()) {
			this.outer.mAnchor = (Anchor)anchorRes.getData().get(0);
		}
	}
}
