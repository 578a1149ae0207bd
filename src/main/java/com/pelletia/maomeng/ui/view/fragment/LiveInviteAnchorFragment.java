/*
 * Loads a member list with getLinkMicFriends and shows it in a vertical RecyclerView, showing an
 * empty-state image and text when the list is empty. A tap on a row opens a two-person
 * conversation and hands it to a listener. onCreateView inflates the layout once and calls
 * onViewCreated(View), which binds the fields and builds the list before sending the request. The
 * answer comes back as a NetEvent on the event bus; onEventMainThread filters it by this class and
 * by the request URL before handleData updates the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.EventBusProvider;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.InviteAnchor;
import com.pelletia.maomeng.domain.response.InviteAnchorRes;
import com.pelletia.maomeng.ui.adpter.LiveInviteAnchorAdapter;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.ConversationManager;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveInviteAnchorFragment extends Fragment {
    @Bind(R.id.recycler_invite_anchor)
    RecyclerView mRecycler;
    private LiveInviteAnchorAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    @Bind(R.id.img_no_invite_anchor)
    ImageView imgNoInviteAnchor;
    @Bind(R.id.tv_no_invite_anchor)
    TextView tvNoInviteAnchor;

    /**
     * This must be set before a row tap can succeed, because the conversation callback calls it
     * without a null check.
     */
    private OnInviteFragmengItemClickListener onInviteFragmengItemClickListener;

    public void setOnInviteFragmengItemClickListener(OnInviteFragmengItemClickListener onInviteFragmengItemClickListener) {
        this.onInviteFragmengItemClickListener = onInviteFragmengItemClickListener;
    }

    /**
     * dataSeparate passes the event's result to onResSuccess. The cast to InviteAnchorRes relies
     * on onEventMainThread forwarding only events for the link-mic friends URL.
     */
    private void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responsetype) {
                if (NetResponseType.isSuccess(result)) {
                    // An empty list shows the empty-state image and text, and a non-empty one
                    // hides them; the adapter is refreshed in both cases.
                    if (((InviteAnchorRes) result).getData().size() > 0) {
                        imgNoInviteAnchor.setVisibility(View.GONE);
                        tvNoInviteAnchor.setVisibility(View.GONE);
                    } else {
                        imgNoInviteAnchor.setVisibility(View.VISIBLE);
                        tvNoInviteAnchor.setVisibility(View.VISIBLE);
                    }
                    mAdapter.refresh(((InviteAnchorRes) result).getData());
                } else {
                    ToastUtils.showShort(((InviteAnchorRes) result).getMessage());
                }

            }
        }.dataSeparate(getActivity(), netEvent);
    }


    public void bindData() {
        // onEventMainThread accepts only events whose UI class equals getClass(), the same value
        // passed here, so a response for another screen is ignored.
        ApiClient.getInstance(getContext()).getLinkMicFriends(getClass());
    }

    private void initRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        mAdapter = new LiveInviteAnchorAdapter();
        mAdapter.setOnItemClickListener(onItemClickListener);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setHasFixedSize(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        // The request is sent only after the adapter is set, so the adapter exists before any
        // answer to this request is handled.
        bindData();
    }

    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    private LiveInviteAnchorAdapter.OnItemClickListener onItemClickListener = new LiveInviteAnchorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(final int position, final View view) {
            // The conversation is looked up for exactly two client ids, the current user and the
            // tapped row's member, and the result is reported through done.
            List<String> clientIds = new ArrayList<String>();
            clientIds.add(UserHelper.getUserId());
            clientIds.add(mAdapter.getList().get(position).getMemberId());
            ConversationManager.getInstance().findAndCacheConversation(clientIds, new AVIMConversationCreatedCallback() {
                @Override
                public void done(AVIMConversation conversation, AVIMException e) {
                    if (e == null) {
                        if (conversation != null) {
                            // The member id and nickname are read from the adapter's list when the
                            // callback runs, not when the row was tapped.
                            onInviteFragmengItemClickListener.onClick(view, position, conversation,
                                    mAdapter.getList().get(position).getMemberId(),
                                    mAdapter.getList().get(position).getNickname());

                        } else {
                            ToastUtils.showShort("找不到会话");
                        }
                    } else {
                        ToastUtils.showShort(e.getMessage());
                    }
                }
            });
        }
    };

    public View fragmentOnCreateView(View contentView, LayoutInflater inflater,
                                     int resId) {
        // A view can have only one parent, so a kept view is detached from its old container
        // before it is returned. Only the first call inflates the layout and runs setup, so later
        // calls send no new request and keep the earlier bindings.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // The layout is inflated with no parent, so the root's layout_ attributes have no
            // container to apply to; the view gets its layout params when the framework attaches
            // it.
            contentView = inflater.inflate(resId, null);
            onViewCreated(contentView);
        }
        return contentView;

    }

    public void freedEventBus() {
        EventBusProvider.getEventBus().unregister(this);
    }

    /**
     * This must be called before responses are expected, or no NetEvent reaches onEventMainThread.
     * freedEventBus unregisters from the same bus.
     */
    public void initEventBus() {
        EventBusProvider.getEventBus().register(this);

    }

    private void initSdk(View cV) {
        ButterKnife.bind(this, cV);
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = fragmentOnCreateView(rootView, inflater, R.layout.fragment_live_invite_anchor);
        return rootView;
    }

    /**
     * The event is checked in three steps: a parsed response exists, it was requested under this
     * class, and it is for the link-mic friends URL. Anything else is ignored.
     */
    public void onEventMainThread(NetEvent netEvent) {
        if (netEvent.getResponseType() != null
                && netEvent.getUIClass() == getClass()) {
            if (netEvent.getApi().equals("https://core.example/api/v1/live/linkmicfriends")) {
                handleData(netEvent);

            }
        }
    }

    public void onViewCreated(View v) {
        initSdk(v);
        initRecycler();
    }

    public interface OnInviteFragmengItemClickListener {
        void onClick(View view, int position, AVIMConversation conversation, String inviteMemberId, String inviteNickName);
    }
}
