// Stand-in for LeanCloud realtime IM's AVIMConversation: a client's view of a conversation in the in-process
// registry (members by conversation id). A sent message reaches the handlers registered with
// AVIMMessageManager for every other open client that is a member. A conversation id the registry does not know
// yet (made by the app's server) is taken as an existing, empty conversation.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationMemberCountCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Membership and delivery stay in this process: unlike LeanCloud, which goes through its server,
 * join, quit and addMembers always succeed once the client is open, and getMembers and
 * getMemberCount read the shared registry.
 */
public class AVIMConversation {
    /** conversation id -> members */
    private static final Map<String, Set<String>> members = new HashMap<>();

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    static synchronized void create(String id, String creator, List<String> memberIds) {
        Set<String> set = new LinkedHashSet<>(memberIds);
        set.add(creator);
        members.put(id, set);
    }

    private static Set<String> membersOf(String id) {
        Set<String> set = members.get(id);
        if (set == null) {
            set = new LinkedHashSet<>();
            members.put(id, set);
        }
        return set;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        synchronized (AVIMConversation.class) {
            return new ArrayList<>(membersOf(conversationId));
        }
    }

    public void getMemberCount(final AVIMConversationMemberCountCallback callback) {
        final AVIMException error = client.notOpen();
        final Integer count = error == null ? getMembers().size() : null;
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(count, error);
            }
        });
    }

    public void join(AVIMConversationCallback callback) {
        List<String> self = new ArrayList<>();
        self.add(client.getClientId());
        addMembers(self, callback);
    }

    public void addMembers(List<String> memberIds, AVIMConversationCallback callback) {
        AVIMException error = client.notOpen();
        if (error == null) {
            synchronized (AVIMConversation.class) {
                membersOf(conversationId).addAll(memberIds);
            }
        }
        reply(callback, error);
    }

    public void quit(AVIMConversationCallback callback) {
        AVIMException error = client.notOpen();
        if (error == null) {
            synchronized (AVIMConversation.class) {
                membersOf(conversationId).remove(client.getClientId());
            }
        }
        reply(callback, error);
    }

    /**
     * A copy reaches only members whose clients are open in this process, never the sender;
     * LeanCloud's server also delivers to members elsewhere.
     */
    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        AVIMException error = client.notOpen();
        if (error == null) {
            message.from = client.getClientId();
            message.conversationId = conversationId;
            for (String member : getMembers()) {
                final AVIMClient to = member.equals(client.getClientId()) ? null : AVIMClient.openClient(member);
                if (to != null) {
                    final AVIMMessage received = message.copyForDelivery();
                    AVIMClient.post(new Runnable() {
                        @Override
                        public void run() {
                            AVIMMessageManager.dispatch(received, to.getConversation(conversationId), to);
                        }
                    });
                }
            }
        }
        reply(callback, error);
    }

    private static void reply(final AVIMConversationCallback callback, final AVIMException error) {
        if (callback != null) {
            AVIMClient.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(error);
                }
            });
        }
    }
}
