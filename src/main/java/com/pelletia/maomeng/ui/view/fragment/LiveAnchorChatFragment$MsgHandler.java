/*
 * Routes each incoming conversation message by the "action" value in its attributes. Gift and
 * admin or inactive-user messages go into the chat list. System gifts are queued as server
 * notices, people counts update the viewer label, and room entries fill the join banner. Messages
 * without attributes are treated as plain chat.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.ServerNotice;

class LiveAnchorChatFragment$MsgHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$MsgHandler(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        LogUtils.log("dialog show===============>");
        // Every branch casts to AVIMTextMessage. A non-text message therefore throws inside this
        // try, is logged by the catch, and is dropped.
        try {
            LogUtils.log("msgText===>" + ((AVIMTextMessage) message).getText() + ",Attrs===>" + ((AVIMTextMessage) message).getAttrs());
            if (((AVIMTextMessage) message).getAttrs() != null) {
                // The gift data is applied before the message is added to the chat list.
                if ("givegift".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    this.fragment.setGiftData(((AVIMTextMessage) message).getAttrs());
                    this.fragment.addChatItem((AVIMTextMessage) message);
                } else if ("systemgift".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    ServerNotice notice = new ServerNotice();
                    notice.setMembername(((AVIMTextMessage) message).getAttrs().get("membername").toString());
                    notice.setAnchorname(((AVIMTextMessage) message).getAttrs().get("anchorname").toString());
                    notice.setNum(((AVIMTextMessage) message).getAttrs().get("num").toString());
                    notice.setName(((AVIMTextMessage) message).getAttrs().get("name").toString());
                    notice.setSecond(((AVIMTextMessage) message).getAttrs().get("second").toString());
                    notice.setMemberavatar(((AVIMTextMessage) message).getAttrs().get("memberavatar").toString());
                    notice.setColor(((AVIMTextMessage) message).getAttrs().get("color").toString());
                    // Notices are queued in arrival order.
                    this.fragment.serverNotices.offer(notice);
                    // A size of 1 means the queue was empty before this offer, so only then is the
                    // notice shown right away. Later notices stay queued behind it.
                    if (this.fragment.serverNotices.size() == 1) {
                        this.fragment.showServerNotice(notice);
                    }
                } else if ("peoplecount".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    // The count is shown as the attribute's string form, with no numeric parsing.
                    this.fragment.text_live_people_num.setText(((AVIMTextMessage) message).getAttrs().get("count").toString());
                } else if ("inroom".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    this.fragment.llInroom.setVisibility(View.VISIBLE);
                    this.fragment.tvComingMsg.setText(((AVIMTextMessage) message).getText());
                    ((TextView) this.fragment.tvComingMsg.getCurrentView()).setTextColor(Color.parseColor((String) ((AVIMTextMessage) message).getAttrs().get("color")));
                } else if ("adminsay".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    this.fragment.addChatItem((AVIMTextMessage) message);
                } else if ("inactiveuser".equals(((AVIMTextMessage) message).getAttrs().get("action"))) {
                    // Any other action value matches no branch, so such a message is dropped
                    // without being shown.
                    this.fragment.addChatItem((AVIMTextMessage) message);
                }
            } else {
                // A message with no attributes at all is treated as ordinary chat text.
                this.fragment.addChatItem((AVIMTextMessage) message);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Delivery receipts are ignored.
     */
    public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
