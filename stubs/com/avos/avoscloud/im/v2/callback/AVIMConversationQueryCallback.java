// Stand-in for LeanCloud realtime IM's AVIMConversationQueryCallback: receives queried conversations on the main
// thread. Either override form of done (AVIMException or AVException) is served.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

public abstract class AVIMConversationQueryCallback {
    public void done(List<AVIMConversation> conversations, AVIMException e) {
        done(conversations, (AVException) e);
    }

    public void done(List<AVIMConversation> conversations, AVException e) {
    }
}
