/*
 * Handles push broadcasts, reading the payload JSON from the bundle extra com.avos.avoscloud.Data
 * and choosing the handling by the intent's action string. Most actions parse the payload into
 * MyMessage, post a notification and raise the red-dot flag through ShowFragmentNew.hasHongdian.
 * Some actions also change shared state: the anchor flag, the super-manager listener or a
 * designation dialog. The maomengreddot action instead sets one specific red dot chosen by its
 * flag. Any exception during parsing or handling is caught and logged, ending that broadcast
 * quietly.
 */
package com.pelletia.maomeng.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlavio.base.utils.JsonUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.MaomengRedDot;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.domain.bean.PushReceiveBean;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveRoomRedPointsManager;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.LiveChatFragment;
import com.pelletia.maomeng.ui.view.fragment.MineFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowFragmentNew;
import com.pelletia.maomeng.ui.weidgt.DesignaltionDialog;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.NotificationUtil;

public class MMCustomReceiver extends BroadcastReceiver {

    /**
     * Nothing happens for a null intent or missing extras. A null action makes the first equals
     * call throw, and the catch below logs it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String msg = bundle.getString("com.avos.avoscloud.Data");
                    LogUtils.log("receiver>>>>>>>>>>>>" + msg);
                    // Actions are compared one after another, so an action matching none of these
                    // strings is ignored once its payload has been logged.
                    if (intent.getAction().equals("openlive")) {
                        PushReceiveBean receiveMessage = JsonUtils.fromJson(msg, PushReceiveBean
                                .class);
                        // Live-start pushes whose anchor is the current user are dropped, so users
                        // are not notified of their own broadcast; a missing anchorid throws and
                        // is logged.
                        if (!receiveMessage.getAnchorid().equals(UserHelper.getUserId())) {
                            // Builds the notification message field by field from the push bean;
                            // the tenth argument is always the string "true".
                            MyMessage myMessage = new MyMessage(receiveMessage.getAnchorname(),
                                    receiveMessage.getAlert(),
                                    receiveMessage.getAction(), receiveMessage.getTime(),
                                    receiveMessage.getAnchoravatar(), receiveMessage.getSound(),
                                    receiveMessage.getRoomid(), receiveMessage
                                    .getLeancloudroomid(),
                                    receiveMessage.getAnchorid(), "true", receiveMessage
                                    .getLivecover(), receiveMessage.getLiveSquareCover(),
                                    receiveMessage.getScreenType());
                            ShowFragmentNew.hasHongdian(true);
                            NotificationUtil.showPushNotification(context, myMessage);
                        }
                    } else if (intent.getAction().equals("systempush")) {
                        // This branch and the five after it, through ycauditfail, differ only in
                        // the action name: each parses, raises the red dot and posts the
                        // notification.
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("activesquiz")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("videoauditsuccess")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("videoauditfail")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("ycauditsuccess")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("ycauditfail")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("anchorauditsuccess")) {
                        // Unlike the fail branch below, this also saves the anchor flag as Y; both
                        // branches set needRefresh on the application before notifying.
                        MaoMengApplication.mInstance.setNeedRefresh(true);
                        UserHelper.SaveIsAnchorInfo("Y");
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("anchorauditfail")) {
                        MaoMengApplication.mInstance.setNeedRefresh(true);
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                    } else if (intent.getAction().equals("colseliveroompush")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        ShowFragmentNew.hasHongdian(true);
                        NotificationUtil.showPushNotification(context, m);
                        // The listener may be absent; when present it receives the pushed content
                        // after the notification has been posted.
                        LoginManager.SuperManagerListener superManagerListener = LoginManager
                                .getInstance().getSuperManagerListener();
                        if (superManagerListener != null) {
                            superManagerListener.superManagerSpeak(m.getContent());
                        }
                    } else if (intent.getAction().equals("follow")) {
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        NotificationUtil.showPushNotification(context, m);
                        ShowFragmentNew.hasHongdian(true);
                    } else if (intent.getAction().equals("honor")) {
                        //弹框
                        MyMessage m = JsonUtils.fromJson(msg, MyMessage.class);
                        NotificationUtil.showPushNotification(context, m);
                        ShowFragmentNew.hasHongdian(true);
                        // Besides the notification, shows a dialog with the message's image and
                        // content, built on the receiver's context.
                        new DesignaltionDialog(context, m.getImage(), m.getContent()).show();
                    } else if (intent.getAction().equals("invitesee")) {
                        // Unlike openlive, invite pushes are not filtered by anchor id, so they
                        // are shown even when the anchor is the current user.
                        PushReceiveBean receiveMessage = JsonUtils.fromJson(msg, PushReceiveBean
                                .class);
                        MyMessage myMessage = new MyMessage(receiveMessage.getAnchorname(),
                                receiveMessage.getAlert(),
                                receiveMessage.getAction(), receiveMessage.getTime(),
                                receiveMessage.getAnchoravatar(), receiveMessage.getSound(),
                                receiveMessage.getRoomid(), receiveMessage
                                .getLeancloudroomid(),
                                receiveMessage.getAnchorid(), "true", receiveMessage
                                .getLivecover(), receiveMessage.getLiveSquareCover(),
                                receiveMessage.getScreenType());
                        NotificationUtil.showPushNotification(context, myMessage);
                        ShowFragmentNew.hasHongdian(true);
                    } else if (intent.getAction().equals("maomengreddot")) {
                        //更新个人中心
                        MaomengRedDot m = JsonUtils.fromJson(msg, MaomengRedDot.class);
                        // Flags are matched exactly; box sets nothing, and an unknown or null flag
                        // matches no branch. Profile flags set a MineFragment dot. face, mall and
                        // gift store a refresh flag and show the live-room dot of the same name,
                        // and face and gift also set LiveChatFragment.isNeedRefreshGiftList.
                        if ("wealth".equals(m.getFlag())) {
                            MineFragment.setWealthHongdian();
                        } else if ("order".equals(m.getFlag())) {
                            MineFragment.setOrderHongdian();
                        } else if ("box".equals(m.getFlag())) {
                            // "box" 不显示红点
                        } else if ("vip".equals(m.getFlag())) {
                            MineFragment.setVipHongdian();
                        } else if ("invite".equals(m.getFlag())) {
                            MineFragment.setInviteHongdian();
                        } else if ("face".equals(m.getFlag())) {
                            UserHelper.saveIsNeedRefreshLiveFace(true);
                            LiveRoomRedPointsManager.getInstance().setRedPointVisible("face");
                            LiveChatFragment.isNeedRefreshGiftList = true;
                        } else if ("mall".equals(m.getFlag())) {
                            UserHelper.saveIsNeedRefreshLiveMall(true);
                            LiveRoomRedPointsManager.getInstance().setRedPointVisible("mall");
                        } else if ("gift".equals(m.getFlag())) {
                            UserHelper.saveIsNeedRefreshLiveGift(true);
                            LiveRoomRedPointsManager.getInstance().setRedPointVisible("gift");
                            LiveChatFragment.isNeedRefreshGiftList = true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, from parsing or from a null field, stops the remaining steps of its
                // branch and is only logged.
                LogUtils.log(e);
            }
        }
    }
}
