// Stand-in for LeanCloud's AVInstallation: this device's installation id and push channels, kept in SharedPreferences.
package com.avos.avoscloud;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AVInstallation {
    private static AVInstallation current;
    private String installationId;
    /** channel -> activity class a push on it opens */
    final Map<String, String> channels = new LinkedHashMap<>();

    private AVInstallation() {
        SharedPreferences sp = AVOSCloud.prefs();
        if (sp != null) {
            installationId = sp.getString("installationId", null);
            for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
                if (e.getKey().startsWith("channel.")) {
                    channels.put(e.getKey().substring(8), String.valueOf(e.getValue()));
                }
            }
        }
        if (installationId == null) {
            installationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }

    /**
     * Unlike LeanCloud, which saves the installation on its server, this only rewrites the id and
     * channels in local preferences. The callback runs later on the main thread, with an error
     * when initialize was not called.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        SharedPreferences sp = AVOSCloud.prefs();
        if (sp == null) {
            error = new AVException(0, "AVOSCloud.initialize was not called");
        } else {
            SharedPreferences.Editor ed = sp.edit().putString("installationId", installationId);
            for (String key : sp.getAll().keySet()) {
                if (key.startsWith("channel.")) {
                    ed.remove(key);
                }
            }
            synchronized (channels) {
                for (Map.Entry<String, String> e : channels.entrySet()) {
                    ed.putString("channel." + e.getKey(), e.getValue());
                }
            }
            ed.apply();
        }
        final AVException e = error;
        if (callback != null) {
            AVOSCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }
}
