/*
 * Closes the instant-messaging client that belongs to the current session. The client ID it uses
 * depends on whether a user is logged in.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class ImSessionUtils {
    public static void logoutIm(final Context context) {
        // With no user ID, the client is keyed by the stored chat UUID instead. Nothing is closed
        // if that UUID is empty too.
        if (UserHelper.getUserId() == null ||
                UserHelper.getUserId().equals("")) {
            if (!TextUtils.isEmpty(ChatUuidStore.getChatUuid(context))) {
                AVIMClient logoutClient = AVIMClient.getInstance(ChatUuidStore.getChatUuid(context));
                LogUtils.log(ChatUuidStore.getChatUuid(context));
                logoutClient.close(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        // The stored UUID is cleared once close calls back, even if an error came
                        // with it.
                        ChatUuidStore.saveChatUuid(context, "");
                    }
                });
            }
        } else {
            // For a logged-in user the client is keyed by the user ID. The stored chat UUID is
            // left untouched, and errors from close are ignored.
            AVIMClient logoutClient = AVIMClient.getInstance(UserHelper.getUserId());
            logoutClient.close(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                }
            });
        }

    }


}
