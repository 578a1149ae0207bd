// Stand-in for Hyphenate's EMMessage: a message with direction, chat type, status, body and string attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    Direct direct;
    ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    EMMessageBody body;
    String from;
    String to;
    String msgId;
    boolean acked;
    final Map<String, String> attributes = new HashMap<>();
    long msgTime = System.currentTimeMillis();
    boolean unread;

    /** A text message from the current user to username, to be sent through EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage();
        m.direct = Direct.SEND;
        m.body = new EMTextMessageBody(content);
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = username;
        m.msgId = java.util.UUID.randomUUID().toString();
        return m;
    }

    /** The copy of this sent message that its recipient receives, unread. */
    EMMessage received() {
        EMMessage m = new EMMessage();
        m.direct = Direct.RECEIVE;
        m.chatType = chatType;
        m.status = Status.SUCCESS;
        // The body object is shared, not copied, so a change to it shows in both the sent and the
        // received message. An example is the thumbnail status set by downloadThumbnail.
        m.body = body;
        m.from = from;
        m.to = to;
        m.msgId = msgId;
        m.attributes.putAll(attributes);
        m.msgTime = msgTime;
        m.unread = true;
        return m;
    }

    /**
     * Only string attributes exist here, while Hyphenate's EMMessage also has int, boolean, long
     * and JSON overloads.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Status status() {
        return status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isAcked() {
        return acked;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String v = attributes.get(key);
        if (v == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return v;
    }
}
