// Stand-in for LeanCloud's AVUser: sign-up, log-in/out and the current user, kept in this process (users in SharedPreferences).
package com.avos.avoscloud;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVUser {
    /** username -> {objectId, password}; loaded from and written to the stand-in's SharedPreferences */
    private static final Map<String, String[]> users = new HashMap<>();
    private static boolean loaded;
    private static AVUser currentUser;

    private String objectId;
    private String username;
    private String password;
    private boolean fetchWhenSave;

    public AVUser() {
    }

    private static void load() {
        if (loaded) {
            return;
        }
        SharedPreferences sp = AVOSCloud.prefs();
        if (sp == null) {
            return;
        }
        loaded = true;
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            if (e.getKey().startsWith("user.")) {
                users.put(e.getKey().substring(5), String.valueOf(e.getValue()).split("\n", 2));
            }
        }
        String cur = sp.getString("currentUser", null);
        if (cur != null && users.containsKey(cur)) {
            currentUser = fromRecord(cur);
        }
    }

    private static AVUser fromRecord(String name) {
        AVUser u = new AVUser();
        u.username = name;
        u.objectId = users.get(name)[0];
        return u;
    }

    private static void store(String key, String value) {
        SharedPreferences sp = AVOSCloud.prefs();
        if (sp != null) {
            if (value == null) {
                sp.edit().remove(key).apply();
            } else {
                sp.edit().putString(key, value).apply();
            }
        }
    }

    public static synchronized AVUser getCurrentUser() {
        load();
        return currentUser;
    }

    public static synchronized void logOut() {
        load();
        currentUser = null;
        store("currentUser", null);
    }

    /**
     * The password is checked against the locally stored record, not by LeanCloud's server.
     */
    public static synchronized AVUser logIn(String username, String password) throws AVException {
        load();
        String[] rec = users.get(username);
        if (rec == null) {
            throw new AVException(211, "Could not find user.");
        }
        if (password == null || !password.equals(rec[1])) {
            throw new AVException(210, "The username and password mismatch.");
        }
        currentUser = fromRecord(username);
        store("currentUser", username);
        return currentUser;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getObjectId() {
        return objectId;
    }

    public void signUp() throws AVException {
        synchronized (AVUser.class) {
            load();
            if (username == null || username.length() == 0 || password == null || password.length() == 0) {
                throw new AVException(200, "Username and password are required.");
            }
            if (users.containsKey(username)) {
                throw new AVException(202, "Username has already been taken.");
            }
            objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            users.put(username, new String[]{objectId, password});
            store("user." + username, objectId + "\n" + password);
            currentUser = this;
            store("currentUser", username);
        }
    }

    public void setFetchWhenSave(boolean fetchWhenSave) {
        this.fetchWhenSave = fetchWhenSave;
    }

    /**
     * Only a changed password is written. Other fields and the fetchWhenSave flag have no effect
     * here, whereas LeanCloud saves the user on its server.
     */
    public void save() throws AVException {
        synchronized (AVUser.class) {
            load();
            if (objectId == null) {
                throw new AVException(206, "The user must be signed up before it is saved.");
            }
            String[] rec = users.get(username);
            if (rec == null || !objectId.equals(rec[0])) {
                throw new AVException(101, "Object not found.");
            }
            if (password != null) {
                rec[1] = password;
                store("user." + username, objectId + "\n" + password);
            }
        }
    }

    public static <T extends AVUser> AVQuery<T> getQuery(Class<T> cls) {
        return new AVQuery<>(cls);
    }

    /** All signed-up users, for AVQuery. */
    static synchronized List<AVUser> allUsers() {
        load();
        List<AVUser> list = new ArrayList<>();
        for (String name : users.keySet()) {
            list.add(fromRecord(name));
        }
        return list;
    }

    /**
     * Unlike LeanCloud, the phone is not matched to any user: a code is only made and logged
     * through AVOSCloud.requestSMSCode, with a 10-minute life.
     */
    public static void requestPasswordResetBySmsCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            AVOSCloud.requestSMSCode(phone, null, "reset password", 10);
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }
}
