/* Stand-in for ShareSDK's PlatformDb: the stored sign-in of one platform (empty here, as no sign-in ever succeeds). */
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    void clear() {
        userId = null;
        userName = null;
        token = null;
    }
}
