/*
 * Handles incoming chat-service messages for the live audience screen, routing each one by its
 * action attribute into the host activity's state and views. The actions cover muting, gifts,
 * audience count, room-entry notices and admin messages, and messages without attributes are plain
 * chat. The activity's orientation field picks the output: value 1 adds items to the chat list and
 * value 2 sends text to the danmaku view. Attributed messages whose action matches no branch are
 * ignored.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

class LiveAudienceViewActivity$MsgHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    final LiveAudienceViewActivity this$0;
    
    LiveAudienceViewActivity$MsgHandler(final LiveAudienceViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Every message is cast to AVIMTextMessage; any other type throws ClassCastException, which
     * the catch below passes to LogUtils.log, so the message is dropped.
     */
    public void onMessage(final AVIMTypedMessage avimTypedMessage, final AVIMConversation avimConversation, final AVIMClient avimClient) {
        try {
            LogUtils.log("msgText===>" + ((AVIMTextMessage)avimTypedMessage).getText() + ",Attrs===>" + ((AVIMTextMessage)avimTypedMessage).getAttrs());
            if (((AVIMTextMessage)avimTypedMessage).getAttrs() != null) {
                // For mute notices, the gag flag is set only when memberid matches the current
                // user, but in orientation 1 the notice goes into the chat list for every viewer.
                if ("inactiveuser".equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("action"))) {
                    // The user id is the receiver of equals, so a null id throws here and the
                    // catch below drops the message.
                    if (UserHelper.getUserId().equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("memberid"))) {
                        ToastUtils.showShort("你已被系统禁言！");
                        this.this$0.gag = true;
                    }
                    if (this.this$0.orientation == 1) {
                        this.this$0.addChatItem((AVIMTextMessage)avimTypedMessage);
                    }
                }
                else if ("givegift".equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("action"))) {
                    Log.e("maomeng", "礼物信息" + ((AVIMTextMessage)avimTypedMessage).getText());
                    // Gift messages update the gift display from the attribute map and are added
                    // to the chat list in either orientation.
                    this.this$0.setGiftData(((AVIMTextMessage)avimTypedMessage).getAttrs());
                    this.this$0.addChatItem((AVIMTextMessage)avimTypedMessage);
                }
                else if ("peoplecount".equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("action"))) {
                    // The count attribute must be present, because toString on a missing key
                    // throws and the message is dropped.
                    this.this$0.text_live_people_num.setText(((AVIMTextMessage)avimTypedMessage).getAttrs().get("count").toString());
                }
                else if ("inroom".equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("action"))) {
                    if (this.this$0.orientation == 1) {
                        this.this$0.llInroom.setVisibility(View.VISIBLE);
                        // The text is set before the color is parsed, so a color that
                        // Color.parseColor rejects leaves the notice visible with its previous
                        // text color.
                        this.this$0.tvComingMsg.setText(((AVIMTextMessage)avimTypedMessage).getText());
                        ((TextView)this.this$0.tvComingMsg.getCurrentView()).setTextColor(Color.parseColor((String)((AVIMTextMessage)avimTypedMessage).getAttrs().get("color")));
                    }
                }
                else if ("adminsay".equals(((AVIMTextMessage)avimTypedMessage).getAttrs().get("action"))) {
                    // Admin messages go to danmaku with the last flag true, while plain danmaku
                    // below passes false. In other orientations, only non-empty admin text reaches
                    // the chat list.
                    if (this.this$0.orientation == 2) {
                        com.pelletia.maomeng.utils.DanmakuHelper.addDanmaku(false, this.this$0.mContext, this.this$0.mDanmakuView, this.this$0.mParser, ((AVIMTextMessage)avimTypedMessage).getText(), false, true);
                    }
                    else if (((AVIMTextMessage)avimTypedMessage).getText().length() > 0) {
                        this.this$0.addChatItem((AVIMTextMessage)avimTypedMessage);
                    }
                }
            }
            else if (this.this$0.orientation == 1 && ((AVIMTextMessage)avimTypedMessage).getText().length() > 0) {
                // Empty plain text is skipped in orientation 1, but in orientation 2 even empty
                // text is still passed to addDanmaku.
                Log.i("maomeng", "添加信息");
                this.this$0.addChatItem((AVIMTextMessage)avimTypedMessage);
            }
            else if (this.this$0.orientation == 2) {
                com.pelletia.maomeng.utils.DanmakuHelper.addDanmaku(false, this.this$0.mContext, this.this$0.mDanmakuView, this.this$0.mParser, ((AVIMTextMessage)avimTypedMessage).getText(), false, false);
            }
        }
        catch (Exception ex) {
            LogUtils.log(ex);
        }
    }
    
    /**
     * Delivery receipts are ignored.
     */
    public void onMessageReceipt(final AVIMTypedMessage avimTypedMessage, final AVIMConversation avimConversation, final AVIMClient avimClient) {
    }
}
