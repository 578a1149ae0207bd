// Stand-in for LeanCloud realtime IM's AVIMTypedMessage: the base of the typed messages (text).
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessage extends AVIMMessage {
}
