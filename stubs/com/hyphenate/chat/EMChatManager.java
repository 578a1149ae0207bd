// Stand-in for Hyphenate's EMChatManager: the in-process conversations of each user by the other's user name, and
// the message listeners; a sent message also joins the recipient's conversation with the sender, unread, and the
// listeners hear of it as received when the recipient is logged in (at once, else at the recipient's next log-in).
// Listeners are told on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();
    /** The conversations of each user (by user name), each by the other's user name. */
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    /** Messages received by a user that were not logged in, told at its next log-in. */
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    final Map<String, EMConversation> conversations = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Marks the received message msgId of the conversation with username as read. */
    public synchronized void ackMessageRead(String username, String msgId) throws HyphenateException {
        EMConversation conv = conversations.get(username);
        if (conv != null) {
            for (EMMessage m : conv.messages) {
                if (m.getMsgId().equals(msgId)) {
                    m.acked = true;
                    return;
                }
            }
        }
        throw new HyphenateException("message not found: " + msgId);
    }

    /** The conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /** The conversation with other among of, made when missing. */
    private EMConversation conversation(Map<String, EMConversation> of, String other, EMMessage message) {
        EMConversation conv = of.get(other);
        if (conv == null) {
            EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                    ? EMConversation.EMConversationType.Chat
                    : message.getChatType() == EMMessage.ChatType.GroupChat
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
            conv = new EMConversation(other, type);
            of.put(other, conv);
        }
        return conv;
    }

    /**
     * Sends: the message joins the conversation with its recipient, and the listeners hear of its new status; a
     * one-to-one message is also received by the recipient.
     */
    public void sendMessage(final EMMessage message) {
        final List<EMMessageListener> copy;
        final List<EMMessage> got = new ArrayList<>();
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            conversation(conversations, message.getTo(), message).messages.add(message);
            message.status = EMMessage.Status.SUCCESS;
            copy = new ArrayList<>(listeners);
            String to = message.getTo();
            if (message.getChatType() == EMMessage.ChatType.Chat && to != null && message.getFrom() != null && !to.equals(message.getFrom())) {
                EMMessage in = message.received();
                Map<String, EMConversation> of = to.equals(me) ? conversations : byUser.get(to);
                if (of == null) {
                    byUser.put(to, of = new HashMap<>());
                }
                conversation(of, message.getFrom(), in).messages.add(in);
                if (of == conversations) {
                    got.add(in);
                } else {
                    List<EMMessage> later = pending.get(to);
                    if (later == null) {
                        pending.put(to, later = new ArrayList<>());
                    }
                    later.add(in);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener l : copy) {
                    l.onMessageChanged(message, message.status());
                    if (!got.isEmpty()) {
                        l.onMessageReceived(got);
                    }
                }
            }
        });
    }

    /** A user logs in: its conversations come up, and the listeners hear of the messages it got meanwhile. */
    void loggedIn(String user) {
        final List<EMMessage> got;
        final List<EMMessageListener> copy;
        synchronized (this) {
            conversations.clear();
            Map<String, EMConversation> of = byUser.remove(user);
            if (of != null) {
                conversations.putAll(of);
            }
            got = pending.remove(user);
            copy = new ArrayList<>(listeners);
        }
        if (got != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener l : copy) {
                        l.onMessageReceived(got);
                    }
                }
            });
        }
    }

    /** The logged-in user leaves: its conversations are put by until its next log-in. */
    synchronized void loggedOut(String user) {
        if (user != null) {
            byUser.put(user, new HashMap<>(conversations));
        }
        conversations.clear();
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conv = conversations.remove(username);
        if (conv != null && deleteMessages) {
            conv.messages.clear();
        }
        return conv != null;
    }

    /** There is no file server: the thumbnail is there when its local file is. */
    public void downloadThumbnail(final EMMessage message) {
        if (!(message.getBody() instanceof EMVideoMessageBody)) {
            return;
        }
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        boolean have = body.getLocalThumb() != null && new File(body.getLocalThumb()).exists();
        body.thumbnailStatus = have ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED;
        final List<EMMessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener l : copy) {
                    l.onMessageChanged(message, null);
                }
            }
        });
    }
}
