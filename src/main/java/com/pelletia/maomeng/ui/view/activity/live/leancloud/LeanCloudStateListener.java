/*
 * Callbacks for LeanCloud chat outcomes: login, logout, joining and quitting a chat room each get
 * separate success and failure methods, and a send reports its flag, exception, message and
 * content together.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

public interface LeanCloudStateListener {
    void stateLoginSuccess();

    void stateLoginFail();

    void stateLogoutSuccess();

    void stateLogoutFail();

    void stateJoinChatRoomSuccess();

    void stateJoinChatRoomFail();

    void stateQuitChatRoomSuccess();

    void stateQuitChatRoomFail();

    void stateSendMessageResult(boolean isSuccess, AVIMException e, AVIMTextMessage avimMessage,String content);
}
