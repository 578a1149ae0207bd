// Stand-in for LeanCloud realtime IM's AVIMTypedMessageHandler: a message handler for typed messages.
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends AVIMMessageHandler<T> {
}
