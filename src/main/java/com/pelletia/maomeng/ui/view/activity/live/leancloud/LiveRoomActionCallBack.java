package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.domain.bean.LiveShop;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;

import java.util.List;
import java.util.Map;

/**
 * The String constants are implicitly public static final, so every implementer and caller shares
 * one set of action identifiers. Each value is compared as an exact string, so keep a value
 * unchanged when renaming its constant. Several values differ from their constant names, e.g.
 * UNBAN_SPEAK is "activeuser" and END_INVITE is "end". actionPeopleCountUV, actionActivityVotes
 * and actionLinGirlVotes take a String payload even though the parameter is named map. Only
 * actionMallGifts receives a real Map.
 */
public interface LiveRoomActionCallBack {
    /**
     * Unlike the other constants, its value is mixed case and equals its name. It pairs with
     * actionChatMsgTextMessage.
     */
    String ChatMsgTextMessage = "ChatMsgTextMessage"; //直播送礼消息的标识
    /**
     * 发送弹幕
     */
    String DANMU="danmu";
    /**
     * 邀请开通VIP
     */
    String INVITE_VIP="inviteactivatevip";
    /**
     * 开通VIP专属通道成功
     */
    String ACTIVATE_VIP_SUCCESS="activatevipsuccess";
    /**
     * 房间人数
     */
    String PEOPLECOUNTUV ="peoplecountuv";
    /**
     * 商城礼物
     */
    String MallGifts="mallgifts";
    /**
     * 送礼物
     */
    String GIVEGIFT="givegift";
    /**
     * 在线列表
     */
    String ONLINELIST = "onlinelist";
    /**
     * 活动中心投票
     */
    String ACTIVITY_VOTES="activityvotes";
    /**
     * 联麦赞公维度次数
     */
    String LINGIRLVOTES="lingirlvotes";
    /**
     * 用户进入(命令消息)
     */
    String INROOM="inroom";
    /**
     * 禁言用户
     */
    String ADMINSAY="adminsay";

    /**
     * 解除禁言
     */
    String UNBAN_SPEAK="activeuser";

    /**
     * 系统礼物
     */
    String SYSTEMGIFT="systemgift";

    /**
     * 接受连麦
     */
    String ACCEPT="accept";
    /**
     * 直播购买
     */
    String  LIVEROOMBUY ="liveroombuy";
    /**
     *  直播分享
     */
    String  LIVESHARE ="liveshare";
    /**
     * 幸运礼物
     */
    String LUCKY_GIFT="luckygift";
    /**
     * 拒绝
     */
    String REFUSE="refuse";
    /**
     * 直播结束
     */
    String STREAM_STOP="streamstop";
    /**
     * 红包
     */
    String REDBAG="redbag";

    /**
     * 红包领取结束
     */
    String REDBAGEND="redbagend";


    /**
     * 结束邀请
     */
    String END_INVITE="end";

    /**
     * 指令消息
     */
    String ACTION="action";

    /**
     * 非VIP超时提醒
     */
    String WAITING="waiting";
    /**
     * 非VIP超时离开
     */
    String INACTIVEUSER="inactiveuser";

    /**
     * 直播连麦
     */
    String LINK_MIC_SUCCESS="linkmicsucess";

    /**
     * Ends the link-mic session named by LINK_MIC_SUCCESS. It pairs with actionLinkMicCend, which
     * also receives the conversation.
     */
    String LINK_MIC_CEND="linkmicend";
    /**
     * 关注主播
     */
    String ATTENDANCHOR ="attendanchor";
    /**
     * @弹幕消息
     */
    String DANMU_AT="chatatdanmumessage";
    /**
     * Plain @ chat message, paired with actionChatAtMessage. DANMU_AT is the danmu variant and has
     * its own handler.
     */
    String CHAT_AT_MESSAGE="chatatmessage";
    /**
     * 升级
     */
    String UPDATE_LEVEL="updatelevel";

    /**
     * 弹幕消息
     * @param avimTextMessage
     */
    void actionSendDanmu(AVIMTextMessage avimTextMessage);

    /**
     * 没有VIP的等待消息
     * @param avimTextMessage
     * @param conversation
     */
    void actionWait(AVIMTextMessage avimTextMessage, AVIMConversation conversation);

