// Stand-in for LeanCloud realtime IM's AVIMMessageHandler: told of messages that reach this process's clients.
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler<T extends AVIMMessage> {
    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
