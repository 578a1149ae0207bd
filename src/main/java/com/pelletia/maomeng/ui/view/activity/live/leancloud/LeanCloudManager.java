/*
 * Keeps one process-wide LeanCloud IM session in step with the app's own account login, and runs a
 * live room's chat-room join, quit and text sends on top of it. After initByApplication registers
 * it with EventBus, onEventMainThread reacts to network results. A successful login or register
 * schedules a connect two seconds later, logout closes the session, and any other event triggers a
 * check 200 ms later that the IM login still matches the app login. Connect, close, join and quit
 * go through the overloads that take a fresh RepeatCount, and outcomes arrive through the state*
 * overrides. Those overrides update hasLogin and isLogging and forward each result to the single
 * listener set by register, which a screen calls on open; unRegister is called when the screen is
 * destroyed.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import android.os.Handler;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LeanCloudManager extends LeanCloudBaseManager {

    /**
     * Built eagerly with a private constructor, so getInstance is the only way in, and the
     * listener, handler and IM client state live on this one object for the whole process.
     */
    private static LeanCloudManager mLeanCloudManager = new LeanCloudManager();

    /**
     * Holds one listener at a time: register replaces it and unRegister clears it, so a second
     * screen registering silences the first.
     */
    private LeanCloudStateListener mLeanCloudStateListener;

    private LeanCloudManager() {

    }

    public static LeanCloudManager getInstance() {
        return mLeanCloudManager;
    }

    /**
     * True from a connect attempt made with a non-empty user id until stateLoginSuccess or
     * stateLoginFail; checkToLogin reads it so that it does not start a second connect while one
     * is pending.
     */
    private boolean isLogging = false;

    /*监听主APP的登录状态，从而没登录的话就结束所有操作的=。=*/
    public void initByApplication() {
        // Without this registration onEventMainThread is never called, so the IM session would not
        // follow app login or logout.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(NetEvent netEvent) {
        // Only successful responses reach the switch; failed ones fall through to the delayed
        // check below.
        boolean isSuccess = NetResponseType.isSuccess(netEvent.getResObj());
        if (isSuccess) {
            switch (netEvent.getApi()) {
                case " https://account.example/api/v1/user/login":
                    // The connect runs 2000 ms later and reads the user id from UserHelper at that
                    // moment; returning here skips the generic check below.
                    AndroidUtils.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            connectLeanCloud();
                        }
                    }, 2000);
                    return;
                case " https://account.example/api/v2/user/register":
                    AndroidUtils.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            connectLeanCloud();
                        }
                    }, 2000);
                    return;
                case " https://account.example/api/v1/user/logout":
                    // Logout closes the IM session at once and returns, so no delayed check is
                    // scheduled.
                    closeLeanCloud();
                    return;
            }
        }
        // Any unmatched or failed event schedules checkToLogin after 200 ms, so the IM login is
        // re-synced even when the triggering request had nothing to do with accounts.
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkToLogin();
            }
        }, 200);
    }

    /*************************跟服务器打交道的接口***************************************************************/
    /*
    * 链接服务器
    * */
    public void connectLeanCloud() {
        // An empty user id leaves isLogging false and starts nothing, so a later checkToLogin is
        // free to try again.
        isLogging = !TextUtils.isEmpty(UserHelper.getUserId());
        LogUtils.log("开始登录lean_cloud, userId===>" + UserHelper.getUserId());
        if (!TextUtils.isEmpty(UserHelper.getUserId())) {
            // The client is looked up per user id and stored in mAVIMClient, which joinChatRoom
            // later uses to fetch conversations.
            mAVIMClient = AVIMClient.getInstance(UserHelper.getUserId());
            // isLoginAndLinkLeanCloud reads its offline flag from this same LeanCloudNetListener
            // singleton.
            AVIMClient.setClientEventHandler(LeanCloudNetListener.getInstance());
            // Each call gets a new RepeatCount, so every attempt starts its own count.
            connectLeanCloud(new RepeatCount());
        }
    }

    /*
    * 退出服务器
    * */
    public void closeLeanCloud() {
        LogUtils.log("开始登出lean_cloud");
        // Closing runs whatever the current login state is; stateLogoutSuccess is what clears
        // hasLogin.
        closeLeanCloud(new RepeatCount());
    }

    /*
     * 消息发送
     * */
    private void sendMessage(AVIMTextMessage avimTextMessage, final String action) {
        // The callback hands this exact object back, so the listener can match the result to what
        // was sent.
        final AVIMTextMessage sendMessage = avimTextMessage;
        try {
            // Within this class mConversation is set only by joinChatRoom. An exception thrown by
            // this call itself is only logged below, and the listener then receives no send
            // result.
            mConversation.sendMessage(sendMessage, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        stateSendMessageResult(true, null, sendMessage, action);
                    } else {
                        LogUtils.log("消息发送失败：" + e.getMessage());
                        stateSendMessageResult(false, e, sendMessage, action);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.log("消息发送失败2：" + e + "");
        }
    }

    /*
    * 加入聊天室
    * */
    private void joinChatRoom(String conversationId) {
        LogUtils.log("开始加入lean_cloud 聊天室");
        // When the session is offline or not logged in, the join is postponed 3000 ms instead of
        // being dropped; the id is copied into a final local because the anonymous Runnable needs
        // it.
        if (!isLoginAndLinkLeanCloud()) {
            LogUtils.log("无法加入：登陆失败 或者 断开连接");
            final String mReconncetCurrentConversationId = conversationId;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the session is still not ready after the wait, the user is asked to
                    // re-enter the room and a new connect starts; this Runnable does not join in
                    // that case.
                    if (!isLoginAndLinkLeanCloud()) { // 仍未登录或网络断开，重新登录
                        ToastUtils.showLong("聊天数据加载失败，请重新进入房间~");
                        getInstance().connectLeanCloud();  // 登录
                    } else { // 登录 网络状态都ok 那么就直接加入聊天室吧
                        if (mAVIMClient != null) {
                            // The conversation is fetched again only when the id differs from the
                            // cached one, so rejoining the same room reuses mConversation.
                            if (!mReconncetCurrentConversationId.equals(mCurrentConversationId)) {
                                mConversation = mAVIMClient.getConversation(mReconncetCurrentConversationId);
                                mCurrentConversationId = mReconncetCurrentConversationId;
                            }
                            // The qualified call reaches the outer class's two-argument join from
                            // inside the Runnable.
                            LeanCloudManager.this.joinChatRoom(mReconncetCurrentConversationId, new RepeatCount());
                        }
                    }

                }
            }, 3000);
        } else { // 登录 网络状态都ok 那么就直接加入聊天室吧
            if (mAVIMClient != null) {
                // conversationId is non-empty here, because register refuses empty ids before
                // calling.
                if (!conversationId.equals(mCurrentConversationId)) {
                    mConversation = mAVIMClient.getConversation(conversationId);
                    mCurrentConversationId = conversationId;
                }
                joinChatRoom(conversationId, new RepeatCount());
            }
        }
    }

    /*
    * 退出聊天室
    * */
    public void quitChatRoom() {
        LogUtils.log("开始退出lean_cloud 聊天室");
        // When offline or logged out, no quit request is sent and only a log line is written.
        if (!isLoginAndLinkLeanCloud()) {
            LogUtils.log("无法退出：登陆失败 或者  断开连接   此时不一定要quitChatRoom");
        } else {
            quitChatRoom(new RepeatCount());
        }
    }

    /*****************************************提供给外界调用的方法*******************************************************/
    /*注册聊天室基本信息的监听*/
    public void register(LeanCloudStateListener leanCloudStateListener, LiveRoomActionCallBack liveRoomActionCallBack, String conversationId) {
        LogUtils.log("Register>>>>>>>>>>>>>>>>>>>");
        // An empty id only shows a toast: no listener or callback is stored and nothing is joined.
        if (TextUtils.isEmpty(conversationId)) {
            ToastUtils.showLong("会话出错");
        } else {
            // The listener and callback are set before the join, so the join result and the first
            // room messages reach this screen.
            getInstance().registerState(leanCloudStateListener);
            LeanCloudMsgHandler.getInstance().registerAction(liveRoomActionCallBack, conversationId);
            getInstance().joinChatRoom(conversationId);
        }
    }

    /*解绑所有基本信息，在对话界面被销毁的时候调用*/
    public void unRegister() {
        LogUtils.log("unRegister>>>>>>>>>>>>>>>>>");
        // Clearing the listener before quitting means the quit result is not forwarded to the
        // closing screen.
        LeanCloudMsgHandler.getInstance().unRegisterAction();   //在lean_cloud 对所有操作的回调解除绑定
        getInstance().unRegisterSate();     //在lean_cloud 连接状态，加入房间等状态解除绑定
        getInstance().quitChatRoom();   //退出聊天室
    }

    public void sendChatMessage(String nickName, String level, String text, String action, String vipType) {
        // The message body always carries action "ChatMsgTextMessage"; the caller's action goes
        // into the actiontype attribute.
        sendMessage(getCommonChatMsg(nickName, level, text, action, vipType), "ChatMsgTextMessage");
    }

    public void sendShareMessage(String level) {
        sendMessage(getShareRoomMsg(level), "liveshare");
    }

    /* 发送信息的公用方法*/
    private AVIMTextMessage getCommonChatMsg(String nickName, String level, String text, String action, String vipType) {
        AVIMTextMessage textMessage = new AVIMTextMessage();
        // If the stored nickname is empty or the literal "null", the caller's nickname is saved
        // first so the name attribute below is filled.
        if (TextUtils.isEmpty(UserHelper.getNickName()) || "null".equals(UserHelper.getNickName())) {
            UserHelper.SaveNickName(nickName);
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("action", "ChatMsgTextMessage");
        attributes.put("text", text);
        // Level must be a decimal integer ("12" becomes 12). A value like "" throws
        // NumberFormatException here, before sendMessage's try block, so it reaches the caller.
        attributes.put("level", Integer.parseInt(level));
        attributes.put("name", UserHelper.getNickName());
        attributes.put("sendMemberId", UserHelper.getUserId());
        attributes.put("actiontype", action);
        attributes.put("vipType", vipType);
        textMessage.setAttrs(attributes);
        return textMessage;
    }

    /*分享房间方法*/
    private AVIMTextMessage getShareRoomMsg(String level) {
        AVIMTextMessage textMessage = new AVIMTextMessage();
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("action", "liveshare");
        attributes.put("color", "#d394ff");
        // Here level stays a String, whereas chat messages store it as an Integer, so receivers
        // see different types under the same key.
        attributes.put("level", level);
        textMessage.setAttrs(attributes);
        if (UserHelper.isLogin()) {
            textMessage.setText(UserHelper.getNickName() + "分享了此直播间");
        } else {
            textMessage.setText("游客分享了此直播间");
        }
        return textMessage;
    }

    /************************************leanCloudState*******************************************************/
    private void registerState(LeanCloudStateListener leanCloudStateListener) {
        // Replaces any earlier listener without notifying it.
        mLeanCloudStateListener = leanCloudStateListener;
    }

    private void unRegisterSate() {
        mLeanCloudStateListener = null;
    }

    @Override
    public void stateLoginSuccess() {
        isLogging = false;
        LogUtils.log("登录 lean_cloud 成功");
        // The message handler is registered again on every successful login, before hasLogin
        // becomes true.
        LeanCloudMsgHandler.getInstance().registerMessageHandler();
        hasLogin = true;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLoginSuccess();
        }
    }

    @Override
    public void stateLoginFail() {
        isLogging = false;
        LogUtils.log("登录 lean_cloud 失败");
        // A failed login leaves hasLogin false, so the next checkToLogin with the app logged in
        // will connect again.
        hasLogin = false;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLoginFail();
        }
    }

    @Override
    public void stateLogoutSuccess() {
        LogUtils.log("登出 lean_cloud 成功");
        hasLogin = false;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLogoutSuccess();
        }
    }

    @Override
    public void stateLogoutFail() {
        // hasLogin is left unchanged on a failed logout, so checkToLogin may try closing again.
        LogUtils.log("登出 lean_cloud 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLogoutFail();
        }
    }

    @Override
    public void stateJoinChatRoomSuccess() {
        // Removes every pending runnable on mHandler, including the delayed join retry queued by
        // joinChatRoom.
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.log("加入 lean_cloud 聊天室 成功");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateJoinChatRoomSuccess();
        }
    }

    @Override
    public void stateJoinChatRoomFail() {
        LogUtils.log("加入 lean_cloud 聊天室 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateJoinChatRoomFail();
        }
        // A failed join triggers a reconnect only when the session is not logged in; otherwise
        // nothing is retried here.
        if (!hasLogin()) { //未登录时重新登录
            connectLeanCloud();
        }
    }

    @Override
    public void stateQuitChatRoomSuccess() {
        LogUtils.log("退出 lean_cloud 聊天室 成功");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateQuitChatRoomSuccess();
        }
    }

    @Override
    public void stateQuitChatRoomFail() {
        LogUtils.log("退出 lean_cloud 聊天室 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateQuitChatRoomFail();
        }
    }

    @Override
    public void stateSendMessageResult(boolean isSuccess, AVIMException e, AVIMTextMessage sendMessage, String action) {
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateSendMessageResult(isSuccess, e, sendMessage, action);
        }
    }

    private void checkToLogin() {
        if (UserHelper.isLogin()) {
            // App logged in, IM not logged in and no connect pending: connect. App logged out and
            // IM still logged in: close. Every other combination does nothing.
            if (!isHasLogin() && !isLogging()) {
                connectLeanCloud();
            }
        } else {
            if (isHasLogin()) {
                closeLeanCloud();
            }
        }
    }

    /**
     * new Handler() binds to the looper of the thread that first loads this class, because the
     * singleton is built during class initialisation.
     */
    private Handler mHandler = new Handler();

    private boolean hasLogin = false;

    public boolean isLoginAndLinkLeanCloud() {
        // Both conditions must hold; being logged in while the listener reports offline counts as
        // not ready.
        return !LeanCloudNetListener.getInstance().isNetOffLine() && isHasLogin();   //当前能连接，而且也登录了
    }

    private boolean isHasLogin() {
        return hasLogin;
    }

    public boolean isLogging() {
        return isLogging;
    }

    /**
     * Looks the client up again by the current user id instead of returning the stored
     * mAVIMClient.
     */
    public AVIMClient getAVIMClient() {
        return AVIMClient.getInstance(UserHelper.getUserId());
    }
}
