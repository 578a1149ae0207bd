// Stand-in for LeanCloud's PushService: channel subscriptions are kept on the current AVInstallation (saved with it).
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        AVInstallation inst = AVInstallation.getCurrentInstallation();
        synchronized (inst.channels) {
            inst.channels.put(channel, cls == null ? "" : cls.getName());
        }
    }

    public static void unsubscribe(Context context, String channel) {
        AVInstallation inst = AVInstallation.getCurrentInstallation();
        synchronized (inst.channels) {
            inst.channels.remove(channel);
        }
    }
}
