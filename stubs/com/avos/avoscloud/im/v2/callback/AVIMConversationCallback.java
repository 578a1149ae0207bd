// Stand-in for LeanCloud realtime IM's AVIMConversationCallback: told on the main thread when a conversation
// operation (join, quit, add members, send) ends. Either override form of done (AVIMException or AVException) is served.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public void done(AVIMException e) {
        done((AVException) e);
    }

    public void done(AVException e) {
    }
}
