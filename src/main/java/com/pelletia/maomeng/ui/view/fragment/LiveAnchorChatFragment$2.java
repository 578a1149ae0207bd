/*
 * Callback for a chat conversation operation. An exception shows a short toast saying the
 * bullet-comment connection failed, and success is silent.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.evlavio.base.utils.ToastUtils;

class LiveAnchorChatFragment$2 extends AVIMConversationCallback {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$2(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void done(AVIMException exception) {
		if(null != exception) {
			ToastUtils.showShort("弹幕连接失败");
		}
	}
}
