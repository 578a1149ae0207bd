/*
 * Subscribes the device to a LeanCloud push channel, or unsubscribes it, through PushService. Each
 * call then saves the current AVInstallation in the background. The installation id is logged
 * around each change so the channel operations can be traced.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.evlavio.base.utils.log.LogUtils;

public class PushChannelUtil {
    public static void unsubscribeChannel(Context context, String channelId) {
        LogUtils.log("Old InstallationId " + AVInstallation.getCurrentInstallation().getInstallationId());
        LogUtils.log("unsubChannel " + channelId);
        PushService.unsubscribe(context, channelId);
        // The callback only logs the installation id. It does so whether or not an AVException is
        // passed in.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                LogUtils.log("New InstallationId " + AVInstallation.getCurrentInstallation().getInstallationId());
            }
        });
    }

    public static void subscribeChannel(Context context, String channelId, Class activityClass) {
        LogUtils.log("channel " + channelId);
        // activityClass is passed to PushService.subscribe together with the channel.
        PushService.subscribe(context, channelId, activityClass);
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                LogUtils.log("New InstallationId " + AVInstallation.getCurrentInstallation().getInstallationId());
            }
        });
    }
}
