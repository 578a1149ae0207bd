/*
 * Base for a LeanCloud chat manager that logs the IM client in and out and joins or quits one chat
 * room, reporting each outcome through the LeanCloudStateListener callbacks it implements. Every
 * operation is asynchronous and retries itself by recursion while repeatCount.downHeartbeat()
 * returns true. The same RepeatCount is passed along, so all retries of one operation share it.
 * Once it returns false, the matching fail callback fires. Subclasses must set mAVIMClient, and
 * mConversation before joining, because connect and join use them without a null check.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.evlavio.base.utils.log.LogUtils;

/**
 * LeanCloud 登录、登出、聊天室加入与退出,失败时按次数重试
 */
abstract class LeanCloudBaseManager implements LeanCloudStateListener{
    //LeanCloud
    protected AVIMClient mAVIMClient;
    /**
     * join and quit act on this conversation. joinChatRoomSpareConversation replaces it, so after
     * a fallback it points at the room joined last.
     */
    protected AVIMConversation mConversation;

    protected boolean mHasConnectLeanCould = false;//是否连接成功
    //当前聊天室Id
    protected String mCurrentConversationId = "";
    //加入失败的备用聊天室
    public static final String FailSpareConversationId = "57626bb75bbb500063e61e07";

    /**
     * 检查是否已经登录聊天
     * @return true已经登录聊天
     */
    public boolean hasLogin(){
        // Login success sets this true and logout success sets it false. A login that runs out of
        // retries leaves it false; a logout that runs out leaves it true.
        return mHasConnectLeanCould;
    }

    /**
     * 登入
     * @param repeatCount 重复执行次数
     */
    protected void connectLeanCloud(final RepeatCount repeatCount){
        // Close always runs before open and its error is ignored, so every attempt, including each
        // retry, starts from a closed client.
        mAVIMClient.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                mAVIMClient.open(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (e == null) {
                            //登录成功
                            mHasConnectLeanCould = true;
                            stateLoginSuccess();
                        } else {
                            LogUtils.error("open :"+e.getMessage());
                            if(repeatCount.downHeartbeat()){
                                connectLeanCloud(repeatCount);
                            }else {
                                mHasConnectLeanCould = false;
                                stateLoginFail();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 登出
     * @param repeatCount 重复执行次数
     */
    protected void closeLeanCloud(final RepeatCount repeatCount){
        // With no client, nothing happens and no state callback fires.
        if (mAVIMClient != null) {
            mAVIMClient.close(new AVIMClientCallback(){
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (e == null) {
                        //登出成功
                        mHasConnectLeanCould = false;
                        stateLogoutSuccess();
                    } else {
                        LogUtils.error("close :"+e.getMessage());
                        if(repeatCount.downHeartbeat()){
                            closeLeanCloud(repeatCount);
                        }else {
                            mHasConnectLeanCould = true;
                            stateLogoutFail();
                        }
                    }
                }
            });
        }
    }

    /**
     * 加入聊天室
     * @param conversationId   加入的聊天室
     * @param repeatCount 重复执行次数
     */
    protected void joinChatRoom(final String conversationId, final RepeatCount repeatCount){
        // join acts on mConversation, and conversationId is used only to recognise the spare room
        // and for logging. mConversation must therefore already hold that id's conversation.
        mConversation.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // Example: joining the main room fails with the client-not-open message, so the
                // spare room is fetched and joined. That success switches back to
                // mCurrentConversationId and joins it, and only this second success reaches
                // stateJoinChatRoomSuccess.
                if (e == null) {
                    //加入成功
                    if(conversationId.equals(FailSpareConversationId)){
                        //如果加入的是备用聊天室,则更换为当前主聊天室
                        joinChatRoomSpareConversation(mCurrentConversationId,repeatCount);
                    }else {
                        stateJoinChatRoomSuccess();
                    }
                } else {
                    LogUtils.error("join :"+e.getMessage()+" >> conversationId:"+conversationId);
                    if(repeatCount.downHeartbeat()) {
                        // The fallback depends on this exact message text; any other error retries
                        // the same room.
                        if(e.getMessage().contains("Please call AVIMClient.open() first")){
                            //客户端未打开时先加入备用聊天室
                            joinChatRoomSpareConversation(FailSpareConversationId,repeatCount);
                        }else {
                            joinChatRoom(conversationId,repeatCount);
                        }
                    }else {
                        stateJoinChatRoomFail();
                    }
                }
            }
        });
    }

    /**
     * 切换到指定聊天室并加入
     * @param repeatCount 重复执行次数
     */
    protected void joinChatRoomSpareConversation(String conversationId,RepeatCount repeatCount){
        // Replacing mConversation first is what makes joinChatRoom act on the requested id.
        mConversation = mAVIMClient.getConversation(conversationId);
        joinChatRoom(conversationId,repeatCount);
    }


    /**
     * 退出聊天室
     * @param repeatCount 重复执行次数
     */
    protected void quitChatRoom(final RepeatCount repeatCount){
        // Without a conversation, nothing happens and no quit callback fires.
        if (mConversation != null) {
            mConversation.quit(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        //退出成功
                        stateQuitChatRoomSuccess();
                    } else {
                        LogUtils.error("quit :"+e.getMessage());
                        if(repeatCount.downHeartbeat()) {
                            quitChatRoom(repeatCount);
                        }else {
                            stateQuitChatRoomFail();
                        }
                    }
                }
            });
        }
    }
}
