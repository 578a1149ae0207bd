// Stand-in for Hyphenate's EMClient: the process's single Hyphenate client, its log-in and its chat manager.
// Accounts are made by the app's server, so an unknown user name logging in for the first time is taken as
// registered with that password; later log-ins must give the same password. Callbacks come on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final Map<String, String> passwords = new HashMap<>();
    private Context context;
    private EMOptions options;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }

    public void login(String username, String password, final EMCallBack callback) {
        final boolean ok;
        synchronized (this) {
            String known = passwords.get(username);
            ok = username != null && username.length() > 0 && password != null
                    && (known == null || known.equals(password));
            if (ok && !username.equals(currentUser)) {
                chatManager.loggedOut(currentUser);
                chatManager.loggedIn(username);
            }
            if (ok) {
                passwords.put(username, password);
                currentUser = username;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(202, "invalid user name or password");
                }
            }
        });
    }

    /** Logs out; the conversations of the user are put by until its next log-in. */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            chatManager.loggedOut(currentUser);
            currentUser = null;
        }
        return 0;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }
}
