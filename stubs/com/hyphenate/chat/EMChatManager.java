// Stand-in for Hyphenate's EMChatManager: the in-process conversations by user name and the message listeners;
// listeners are told on the main thread.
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

    /** Sends: the message joins the conversation with its recipient, and the listeners hear of its new status. */
    public void sendMessage(final EMMessage message) {
        final List<EMMessageListener> copy;
        synchronized (this) {
            EMConversation conv = conversations.get(message.getTo());
            if (conv == null) {
                EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                        ? EMConversation.EMConversationType.Chat
                        : message.getChatType() == EMMessage.ChatType.GroupChat
                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
                conv = new EMConversation(message.getTo(), type);
                conversations.put(message.getTo(), conv);
            }
            conv.messages.add(message);
            message.status = EMMessage.Status.SUCCESS;
            copy = new ArrayList<>(listeners);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener l : copy) {
                    l.onMessageChanged(message, message.status());
                }
            }
        });
    }

    synchronized void clear() {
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