    /**
     * 没有VIP离开直播间
     * @param avimTextMessage
     */
    void actionInActiveUser(AVIMTextMessage avimTextMessage);

    /**
     * 邀请成为VIP
     * @param avimTextMessage
     * @param conversation
     */
    void actionInviteVip(AVIMTextMessage avimTextMessage, AVIMConversation conversation);

    /**
     * 激活VIP专属通道
     * @param avimTextMessage
     */
    void actionActivateVipSuccess(AVIMTextMessage avimTextMessage);

    /**
     * 直播间商城礼物
     * @param map
     */
    void actionMallGifts(Map<String, Object> map);

    /**
     * 进入直播间
     * @param inRoomBean
     * @param avimTextMessage
     */
    void actionInRoom(InRoomBean inRoomBean, AVIMTextMessage avimTextMessage);

    /**
     * 禁言
     * @param avimTextMessage
     */
    void actionAdminSay(AVIMTextMessage avimTextMessage);

    /**
     * 送礼物
     * @param avimTextMessage
     */
    void actionGiveGift(AVIMTextMessage avimTextMessage);

    /**
     * 房间人数
     * @param map
     */
    void actionPeopleCountUV(String map);
    /**
     * 活动中心投票
     * @param map
     */
    void actionActivityVotes(String map);

    /**
     * 联麦赞公维度次数
     * @param map
     */
    void actionLinGirlVotes(String map);

    /**
     * 在线列表
     * @param onlineUserList
     */
    void actionOnLineList(List<LiveOnlinePeopleRes.Entity> onlineUserList);

    /**
     * 解除禁言
     * @param avimTextMessage
     * @param conversation
     */
    void actionUnbanSpeak(AVIMTextMessage avimTextMessage, AVIMConversation conversation);

    /**
     * 系统礼物
     */
    void actionSystemGift(ServerNotice serverNotice);

    /**
     * 进房成功接受视频连麦
     * @param avimTextMessage
     * @param conversation
     */
    void actionAccept(AVIMTextMessage avimTextMessage, AVIMConversation conversation);

    /**
     * 直播购买
     * @param liveShop
     * @param avimTextMessage
     */
    void actionLiveRoomBuy( LiveShop liveShop, AVIMTextMessage avimTextMessage);

    /**
     * 直播分享
     * @param avimTextMessage
     */
    void actionLiveShare(AVIMTextMessage avimTextMessage );

    /**
     * 幸运礼物
     * @param avimTextMessage
     */
    void actionLuckyGift(AVIMTextMessage avimTextMessage );

    /**
     * 直播结束
     */
    void actionStreamStop();

    /**
     * 红包发起
     * @param avimTextMessage
     */
    void actionRedBag(AVIMTextMessage avimTextMessage);

    /**
     * 红包领取结束
     * @param avimTextMessage
     */
    void actionRedBagEnd(AVIMTextMessage avimTextMessage);

    /**
     * 结束连麦邀约
     * @param avimTextMessage
     * @param conversation
     */
    void actionEndInvite(AVIMTextMessage avimTextMessage, AVIMConversation conversation);

    /**
     * 主播拒绝邀约
     * @param avimTextMessage
     * @param conversation
     */
    void actionRefuse(AVIMTextMessage avimTextMessage,AVIMConversation conversation);

    /**
     * 直播连麦
     * @param avimTextMessage
     * @param type
     * @param size
     */
    void actionLinkMicSuccess(AVIMTextMessage avimTextMessage, String type, String size);

    /**
     * 结束直播连麦
     * @param avimTextMessage
     * @param conversation
     */
    void actionLinkMicCend(AVIMTextMessage avimTextMessage, AVIMConversation conversation);
    /**
     * 关注主播
     */
    void actionAttendAnchor(AVIMTextMessage avimTextMessage);
    /**
     * @弹幕消息
     * @param avimTextMessage
     */
    void actionSendDanmuAt(AVIMTextMessage avimTextMessage);

    /**
     * 升级
     * @param avimTextMessage
     */
    void actionUpdateLevel(AVIMTextMessage avimTextMessage);
    /**
     * @聊天消息
     * @param avimTextMessage
     */
    void actionChatAtMessage(AVIMTextMessage avimTextMessage);

    /**
     * 使用action来做直播送礼的标记
     * @param avimTextMessage
     */
    void actionChatMsgTextMessage(AVIMTextMessage avimTextMessage);

}
