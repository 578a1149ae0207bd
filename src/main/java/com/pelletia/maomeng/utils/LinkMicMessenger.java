/*
 * Builds the link-mic control messages that anchors exchange in a chat conversation, and reports
 * link-mic state to the server. Each message is an empty text message. Its attributes carry an
 * action of "refuse", "end" or "accept", plus the sender's nickname and the anchor ID. The
 * receiving side reads these attributes. The send result goes to the caller's callback, which is
 * never waited on here.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class LinkMicMessenger {

    public static void sendRefuseMessage(AVIMConversation conversation, String anchorId, AVIMConversationCallback callback) {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String,Object> map = new HashMap<>();
        // The receiver tells the three message kinds apart only by this action value. The other
        // attribute keys are the same in all of them.
        map.put("action", "refuse");
        map.put("linkMicAnchorName",  UserHelper.getNickName());
        map.put("linkMicAnchorId",  anchorId);

        message.setAttrs(map);
        conversation.sendMessage(message, callback);
    }

    public static void sendEndMessage(AVIMConversation conversation, String anchorId, AVIMConversationCallback callback, Context context, Class clazz) {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("action", "end");
        map.put("linkMicAnchorName",  UserHelper.getNickName());
        map.put("linkMicAnchorId",  anchorId);

        message.setAttrs(map);
        conversation.sendMessage(message, callback);

        // The server is told the link ended with status "E". This request is made right after
        // sendMessage returns, so it does not wait for the callback or depend on whether the send
        // worked.
        ApiClient.getInstance(context).setLinkMicStatus(clazz, "E", anchorId);
    }

    public static void sendAcceptMessage(AVIMConversation conversation, final String anchorId, final AVIMConversationCallback callback) {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("action", "accept");
        map.put("linkMicAnchorName",  UserHelper.getNickName());
        map.put("linkMicAnchorId",  anchorId);

        message.setAttrs(map);
        conversation.sendMessage(message,callback);
    }

    public static void deleteLinkMicRecord(AVIMConversation conversation, String anchorId, Context context, Class clazz){

        // Only the server is updated, back to waiting for anchorId. The conversation argument is
        // not used and no message is sent.
        ApiClient.getInstance(context).setLinkMicWaiting(clazz, anchorId);

    }
}
