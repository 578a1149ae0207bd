/*
 * Receives typed IM messages and turns each text message into one call on the single registered
 * LiveRoomActionCallBack, chosen by the message's "action" attribute. LeanCloudManager drives the
 * class in a fixed order. registerAction stores the callback and conversation id when a screen
 * registers, registerMessageHandler installs the inner handler with AVIMMessageManager after each
 * IM login, and unRegisterAction drops the callback when the screen goes away. Every text message
 * is logged. Messages that arrive with no callback, no attributes, no action or an unlisted action
 * cause no further call. Several actions first build a bean from the attributes (ServerNotice,
 * InRoomBean, LiveShop, an online list) and pass that along instead of the raw message.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.LiveShop;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.utils.LiveOnlinePeopleParser;

import java.util.Map;

class LeanCloudMsgHandler {
    private String mCurrentConversationId;

    /**
     * Set by registerAction and cleared by unRegisterAction; onMessage checks it for null before
     * any dispatch.
     */
    private LiveRoomActionCallBack mLiveRoomActionCallBack;

    /**
     * A single handler instance, so repeated registerMessageHandler calls hand AVIMMessageManager
     * the same object.
     */
    private LeanCloudHandler leanCloudHandler = new LeanCloudHandler();

    /**
     * Built eagerly and reached through getInstance, so LeanCloudManager and this handler share
     * one callback slot.
     */
    private static LeanCloudMsgHandler mLeanCloudMsgHandler = new LeanCloudMsgHandler();


    private void LeanCloudMsgHandler() {

    }

    static LeanCloudMsgHandler getInstance() {
        return mLeanCloudMsgHandler;
    }

    /***********************************注册监听************************************************************/
    void registerAction(LiveRoomActionCallBack liveRoomActionCallBack, String conversationId) {
        mLiveRoomActionCallBack = liveRoomActionCallBack;
        mCurrentConversationId = conversationId;
    }

    void registerMessageHandler() {
        // Registering for AVIMTypedMessage sends every typed message to onMessage, where only text
        // messages are used.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, leanCloudHandler);
    }

    /***********************************解绑监听************************************************************/
    void unRegisterAction() {
        mLiveRoomActionCallBack = null;
    }

    /**
     * Attribute key read by both vote actions.
     */
    private String count = "count";

    private class LeanCloudHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            // Non-text typed messages become null and are skipped entirely, with no log line.
            AVIMTextMessage textMessage = message instanceof AVIMTextMessage ? (AVIMTextMessage) message : null;
            if (textMessage != null) {
                Map<String, Object> attributes = textMessage.getAttrs();
                LogUtils.log("msgText===>" + textMessage.getText() + ",Attrs===>" + attributes);
                if (mLiveRoomActionCallBack != null) {
                    // The action value is cast to String, so a non-string action throws
                    // ClassCastException out of onMessage.
                    String action = attributes == null ? null : (String) attributes.get("action");
                    if (attributes != null && action != null) {
                        switch (action) {
                            case "luckygift": //幸运礼物
                                mLiveRoomActionCallBack.actionLuckyGift(textMessage);
                                break;
                            case "activityvotes": //活动投票
                                // The count must be an Integer. A missing count becomes the text
                                // "null" through String.valueOf, and 15 becomes "15".
                                Integer activityVotes = (Integer) attributes.get(count);
                                mLiveRoomActionCallBack.actionActivityVotes(String.valueOf(activityVotes));
                                break;
                            case "activatevipsuccess"://用户激活VIP成功
                                mLiveRoomActionCallBack.actionActivateVipSuccess(textMessage);
                                break;
                            case "inactiveuser"://用户禁言消息
                                mLiveRoomActionCallBack.actionInActiveUser(textMessage);
                                break;
                            case "peoplecountuv"://在线人数更新
                                // The count is suffixed with 人, so 120 gives "120人"; a missing
                                // count throws NullPointerException here.
                                mLiveRoomActionCallBack.actionPeopleCountUV(attributes.get("count").toString() + "人");
                                break;
                            case "onlinelist"://在线列表更新
                                // The online list must arrive as a fastjson JSONArray for this
                                // cast; the parser turns it into the list handed to the callback.
                                JSONArray jsonArray = (JSONArray) attributes.get("onlinelist");
                                mLiveRoomActionCallBack.actionOnLineList(LiveOnlinePeopleParser.parseOnlinePeople(jsonArray));
                                break;
                            case "lingirlvotes":
                                Integer linGirlVotes = (Integer) attributes.get(count);
                                mLiveRoomActionCallBack.actionLinGirlVotes(String.valueOf(linGirlVotes));
                                break;
                            case "updatelevel":
                                mLiveRoomActionCallBack.actionUpdateLevel(textMessage);
                                break;
                            case "streamstop":
                                mLiveRoomActionCallBack.actionStreamStop();
                                break;
                            case "adminsay"://管理员说话
                                mLiveRoomActionCallBack.actionAdminSay(textMessage);
                                break;
                            case "givegift"://其他人的送礼信息
                                mLiveRoomActionCallBack.actionGiveGift(textMessage);
                                break;
                            case "systemgift"://系统公告
                                ServerNotice serverNotice = new ServerNotice();
                                // membername, num, name, second, memberavatar and color have no
                                // guard: a missing key throws NullPointerException out of
                                // onMessage. The fields wrapped in try blocks fall back to ""
                                // instead.
                                serverNotice.setMembername(attributes.get("membername").toString());
                                try {
                                    serverNotice.setAnchorname(attributes.get("anchorname").toString());//anchorname 等字段有可能为空
                                } catch (NullPointerException e) {
                                    serverNotice.setAnchorname(""); //避免出现空指针的错误
                                }
                                serverNotice.setNum(attributes.get("num").toString());
                                serverNotice.setName(attributes.get("name").toString());
                                serverNotice.setSecond(attributes.get("second").toString());
                                serverNotice.setMemberavatar(attributes.get("memberavatar").toString());
                                serverNotice.setColor(attributes.get("color").toString());

                                try {
                                    serverNotice.setCanlink(attributes.get("canlink").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setCanlink("");
                                }

                                try {
                                    serverNotice.setConversationId(attributes.get("conversationId").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setConversationId("");
                                }

                                try {
                                    serverNotice.setRoomId(attributes.get("roomId").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setRoomId("");
                                }

                                try {
                                    serverNotice.setAnchorAvatar(attributes.get("anchorAvatar").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setAnchorAvatar("");
                                }

                                try {
                                    serverNotice.setAnchorId(attributes.get("anchorId").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setAnchorId("");
                                }

                                try {
                                    serverNotice.setLinkLiveSquareCover(attributes.get("linkLiveSquareCover").toString());
                                } catch (NullPointerException e) {
                                    serverNotice.setLinkLiveSquareCover("");
                                }
                                try {
                                    // This block catches any Exception, not just a missing key,
                                    // and defaults to "N".
                                    serverNotice.setSendRedbag(attributes.get("sendRedbag").toString());
                                } catch (Exception e) {
                                    serverNotice.setSendRedbag("N"); //避免出现空指针的错误
                                }
                                mLiveRoomActionCallBack.actionSystemGift(serverNotice);
                                break;
                            case "liveshare"://别人分享了的信息
                                mLiveRoomActionCallBack.actionLiveShare(textMessage);
                                break;
                            case "inroom"://别人的进入房间的信息
                                InRoomBean inRoomBean = new InRoomBean();
                                // A missing color becomes "" and a missing lv becomes 0; a present
                                // lv must be an Integer.
                                Object color = attributes.get("color");
                                inRoomBean.setColor(color == null ? "" : color.toString());
                                Object lv = attributes.get("lv");
                                inRoomBean.setLv(lv == null ? 0 : (Integer) lv);
                                // These fields are cast straight to String and stay null when
                                // absent.
                                String memberId = (String) attributes.get("memberId");
                                String goldTop = (String) attributes.get("goldTop");
                                String catTop = (String) attributes.get("catTop");
                                String honor = (String) attributes.get("honor");
                                String vfs = (String) attributes.get("vfs");
                                String vipType = (String) attributes.get("vipType");
                                String text = textMessage.getText();
                                inRoomBean.setMemberId(memberId);
                                inRoomBean.setText(text);
                                inRoomBean.setVfs(vfs);
                                inRoomBean.setGoldTop(goldTop);
                                inRoomBean.setCatTop(catTop);
                                inRoomBean.setHonor(honor);
                                inRoomBean.setVipType(vipType);
                                mLiveRoomActionCallBack.actionInRoom(inRoomBean, textMessage);
                                break;
                            case "attendanchor":
                                mLiveRoomActionCallBack.actionAttendAnchor(textMessage);
                                break;

                            case "liveroombuy":
                                String memberName = (String) attributes.get("membername");
                                String memberAvatar = (String) attributes.get("memberavatar");
                                // catcoins is unboxed to int, so a missing value throws
                                // NullPointerException and a non-Integer throws
                                // ClassCastException.
                                int catCoins = (Integer) attributes.get("catcoins");
                                String orderType = (String) attributes.get("ordertype");
                                LiveShop liveShop = new LiveShop(memberName, memberAvatar, catCoins, orderType);
                                mLiveRoomActionCallBack.actionLiveRoomBuy(liveShop, textMessage);
                                break;
                            case "chatatmessage":
                                mLiveRoomActionCallBack.actionChatAtMessage(textMessage);
                                break;
                            case "danmu":
                                mLiveRoomActionCallBack.actionSendDanmu(textMessage);
                                break;
                            case "chatatdanmumessage":
                                mLiveRoomActionCallBack.actionSendDanmuAt(textMessage);
                                break;
                            case "redbag":
                                mLiveRoomActionCallBack.actionRedBag(textMessage);
                                break;
                            case "redbagend":
                                mLiveRoomActionCallBack.actionRedBagEnd(textMessage);
                                break;
                            case "mallgifts":
                                mLiveRoomActionCallBack.actionMallGifts(attributes);
                                break;
                            case "waiting":
                                LogUtils.log("收到邀请");
                                // message is the same object as textMessage here, so these casts
                                // cannot fail.
                                mLiveRoomActionCallBack.actionWait((AVIMTextMessage) message, conversation);
                                break;
                            case "accept":
                                mLiveRoomActionCallBack.actionAccept((AVIMTextMessage) message, conversation);
                                break;
                            case "refuse":
                                mLiveRoomActionCallBack.actionRefuse((AVIMTextMessage) message, conversation);
                                break;
                            case "linkmicsucess":
                                // liveUrl and anchorName are read from the attributes and passed
                                // on as null when absent.
                                mLiveRoomActionCallBack.actionLinkMicSuccess((AVIMTextMessage) message,
                                        (String) ((AVIMTextMessage) message).getAttrs().get("liveUrl"),
                                        (String) ((AVIMTextMessage) message).getAttrs().get("anchorName"));
                                break;
                            case "end":
                                mLiveRoomActionCallBack.actionEndInvite((AVIMTextMessage) message, conversation);
                                break;
                            case "linkmicend":
                                mLiveRoomActionCallBack.actionLinkMicCend((AVIMTextMessage) message, conversation);
                                break;
                            case "ChatMsgTextMessage": //用户发送的聊天信息
                                // Chat text produced by LeanCloudManager.sendChatMessage carries
                                // this action, so it lands here.
                                mLiveRoomActionCallBack.actionChatMsgTextMessage(textMessage);
                                break;
                            case "activeuser": //用户解除禁言的消息
                                mLiveRoomActionCallBack.actionUnbanSpeak(textMessage, conversation);
                                break;
                            case "inviteactivatevip": //邀请激活VIP
                                mLiveRoomActionCallBack.actionInviteVip(textMessage, conversation);
                                break;
                        }
                    }
                }

            }
        }


        @Override
        public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        }
    }
}
