/*
 * Base for file-type chat rows. handleSendMessage shows percentageView only while the message
 * status is INPROGRESS. setMessageReceiveCallback registers a one-shot chat listener that
 * refreshes the whole adapter once the watched message object changes.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.evlavio.base.BaseApplication;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 文件类消息（视频等）的行：发送状态和进度，接收中时等消息状态变化后刷新列表
 */
public abstract class MyEaseChatRowFile extends MyEaseChatRow {

    public MyEaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * 发出的消息：发送中显示进度，发完隐藏
     */
    protected void handleSendMessage() {
        // Rows whose layout has no percentage view skip the status check entirely.
        if (percentageView == null) {
            return;
        }
        if (message.status() == EMMessage.Status.INPROGRESS) {
            percentageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, so the row does not shift when sending ends. Any
            // status other than INPROGRESS, failure included, hides it.
            percentageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 缩略图还在下载：这条消息有变化时刷新列表
     */
    protected void setMessageReceiveCallback() {
        // Captured at registration, so a later reassignment of the message field does not change
        // which object is watched. The match below is by reference, not by message id.
        final EMMessage watched = message;
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageChanged(EMMessage changed, Object change) {
                if (changed == watched) {
                    // Removed on the first match, so each call adds one listener that fires once.
                    // It stays registered until a change for this same object arrives.
                    EMClient.getInstance().chatManager().removeMessageListener(this);
                    // Posted to the UI handler, so notifyDataSetChanged runs on that handler's
                    // thread whichever thread delivered the change.
                    BaseApplication.getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
            }
        });
    }
}
