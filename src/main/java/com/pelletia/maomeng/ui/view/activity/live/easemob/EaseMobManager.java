/*
 * Wraps the Hyphenate IM client as a lazily created singleton. initEaseMob configures the SDK,
 * loginEM signs in with the current member id and a hashed password, and logoutEM signs out.
 * initEaseMob must run first, because the other two go through the same EMClient instance.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.log.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.HashUtils;

/**
 * 环信 IM 的初始化、登录和登出。IM 账号是会员 id，密码是登录密码的 SHA1 十六进制串
 * (createSingleChat 注册时用的同一个值)。
 */
public class EaseMobManager {
    private static EaseMobManager instance;

    private EaseMobManager() {
    }

    /**
     * Synchronized so that two threads racing on first use still end up sharing one instance.
     */
    public static synchronized EaseMobManager getInstance() {
        if (instance == null) {
            instance = new EaseMobManager();
        }
        return instance;
    }

    /**
     * Called once from MaoMengApplication.onCreate.
     */
    public void initEaseMob() {
        EMOptions options = new EMOptions();
        // 好友邀请需要用户确认
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(BaseApplication.getApplication(), options);
    }

    /**
     * Logs the current member into the IM server; the listener hears the outcome on the main thread.
     */
    public void loginEM(String password, final EaseMobStateListener listener) {
        String pswSHA1 = HashUtils.toHexString(new HashUtils().digest(password, "SHA1"));
        EMClient.getInstance().login(UserHelper.getUserId(), pswSHA1, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Stored conversations are loaded before the listener hears of success, so any
                // list refreshed from loginEMSuccess already sees past chats.
                EMClient.getInstance().chatManager().loadAllConversations();
                // SDK callbacks can arrive off the main thread. Posting to the UI handler lets
                // listeners touch views directly.
                BaseApplication.getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loginEMSuccess();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.log("EM login failed: " + code + " " + message);
                BaseApplication.getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loginEMFail();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logoutEM() {
        // Passing true asks the SDK to also unbind the device's push token, so this device stops
        // receiving message pushes for the member.
        EMClient.getInstance().logout(true);
    }
}
