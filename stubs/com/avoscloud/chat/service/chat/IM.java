// Stand-in for the LeanChat demo's IM (missing from the tree): holds the chat client of the logged-in user.
package com.avoscloud.chat.service.chat;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.service.CacheService;

public class IM {
    private static final IM instance = new IM();
    private AVIMClient client;

    public static IM getInstance() {
        return instance;
    }

    /** Caches the current user; a client opened for an earlier user is dropped. */
    public void setupWithCurrentUser() {
        AVUser user = AVUser.getCurrentUser();
        CacheService.registerUser(user);
        client = null;
    }

    public void open(String clientId, AVIMClientCallback callback) {
        client = AVIMClient.getInstance(clientId);
        client.open(callback);
    }

    /** The opened client, or null before open. */
    public AVIMClient getClient() {
        return client;
    }
}
