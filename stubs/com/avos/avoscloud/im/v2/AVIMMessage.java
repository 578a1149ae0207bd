// Stand-in for LeanCloud realtime IM's AVIMMessage: a message with its content, sender and conversation.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    private String content;
    String from;
    String conversationId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The copy a receiver gets: same class, rebuilt from the content as it would come over the wire. */
    AVIMMessage copyForDelivery() {
        AVIMMessage m;
        try {
            m = getClass().newInstance();
        } catch (Exception e) {
            m = new AVIMMessage();
        }
        m.setContent(getContent());
        m.from = from;
        m.conversationId = conversationId;
        return m;
    }
}
