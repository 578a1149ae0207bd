/* Stand-in for ShareSDK's Platform (QQ, WeChat, Weibo sign-in and share). No platform app or service is
 * reachable here: share() and showUser() report onError to the listener on the main thread with a
 * Throwable saying so, and the platform is never signed in (isValid() false).
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true disables single sign-on through the platform's app. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public boolean isSSODisable() {
        return ssoDisabled;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * Unlike ShareSDK, which sends the share through the platform, the params are never read here.
     * The call ends in onError with ACTION_SHARE, posted after share returns, or in nothing at all
     * when no listener is set.
     */
    public void share(ShareParams params) {
        fail(ACTION_SHARE, "share");
    }

    /**
     * The account is ignored. ShareSDK would fetch the user's profile, but this only reports
     * onError with ACTION_USER_INFOR, so the PlatformDb is never filled.
     */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "sign-in");
    }

    private void fail(final int action, String what) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable t = new UnsupportedOperationException(name + " " + what + " is not available here");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    /** What to share: text, title, links and image. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        private String get(String key) {
            return (String) values.get(key);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return get("text");
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return get("title");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public String getTitleUrl() {
            return get("titleUrl");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return get("url");
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return get("imageUrl");
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
