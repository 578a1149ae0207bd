// Stand-in for the LeanChat demo's CacheService (missing from the tree): in-memory caches of conversations, users and group members.
package com.avoscloud.chat.service;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheService {
    private static final Map<String, AVIMConversation> convs = new HashMap<>();
    private static final Map<String, AVUser> users = new HashMap<>();
    private static final Map<String, List<String>> groupUsers = new HashMap<>();

    public static synchronized AVIMConversation lookupConv(String convid) {
        return convs.get(convid);
    }

    public static synchronized void registerConv(AVIMConversation conv) {
        convs.put(conv.getConversationId(), conv);
    }

    public static synchronized void registerUser(AVUser user) {
        if (user != null) {
            users.put(user.getObjectId(), user);
        }
    }

    /** Caches the conversation's member ids. */
    public static void cachGroupUsers(AVIMConversation conv) {
        List<String> members = conv.getMembers();
        synchronized (CacheService.class) {
            groupUsers.put(conv.getConversationId(), members);
        }
    }
}
