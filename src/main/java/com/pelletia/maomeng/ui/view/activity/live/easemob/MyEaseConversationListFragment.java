/*
 * Base for the private-message list. refresh takes every conversation with at least one message
 * from the chat manager, sorts them newest first, and passes them with the cached friends to
 * MyEaseConversationList. While resumed, an SDK message listener posts refreshes to the main
 * thread. Each resume also asks the server for the IM friend list, and the NetEvent answer stores
 * the friends and refreshes again so names and avatars fill in. The root view is inflated once and
 * reused.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.net.ClassHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.EMFriend;
import com.pelletia.maomeng.domain.response.EMFriendRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 私信会话列表：按最后一条消息时间排序；好友表（昵称、头像）从服务器取。
 * 子类在 initView / setUpView 里加自己的控件和点击。
 */
public abstract class MyEaseConversationListFragment extends BaseFragment {
    protected MyEaseConversationList conversationListView;
    /** 连接出错时显示的提示区，子类往里加内容 */
    protected LinearLayout errorItemContainer;
    protected List<EMFriend> mEMFriends;
    /**
     * Kept across view recreations so that initView and setUpView run only once per fragment
     * instance.
     */
    private View rootView;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            BaseApplication.getUiHandler().post(refreshTask);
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

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            BaseApplication.getUiHandler().post(refreshTask);
        }
    };

    public MyEaseConversationListFragment() {
        pageName = "私信";
        pageClassName = "MsgFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls, the cached view may still be attached to its old container. It must be
        // detached first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
            conversationListView = (MyEaseConversationList) rootView.findViewById(R.id.list);
            errorItemContainer = (LinearLayout) rootView.findViewById(R.id.fl_error_item);
            initView();
            setUpView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
    }

    protected void initView() {
        errorItemContainer.setVisibility(View.GONE);
    }

    /**
     * Runs once, right after initView, when all views exist.
     */
    protected void setUpView() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener exists only while the fragment is resumed, and onPause removes it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The request is tagged with getClass(), the same class onEventMainThread matches on, so
        // each subclass receives only its own answer.
        ApiClient.getInstance(getContext()).getImFriends(getClass(), "");
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 与聊天服务器断开：显示提示区，子类写提示文字
     */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    /**
     * 重新读会话并刷新列表
     */
    public void refresh() {
        // Guards calls made before the views exist.
        if (conversationListView == null) {
            return;
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are dropped. This also keeps the comparator
            // below from dereferencing null.
            if (c.getLastMessage() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Passing b before a gives descending order. For example, a message time of 2000
                // sorts ahead of 1000. Long.compare avoids the overflow a subtraction could cause.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        conversationListView.setConversations(list, mEMFriends);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events for other pages, for other response beans, or without a response type are
        // ignored.
        if (event.getUIClass() != getClass() || event.getBeanClass() != EMFriendRes.class
                || event.getResponseType() == null) {
            return;
        }
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                EMFriendRes res = (EMFriendRes) obj;
                // Only a success code replaces the friend list. Otherwise the previous list,
                // possibly null, stays in use.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    mEMFriends = res.getData();
                    refresh();
                }
            }
        }.dataSeparate(getActivity(), event);
    }
}
