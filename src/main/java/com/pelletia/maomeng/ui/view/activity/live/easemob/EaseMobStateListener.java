package com.pelletia.maomeng.ui.view.activity.live.easemob;

/**
 * 环信登录结果回调, called on the main thread by EaseMobManager.loginEM.
 */
public interface EaseMobStateListener {
    void loginEMSuccess();

    void loginEMFail();
}
