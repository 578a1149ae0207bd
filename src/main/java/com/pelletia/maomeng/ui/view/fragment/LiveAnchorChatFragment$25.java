/*
 * Handler subclass that keeps a fragment reference but overrides no message handling.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Handler;

class LiveAnchorChatFragment$25 extends Handler {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$25(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}
}
