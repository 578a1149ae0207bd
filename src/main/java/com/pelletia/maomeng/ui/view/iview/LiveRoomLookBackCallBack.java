package com.pelletia.maomeng.ui.view.iview;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.InRoomBean;

/**
 * These strings are values of a text message's custom type field, each with a handler below.
 */
public interface LiveRoomLookBackCallBack {
    String CHAT_AT_MESSAGE = "chatatmessage";  //@文字消息自定义type
    String DANMU = "danmu";  // 弹幕文字消息自定义type
    String DANMU_AT = "chatatdanmumessage";  // @弹幕自定义type
    String GIVEGIFT = "givegift";   // 送礼物自定义type
    String INROOM = "inroom";  //进入房间的自定义type
    /**
     * ACTION is a key; INACTIVEUSER and UNBAN_SPEAK are values stored under it, not message types.
     */
    String ACTION = "action";  //action的key
    String INACTIVEUSER = "inactiveuser";     // 禁言动作的action
    /**
     * The value is "activeuser", which differs from the constant's name.
     */
    String UNBAN_SPEAK = "activeuser";  //解禁动作的action
    String REDBAG = "redbag";  //红包动作
    String ADMINSAY = "adminsay";   // 管理员说话
    String UPDATE_LEVEL = "updatelevel";  //用户升级
    /**
     * Covers plain text messages that carry no type field at all.
     */
    String ChatMsgTextMessage = "ChatMsgTextMessage";  //普通文本消息，不带有type字段

    /**
     * 发送@消息
     *
     * @param msg
     */
    void actionChatAtMessage(AVIMTextMessage msg);
    /**
     * 发送弹幕消息
     *
     * @param msg
     */
    void actionSendDanmu(AVIMTextMessage msg);
    /**
     * 发送@弹幕消息
     *
     * @param msg
     */
    void actionSendDanmuAt(AVIMTextMessage msg);
    /**
     * 送礼物
     *
     * @param msg
     */
    void actionGiveGift(AVIMTextMessage msg);
    /**
     * 进入房间消息处理
     *
     * @param inRoomBean
     * @param msg
     */
    void actionInRoom(InRoomBean inRoomBean, AVIMTextMessage msg);
    /**
     * 禁言消息处理
     *
     * @param msg
     */
    void actionInActiveUser(AVIMTextMessage msg);
    /**
     * 解禁言处理
     *
     * @param msg
     */
    void actionUnbanSpeak(AVIMTextMessage msg, AVIMConversation conversation);
    /**
     * 红包处理
     *
     * @param msg
     */
    void actionRedBag(AVIMTextMessage msg);
    /**
     * 管理员说话
     *
     * @param msg
     */
    void actionAdminSay(AVIMTextMessage msg);
    /**
     * 升级处理
     *
     * @param msg
     */
    void actionUpdateLevel(AVIMTextMessage msg);

    /**
     * 普通的文本消息，不带有type字段
     *
     * @param msg
     */
    void actionChatMsgTextMessage(AVIMTextMessage msg);
}
