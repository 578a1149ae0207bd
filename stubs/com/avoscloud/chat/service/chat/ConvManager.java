// Stand-in for the LeanChat demo's ConvManager (missing from the tree): finds and creates conversations through the
// client IM opened, and caches them in CacheService. Callbacks come back on the main thread.
package com.avoscloud.chat.service.chat;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.chat.service.CacheService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvManager {
    private static final ConvManager instance = new ConvManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ConvManager getInstance() {
        return instance;
    }

    private static AVIMException notOpen() {
        return new AVIMException(0, "Please call AVIMClient.open() first");
    }

    public void fetchConv(final String convid, final AVIMConversationQueryCallback callback) {
        final AVIMClient client = IM.getInstance().getClient();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (client == null) {
                    callback.done(null, notOpen());
                } else {
                    List<AVIMConversation> list = new ArrayList<>();
                    list.add(client.getConversation(convid));
                    callback.done(list, (AVIMException) null);
                }
            }
        });
    }

    public void findAndCacheConv(final String convid, final AVIMConversationCreatedCallback callback) {
        final AVIMClient client = IM.getInstance().getClient();
        handler.post(new Runnable() {
            @Override
            public void run() {
                AVIMConversation conv = CacheService.lookupConv(convid);
                if (conv == null && client != null) {
                    conv = client.getConversation(convid);
                    CacheService.registerConv(conv);
                }
                callback.done(conv, conv == null ? notOpen() : null);
            }
        });
    }

    public void createGroupConv2(List<String> members, AVIMConversationCreatedCallback callback) {
        createGroupConv2(members, null, callback);
    }

    public void createGroupConv2(List<String> members, String name, final AVIMConversationCreatedCallback callback) {
        AVIMClient client = IM.getInstance().getClient();
        if (client == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, notOpen());
                }
            });
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("name", name);
        client.createConversation(members, attrs, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                if (conversation != null) {
                    CacheService.registerConv(conversation);
                }
                callback.done(conversation, e);
            }
        });
    }
}
