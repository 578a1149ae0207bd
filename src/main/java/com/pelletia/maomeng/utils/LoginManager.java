/*
 * Holds a lazily created singleton that keeps a list of re-login listeners and a single
 * super-manager listener. notifyReLogin passes one flag to every registered re-login listener. The
 * super-manager listener is stored here for other code to fetch with getSuperManagerListener.
 */
package com.pelletia.maomeng.utils;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    private static LoginManager instance;

    /**
     * The list keeps registration order and holds no duplicates, because addReLoginListener checks
     * contains, which uses equals, before adding.
     */
    private List<ReLoginListener> reLoginListeners = new ArrayList<>();
    private SuperManagerListener superManagerListener;

    public interface ReLoginListener {
        void toReLogin(boolean isLogin);
    }

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void addReLoginListener(ReLoginListener listener) {
        if (!reLoginListeners.contains(listener)) {
            reLoginListeners.add(listener);
        }
    }


    public interface SuperManagerListener {
        void superManagerSpeak(String sessionId);
    }


    public void setSuperManagerListener(SuperManagerListener superManagerListener) {
        if(this.superManagerListener != superManagerListener) {
            this.superManagerListener = superManagerListener;
        }

    }


    public void notifyReLogin(boolean needRelogin) {
        // Listeners are called by index in registration order, and the list size is read again on
        // every pass.
        for (int i = 0; i < reLoginListeners.size(); i++) {
            ReLoginListener listener = reLoginListeners.get(i);
            listener.toReLogin(needRelogin);
        }
    }

    public SuperManagerListener getSuperManagerListener() {
        return superManagerListener;
    }

    public void removeReLoginListener(ReLoginListener listener) {
        if (reLoginListeners.contains(listener)) {
            reLoginListeners.remove(listener);

        }
    }


    /**
     * The argument is ignored, and the field is set to null whatever listener is currently stored.
     */
    public void clearSuperManagerListener(SuperManagerListener superManagerListener) {
        this.superManagerListener = null;
    }
}
