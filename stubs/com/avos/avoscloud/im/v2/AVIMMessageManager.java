// Stand-in for LeanCloud realtime IM's AVIMMessageManager: the registered handlers that incoming messages are handed to.
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers only ever get onMessage here; onMessageReceipt is never called, unlike LeanCloud, which
 * calls it for delivery receipts.
 */
public class AVIMMessageManager {
    private static final List<Object[]> handlers = new ArrayList<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> cls, AVIMMessageHandler handler) {
        for (Object[] h : handlers) {
            if (h[0] == cls && h[1] == handler) {
                return;
            }
        }
        handlers.add(new Object[]{cls, handler});
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> cls, AVIMMessageHandler handler) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i)[0] == cls && handlers.get(i)[1] == handler) {
                handlers.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<Object[]> copy;
        synchronized (AVIMMessageManager.class) {
            copy = new ArrayList<>(handlers);
        }
        for (Object[] h : copy) {
            if (((Class<?>) h[0]).isInstance(message)) {
                ((AVIMMessageHandler<AVIMMessage>) h[1]).onMessage(message, conversation, client);
            }
        }
    }
}
