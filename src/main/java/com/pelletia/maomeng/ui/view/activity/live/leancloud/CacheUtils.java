/*
 * A process-wide static map from conversation id to conversation: registering replaces any entry
 * with the same id, and lookup returns null for an id never registered.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.Map;

public class CacheUtils {
    private static Map<String, AVIMConversation> cachedConvs =
            new HashMap<String, AVIMConversation>();


    //从缓存中获取已经创建的对话
    public static AVIMConversation lookupConv(String conversationId) {
        return cachedConvs.get(conversationId);
    }

    public static void registerConversation(AVIMConversation conv, String conversationId) {
        cachedConvs.put(conversationId, conv);
    }
}
