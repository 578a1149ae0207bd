/*
 * Asks the shared LeanCloud client to create a conversation among the given member ids, then
 * forwards the result to the caller's callback. On failure that is null with the exception;
 * otherwise it is the created conversation. Each call creates a new conversation with an empty
 * attribute map, and nothing is read from or written to a cache here.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;

public class ConversationManager {
    private static ConversationManager conversationManager;
    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls cannot build
     * two.
     */
    public static synchronized ConversationManager getInstance() {
        if (conversationManager == null) {
            conversationManager = new ConversationManager();
        }
        return conversationManager;
    }

    //创建对话
    public void findAndCacheConversation(List<String> members, final AVIMConversationCreatedCallback callback) {
        String convName = "";
        for (String id: members){
            convName = convName + id;
        }
        HashMap<String,Object> attribute = new HashMap<>();
        LeanCloudManager.getInstance().getAVIMClient().createConversation(members, attribute, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException avimException) {
                if (avimException != null) {
                    callback.done(null, avimException);
                    return;
                } else {
                    callback.done(conversation, avimException);
                }
            }
        });
    }
}
