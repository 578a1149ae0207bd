// Stand-in for LeanCloud realtime IM's AVIMClientEventHandler: connection events (the in-process IM never loses its connection).
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {
    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    public abstract void onClientOffline(AVIMClient client, int code);
}
