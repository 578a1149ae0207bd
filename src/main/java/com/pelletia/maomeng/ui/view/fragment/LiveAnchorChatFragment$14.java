/*
 * Handles the reply to a stop-room request. On success it leaves the chat and fills the
 * end-of-live summary panel from the first data entry: avatar, nickname, follower count, gold and
 * cat totals, and live duration. It then shows that panel, clears the static hasStartLive flag and
 * stops the recording activity that isHw selects, hardware or software. On a network error it only
 * shows a short toast asking the user to retry closing the room.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.StopRoomRes;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.TimeUtils;
import com.pelletia.maomeng.utils.WeightFormat;

class LiveAnchorChatFragment$14 extends ResponseDispatcher {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$14(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onResError(Context ctx, String msg, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		ToastUtils.showShort("关闭直播间失败，请重试！");
	}

	public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.NetResponseType> res_cls) {
		StopRoomRes stopRoomRes = (StopRoomRes)res;
		// Any code other than SUCCESS is ignored silently, so the live view stays as it is.
		if(stopRoomRes.getCode() == NetResponseType.SUCCESS) {
			this.outer.quitChat();
			// The avatar URL saved from the open-room reply gets a 200 by 200 size suffix and is
			// cropped to a circle. A fixed drawable shows if loading fails.
			Glide.with(this.outer.getActivity())
			   .load(this.outer.anchorAvatar + "?imageView2/2/w/200/h/200")
			   .bitmapTransform(new Transformation[]{new com.evlavio.base.transform.CropCircleTransformation(this.outer.getActivity())})
			   .error(2130838034)
			   .into(this.outer.img_stop_avatar);
			this.outer.text_actor_name.setText(UserHelper.getNickName());
			this.outer.text_funs_num.setText("" + ((StopRoomRes.DataEntity)stopRoomRes.getData().get(0)).getAttentions());
			this.outer.text_fish_num.setText(WeightFormat.formatWeight((double)((StopRoomRes.DataEntity)stopRoomRes.getData().get(0)).getGold()));
			this.outer.text_catfood_num.setText(WeightFormat.formatWeight((double)((StopRoomRes.DataEntity)stopRoomRes.getData().get(0)).getCat()));
			this.outer.text_live_time.setText("直播时长   "
					+ TimeUtils.formatClock(Long.valueOf(((StopRoomRes.DataEntity)stopRoomRes.getData().get(0)).getContinueTime())));
			this.outer.rel_live_stop.setVisibility(View.VISIBLE);
			// hasStartLive is static, so clearing it is seen by every instance of the fragment.
			LiveAnchorChatFragment.hasStartLive = false;
			// isHw picks which of the two recording activities is streaming, and only that one is
			// told to stop.
			if(this.outer.isHw) {
				this.outer.hwRecordingActivity.stopStreaming();
			} else {
				this.outer.swRecordingActivity.stopStreaming();
			}
		}

	}
}
