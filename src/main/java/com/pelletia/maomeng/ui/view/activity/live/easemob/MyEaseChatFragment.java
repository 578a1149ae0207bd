/*
 * Runs a one-to-one chat. The list shows the conversation with the userId argument, re-read from
 * the Hyphenate chat manager on every refresh. Text and gifts both go through sendMessage, which
 * stamps the member's nickname and avatar, sends, then refreshes. While the fragment is resumed,
 * an SDK listener posts refreshes to the main thread on incoming or changed messages, and onPause
 * removes it. The gift button lazily adds a FishGiftFragment to a child container, and its
 * callback sends a gift message.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow.MyEaseChatRow;
import com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow.MyEaseChatRowVideo;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.FishGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面：消息列表、输入框发文字、礼物面板送小鱼干礼物。
 * 发出的消息带上自己的昵称（username）和头像（avatar），对方列表里用它们显示。
 * arguments: userId 对方 id，nickname 对方昵称
 */
public class MyEaseChatFragment extends Fragment {
    /**
     * 礼物面板送出礼物后发一条礼物消息
     */
    public interface OnSendImageMsgListener {
        /**
         * Receives the picture URL of the gift just sent. It becomes the giftPic attribute of a
         * text message that reads [礼物].
         */
        void onSendGiftTxtMsg(String giftPicUrl);
    }

    private String toChatUsername;
    private ListView listView;
    private EditText editText;
    private View giftContainer;
    /**
     * Snapshot of the conversation that backs the adapter. It is only ever replaced as a whole
     * inside refresh, on the main thread.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    /**
     * A single shared Runnable. The listener posts it because SDK callbacks come off the main
     * thread, while refresh touches views.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            BaseApplication.getUiHandler().post(refreshTask);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            BaseApplication.getUiHandler().post(refreshTask);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        // Without an arguments bundle, toChatUsername stays null and every later lookup and send
        // uses null as the partner.
        toChatUsername = getArguments() != null ? getArguments().getString("userId") : null;
        listView = (ListView) view.findViewById(R.id.list);
        editText = (EditText) view.findViewById(R.id.et_sendmessage);
        giftContainer = view.findViewById(R.id.fl_gift);
        listView.setAdapter(adapter);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Whitespace-only input is ignored. Non-blank text is sent as typed, without
                // trimming.
                if (!TextUtils.isEmpty(content.trim())) {
                    sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    editText.setText("");
                }
            }
        });
        view.findViewById(R.id.btn_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGiftPanel();
            }
        });
        return view;
    }

    /**
     * The first tap shows the panel, creating the gift fragment only when the container holds none
     * yet, including a restored one. A second tap only hides the container, so the fragment and
     * its state survive until the next show.
     */
    private void toggleGiftPanel() {
        if (giftContainer.getVisibility() == View.VISIBLE) {
            giftContainer.setVisibility(View.GONE);
            return;
        }
        if (getChildFragmentManager().findFragmentById(R.id.fl_gift) == null) {
            FishGiftFragment giftFragment = new FishGiftFragment();
            // The chat partner is the gift's recipient.
            giftFragment.setAnchorId(toChatUsername);
            giftFragment.setOnSendImageMsgListener(new OnSendImageMsgListener() {
                @Override
                public void onSendGiftTxtMsg(String giftPicUrl) {
                    EMMessage message = EMMessage.createTxtSendMessage("[礼物]", toChatUsername);
                    message.setAttribute("giftPic", giftPicUrl);
                    sendMessage(message);
                }
            });
            getChildFragmentManager().beginTransaction().add(R.id.fl_gift, giftFragment).commit();
        }
        giftContainer.setVisibility(View.VISIBLE);
    }

    private void sendMessage(EMMessage message) {
        // Each attribute is added only when known. Receivers then fall back to the sender id for
        // the name and to the default head picture for the avatar.
        if (UserHelper.getNickName() != null) {
            message.setAttribute("username", UserHelper.getNickName());
        }
        if (UserHelper.getMemberAvatar() != null) {
            message.setAttribute("avatar", UserHelper.getMemberAvatar());
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing right away shows the outgoing message without waiting for a listener
        // callback.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh here picks up anything that arrived while paused, because the listener only
        // exists between onResume and onPause.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 重读会话消息，标为已读，滚到最后
     */
    private void refresh() {
        messages.clear();
        // The conversation is looked up by the partner's id. If none exists yet, the list simply
        // becomes empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Marking messages read here is what clears the unread badge that the conversation
            // list reads from getUnreadMsgCount.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        // This guards against calls made before the view exists. Selecting the last index scrolls
        // to the newest message, for example index 9 of 10.
        if (listView != null && !messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * The SDK throws for an absent attribute; this helper turns that into null.
     */
    private static String attribute(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (HyphenateException e) {
            return null;
        }
    }

    /**
     * Three view types keep recycled rows apart. Sent and received text use different layouts, and
     * video rows are built fresh.
     */
    private class MessageAdapter extends BaseAdapter {
        private static final int TYPE_TXT_SENT = 0;
        private static final int TYPE_TXT_RECEIVED = 1;
        private static final int TYPE_VIDEO = 2;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // This must cover every value getItemViewType returns, which is 0 to 2, or ListView
            // recycling breaks.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (message.getBody() instanceof EMVideoMessageBody) {
                return TYPE_VIDEO;
            }
            return message.direct() == EMMessage.Direct.SEND ? TYPE_TXT_SENT : TYPE_TXT_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (getItemViewType(position) == TYPE_VIDEO) {
                // 视频行按收发用不同布局，不复用
                MyEaseChatRow row = new MyEaseChatRowVideo(getActivity(), message, position, this);
                row.setUpView(message, position);
                return row;
            }
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            // Reuse is safe because getItemViewType separates sent from received rows. Any
            // convertView handed back was therefore inflated from the same layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        sent ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
            }
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            content.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            // Own messages show the member's current avatar. Received ones show the avatar
            // attribute the sender stamped, or null when it is missing.
            String avatarUrl = sent ? UserHelper.getMemberAvatar() : attribute(message, "avatar");
            // Resize parameters are appended to the URL, the image is cropped to a circle, and the
            // default head picture shows if loading fails.
            Glide.with(getActivity()).load(avatarUrl + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .error(R.drawable.img_touxiang).into(avatar);
            return convertView;
        }
    }
}
