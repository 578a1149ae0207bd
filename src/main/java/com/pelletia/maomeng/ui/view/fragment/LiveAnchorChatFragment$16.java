/*
 * Handles the open-room reply that starts a broadcast. From the first data entry it saves the
 * title locally, sets the static conversation id and publish URL, and stores avatar, name, notice
 * text and colour on the fragment. It then swaps the start panel for the live top and bottom bars
 * and sets hasStartLive. Next it joins the chat conversation, adds the notice as a local chat
 * message, and hands the stream settings to the hardware or software recording activity. On a
 * failure code the server message is shown as a long toast.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.OpenRoomInfo;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.HashMap;
import java.util.Map;

class LiveAnchorChatFragment$16 extends ResponseDispatcher {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$16(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		OpenRoomRes openRoomRes = (OpenRoomRes)res;
		if(1 == openRoomRes.getCode()) {
			// The title is read from the edit box when the reply arrives, not when the request was
			// sent, and stored under LIVE_TITLE.
			PrefsUtils.putString(this.outer.getContext(), "LIVE_TITLE", this.outer.edt_live_title.getText().toString());
			LiveAnchorChatFragment.conversationId = ((OpenRoomInfo)openRoomRes.getData().get(0)).getLeancloudRoomId();
			LiveAnchorChatFragment.liveUrl = ((OpenRoomInfo)openRoomRes.getData().get(0)).getPublishUrl();
			this.outer.anchorAvatar = ((OpenRoomInfo)openRoomRes.getData().get(0)).getAnchorAvatar();
			this.outer.userName = ((OpenRoomInfo)openRoomRes.getData().get(0)).getAnchorName();
			this.outer.sysMsgTop = ((OpenRoomInfo)openRoomRes.getData().get(0)).getNoticeText();
			this.outer.noticeColor = ((OpenRoomInfo)openRoomRes.getData().get(0)).getNoticeColor();
			Glide.with(this.outer.getContext())
			   .load(this.outer.anchorAvatar + "?imageView2/2/w/200/h/200")
			   .bitmapTransform(new Transformation[]{new com.evlavio.base.transform.CropCircleTransformation(this.outer.getContext())})
			   .error(2130838034)
			   .into(this.outer.img_live_avatar);
			this.outer.rlayout_start_live.setVisibility(View.GONE);
			this.outer.rel_live_top.setVisibility(View.VISIBLE);
			this.outer.rel_live_bottom.setVisibility(View.VISIBLE);
			LiveAnchorChatFragment.hasStartLive = true;
			// dailyCatFood feeds two forms: a grams text for the on-screen record and a weight
			// string kept in postDaliayCatFood.
			this.outer.dailyCatFood = ((OpenRoomInfo)openRoomRes.getData().get(0)).getCat();
			this.outer.text_live_gift_record.setText(WeightFormat.formatGrams(this.outer.dailyCatFood));
			this.outer.postDaliayCatFood = WeightFormat.formatWeight((double)this.outer.dailyCatFood);
			this.outer.text_live_people_num.setText(String.valueOf(((OpenRoomInfo)openRoomRes.getData().get(0)).getPeopleCount()));
			// Runs after conversationId has been assigned from this reply above.
			this.outer.initConversation();
			// The notice is a local text message carrying action noticeText and its colour. It is
			// appended to listMessages, and notifyItemInserted refreshes only that last row; with
			// 3 earlier messages, index 3 is inserted.
			AVIMTextMessage message = new AVIMTextMessage();
			Map<String, Object> attrs = new HashMap<>();
			attrs.put("action", "noticeText");
			attrs.put("color", this.outer.noticeColor);
			message.setAttrs(attrs);
			message.setText(this.outer.sysMsgTop);
			this.outer.listMessages.add(message);
			this.outer.chatAdapter.notifyItemInserted(this.outer.listMessages.size() - 1);
			// Uses the same isHw choice as when stopping, so the stream parameters go to exactly
			// one recording activity.
			if(this.outer.isHw) {
				this.outer.hwRecordingActivity.pushVideo(((OpenRoomInfo)openRoomRes.getData().get(0)).getQiniuJson());
			} else {
				this.outer.swRecordingActivity.pushVideo(((OpenRoomInfo)openRoomRes.getData().get(0)).getQiniuJson());
			}
		} else {
			ToastUtils.showLong(openRoomRes.getMessage());
		}

	}
}
