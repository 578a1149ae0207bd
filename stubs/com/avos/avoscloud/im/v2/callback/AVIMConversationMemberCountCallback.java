// Stand-in for LeanCloud realtime IM's AVIMConversationMemberCountCallback: receives a member count on the main
// thread. Either override form of done (AVIMException or AVException) is served.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationMemberCountCallback {
    public void done(Integer count, AVIMException e) {
        done(count, (AVException) e);
    }

    public void done(Integer count, AVException e) {
    }
}
