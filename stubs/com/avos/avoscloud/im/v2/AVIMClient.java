// Stand-in for LeanCloud realtime IM's AVIMClient: one client per client id in this process; open/close and
// conversations (kept in the in-process registry of AVIMConversation). Callbacks come back on the main thread.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Open and close only set the opened flag and always succeed, unlike LeanCloud, whose client
 * connects to its realtime server and can fail.
 */
public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new HashMap<>();
    private static AVIMClientEventHandler eventHandler;
    private static Handler mainHandler;

    private final String clientId;
    volatile boolean opened;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient c = clients.get(clientId);
        if (c == null) {
            c = new AVIMClient(clientId);
            clients.put(clientId, c);
        }
        return c;
    }

    /** The open client with this id, or null. */
    static synchronized AVIMClient openClient(String clientId) {
        AVIMClient c = clients.get(clientId);
        return c != null && c.opened ? c : null;
    }

    /**
     * The handler is stored but never called here; LeanCloud calls it when the connection pauses,
     * resumes or the client goes offline.
     */
    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        eventHandler = handler;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        opened = true;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, (AVIMException) null);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        opened = false;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, (AVIMException) null);
            }
        });
    }

    public AVIMConversation getConversation(String conversationId) {
        synchronized (conversations) {
            AVIMConversation conv = conversations.get(conversationId);
            if (conv == null) {
                conv = new AVIMConversation(this, conversationId);
                conversations.put(conversationId, conv);
            }
            return conv;
        }
    }

    /**
     * The attributes are ignored in this stub; LeanCloud saves them on the new conversation.
     */
    public void createConversation(List<String> members, Map<String, Object> attributes,
                                   final AVIMConversationCreatedCallback callback) {
        final AVIMException error = notOpen();
        AVIMConversation created = null;
        if (error == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            AVIMConversation.create(id, clientId, members);
            created = getConversation(id);
        }
        final AVIMConversation conv = created;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(conv, error);
            }
        });
    }

    AVIMException notOpen() {
        return opened ? null : new AVIMException(0, "Please call AVIMClient.open() first");
    }

    static void post(Runnable r) {
        synchronized (AVIMClient.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }
}
