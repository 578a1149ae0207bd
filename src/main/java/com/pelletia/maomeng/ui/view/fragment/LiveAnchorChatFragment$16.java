package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.f;
import com.evlavio.base.utils.h;
import com.evlavio.base.utils.i;
import com.pelletia.maomeng.a.a;
import com.pelletia.maomeng.domain.bean.OpenRoomInfo;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.utils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the open-room reply and switches the screen from setup to live.
 */
class LiveAnchorChatFragment$16 extends a {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$16(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.a> res_cls) {
	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.a> res_cls) {
		OpenRoomRes openRoomRes = (OpenRoomRes)res;
		if(1 == openRoomRes.getCode()) {
			// The title is saved only after the server accepts the room.
			h.a(this.outer.getContext(), "LIVE_TITLE", this.outer.edt_live_title.getText().toString());
			// conversationId and liveUrl are static, so they outlive this fragment instance. Every
			// field reads entry 0, which must exist.
			LiveAnchorChatFragment.conversationId = ((OpenRoomInfo)openRoomRes.getData().get(0)).getLeancloudRoomId();
			LiveAnchorChatFragment.liveUrl = ((OpenRoomInfo)openRoomRes.getData().get(0)).getPublishUrl();
			this.outer.anchorAvatar = ((OpenRoomInfo)openRoomRes.getData().get(0)).getAnchorAvatar();
			this.outer.userName = ((OpenRoomInfo)openRoomRes.getData().get(0)).getAnchorName();
			this.outer.sysMsgTop = ((OpenRoomInfo)openRoomRes.getData().get(0)).getNoticeText();
			this.outer.noticeColor = ((OpenRoomInfo)openRoomRes.getData().get(0)).getNoticeColor();
			f_2.b(this.outer.getContext())
			   .a(this.outer.anchorAvatar + "?imageView2/2/w/200/h/200")
			   .a(new f[]{new com.evlavio.base.a.a.a(this.outer.getContext())})
			   .b(2130838034)
			   .a(this.outer.img_live_avatar);
			this.outer.rlayout_start_live.setVisibility(View.GONE);
			this.outer.rel_live_top.setVisibility(View.VISIBLE);
			this.outer.rel_live_bottom.setVisibility(View.VISIBLE);
			// This stays true until the stop-room callback clears it.
			LiveAnchorChatFragment.hasStartLive = true;
			this.outer.dailyCatFood = ((OpenRoomInfo)openRoomRes.getData().get(0)).getCat();
			this.outer.text_live_gift_record.setText(x.a(this.outer.dailyCatFood));
			this.outer.postDaliayCatFood = x.a((double)this.outer.dailyCatFood);
			this.outer.text_live_people_num.setText(String.valueOf(((OpenRoomInfo)openRoomRes.getData().get(0)).getPeopleCount()));
			// The conversation is set up before the notice is added to listMessages and before
			// video is pushed.
			this.outer.initConversation();
			AVIMTextMessage message = new AVIMTextMessage();
			Map<String, Object> attrs = new HashMap<>();
			// The "action" attribute marks this as a notice entry. Its colour travels in "color".
			attrs.put("action", "noticeText");
			attrs.put("color", this.outer.noticeColor);
			message.setAttrs(attrs);
			message.setText(this.outer.sysMsgTop);
			this.outer.listMessages.add(message);
			this.outer.chatAdapter.notifyItemInserted(this.outer.listMessages.size());
			// isHw decides which recorder receives the push settings. The stop path uses the same
			// choice.
			if(this.outer.isHw) {
				this.outer.hwRecordingActivity.pushVideo(((OpenRoomInfo)openRoomRes.getData().get(0)).getQiniuJson());
			} else {
				this.outer.swRecordingActivity.pushVideo(((OpenRoomInfo)openRoomRes.getData().get(0)).getQiniuJson());
			}
		} else {
			i.showLong(openRoomRes.getMessage());
		}

	}
}
