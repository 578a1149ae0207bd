// Stand-in for LeanCloud realtime IM's AVIMConversationCreatedCallback: receives a created or found conversation
// on the main thread. Either override form of done (AVIMException or AVException) is served.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCreatedCallback {
    public void done(AVIMConversation conversation, AVIMException e) {
        done(conversation, (AVException) e);
    }

    public void done(AVIMConversation conversation, AVException e) {
    }
}
