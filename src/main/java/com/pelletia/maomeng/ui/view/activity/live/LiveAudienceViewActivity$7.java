/*
 * Handles the response to the request that enters the live room and starts watching. On a success
 * code it copies the stream URL, notice text and colour, member name, gag value and cat food
 * amount from the response into the activity. It then shows the formatted food total and viewer
 * count, starts LivePlayer on the stream and calls registerReceiver. Last, it adds the notice to
 * the chat as a local message. Errors and non-success codes are ignored, so playback does not
 * start.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;

import cn.nodemedia.LivePlayer;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.domain.response.GoToLiveRes;

import java.util.HashMap;
import java.util.Map;

class LiveAudienceViewActivity$7 extends ResponseDispatcher {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$7(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResError(Context context, String errorEvent, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
    }

    @Override
    public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        // The response is stored on the activity even when its code is not success.
        activity.goToLiveRes = (GoToLiveRes) obj;
        if (activity.goToLiveRes.getCode() == NetResponseType.SUCCESS) {
            // Every value is read from the first entry of getData(), which therefore must not be
            // empty.
            LiveAudienceViewActivity.playUrl = activity.goToLiveRes.getData().get(0).getLiveUrl();
            activity.sysMsgTop = activity.goToLiveRes.getData().get(0).getNoticeText();
            activity.noticeColor = activity.goToLiveRes.getData().get(0).getNoticeColor();
            activity.userName = activity.goToLiveRes.getData().get(0).getMemberName();
            activity.gag = activity.goToLiveRes.getData().get(0).getGag();
            activity.dailyCatFood = activity.goToLiveRes.getData().get(0).getCat();
            // dailyCatFood is shown through formatGrams and also kept as formatWeight text in
            // postDaliayCatFood.
            activity.text_live_gift_record.setText(WeightFormat.formatGrams(activity.dailyCatFood));
            activity.postDaliayCatFood = WeightFormat.formatWeight(activity.dailyCatFood);
            activity.text_live_people_num.setText(String.valueOf(activity
                    .goToLiveRes.getData().get(0).getPeopleCount()));
            // playUrl is static, so the connection-change dialog can restart this same stream
            // later.
            LivePlayer.startPlay(LiveAudienceViewActivity.playUrl, "http://pageUrl.com", "http://swfurl.com");
            activity.registerReceiver();
            // 展示此直播公告
            AVIMTextMessage tempMessage = new AVIMTextMessage();
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("action", "noticeText");
            paramMap.put("color", activity.noticeColor);
            // The attrs tag the message with action "noticeText" and the notice colour, on top of
            // its text.
            tempMessage.setAttrs(paramMap);
            tempMessage.setText(activity.sysMsgTop);
            activity.listMessages.add(tempMessage);
            // Only the new last row is reported to the adapter, matching the single add just
            // before.
            activity.chatAdapter.notifyItemInserted(activity.listMessages.size() - 1);
        }

    }
}
