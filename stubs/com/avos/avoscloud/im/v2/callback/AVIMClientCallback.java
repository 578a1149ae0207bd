// Stand-in for LeanCloud realtime IM's AVIMClientCallback: told on the main thread when a client open/close ends.
// The app overrides done with either an AVIMException or (older form) an AVException; both are served.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback {
    public void done(AVIMClient client, AVIMException e) {
        done(client, (AVException) e);
    }

    public void done(AVIMClient client, AVException e) {
    }
}
