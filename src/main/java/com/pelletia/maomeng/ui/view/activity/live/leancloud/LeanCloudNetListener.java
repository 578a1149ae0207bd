/*
 * Single shared event handler for the LeanCloud IM client that keeps an offline flag in step with
 * the SDK's connection callbacks. getInstance creates the one instance lazily, and isNetOffLine
 * lets callers read the flag. Going offline or pausing sets the flag, and only onConnectionResume
 * clears it. When the client goes offline, it also asks LeanCloudManager to connect again.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.evlavio.base.utils.log.LogUtils;

public class LeanCloudNetListener extends AVIMClientEventHandler {
    private static LeanCloudNetListener mLeanCloudNetListener;
    private boolean isNetOffLine=false;//默认是在线状态
    private LeanCloudNetListener(){}

    public static LeanCloudNetListener getInstance(){
        if(mLeanCloudNetListener==null){
            mLeanCloudNetListener = new LeanCloudNetListener();
        }
        return mLeanCloudNetListener;
    }

    public boolean isNetOffLine() {
        return isNetOffLine;
    }

    /**
     * client 掉线时会收到该回调，随后重新连接
     *
     * @param client - 掉线的 client
     * @param code   - 错误码
     */
    @Override
    public void onClientOffline(AVIMClient client, int code) {
        LogUtils.log( "onClientOffline :: LeanCloud掉线");
        isNetOffLine=true;
        // The flag stays true after this reconnect request until the SDK reports
        // onConnectionResume.
        LeanCloudManager.getInstance().connectLeanCloud();
    }

    /**
     * SDK 连接断开时会收到该回调
     *
     * @param client - 连接断开的 client
     */
    @Override
    public void onConnectionPaused(AVIMClient client) {
        isNetOffLine=true;
        LogUtils.log("onConnectionPaused :: LeanCloud链接断开，会重新链接");
    }

    /**
     * SDK 长连接链接恢复时会收到该回调
     *
     * @param client 恢复的 client
     */
    @Override
    public void onConnectionResume(AVIMClient client) {
        isNetOffLine=false;
        LogUtils.log("onConnectionResume :: LeanCloud重新链接");
    }
}
