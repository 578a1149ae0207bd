/*
 * Handler whose message switch has no cases, so every message goes only to the base handling.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Handler;
import android.os.Message;

class LiveAnchorChatFragment$28 extends Handler {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$28(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		}

	}
}
