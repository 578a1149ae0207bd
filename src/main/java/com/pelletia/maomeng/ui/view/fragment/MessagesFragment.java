package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.MsgRedDotRes;
import com.pelletia.maomeng.ui.adpter.MessageListAdapter;
import com.pelletia.maomeng.ui.view.activity.friend.FriendsFollowActivity;
import com.pelletia.maomeng.utils.RippleUtil;

/**
 * Message hub with four entries, each opening FriendsFollowActivity in a different mode. Three red
 * dots are refreshed from the server on every resume.
 */
public class MessagesFragment extends BaseFragment {
    @Bind(R.id.rel_follow_friend)
    RelativeLayout rel_follow_friend;
    @Bind(R.id.rel_follow_dynamic)
    RelativeLayout rel_follow_dynamic;
    @Bind(R.id.rel_openlive)
    RelativeLayout rel_openlive;
    @Bind(R.id.rel_system_message)
    RelativeLayout rel_system_message;

    @Bind(R.id.in_red_point_marksfriends)
    ImageView in_red_point_marksfriends;
    @Bind(R.id.in_red_point_dynamic)
    ImageView in_red_point_dynamic;
    @Bind(R.id.in_red_point_system)
    ImageView in_red_point_system;
    @Bind(R.id.in_red_point_openlive)
    ImageView in_red_point_openlive;

    public MessageListAdapter mAdapter;
    public int messageId;
    /**
     * While true, taps on the friend and dynamic entries are ignored. The system and live entries
     * still open.
     */
    public boolean fragmentIsEidt;

    {
        pageName = "\u7cfb\u7edf\u6d88\u606f";
        pageClassName = "MessagesFragment";
    }

    private View rootView;

    /**
     * 视图初始化
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_my_message, this);
        return rootView;
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // initView needs the fields bound on the line above.
        initView(view);
    }

    private void initView(View view) {
        RippleUtil.setRippleBackground(rel_follow_friend, rel_system_message, rel_follow_dynamic, rel_openlive);

    }

    @OnClick({R.id.rel_follow_friend, R.id.rel_follow_dynamic, R.id.rel_openlive, R.id.rel_system_message})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rel_system_message:
                FriendsFollowActivity.gotoFriendsFollowActivity(getActivity(), FriendsFollowActivity.SYSTEM);
                break;
            case R.id.rel_follow_friend: {
                if (!fragmentIsEidt) {
                    FriendsFollowActivity.gotoFriendsFollowActivity(getActivity(), FriendsFollowActivity.MARKSFRIENDS);
                }
                break;
            }
            case R.id.rel_openlive:
                FriendsFollowActivity.gotoFriendsFollowActivity(getActivity(), FriendsFollowActivity.OPENLIVE);
                break;
            case R.id.rel_follow_dynamic: {
                if (!fragmentIsEidt) {
                    FriendsFollowActivity.gotoFriendsFollowActivity(getActivity(), FriendsFollowActivity.DYNAMIC);
                }
            }
            break;
        }
    }

    /**
     * 获取消息网络请求
     *
     * @param netEvent
     */
    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // The event bus delivers every network response. Only red-dot replies requested with
        // MessagesFragment as the UI class are handled, so replies meant for other screens are
        // ignored.
        if (netEvent.getResponseType() != null && netEvent.getUIClass() == MessagesFragment.class && netEvent.getBeanClass() == MsgRedDotRes.class) {
            handleMsgData(netEvent);
        }
    }

    /**
     * 获取消息处理
     *
     * @param netEvent
     */
    public void handleMsgData(NetEvent netEvent) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                MsgRedDotRes msgredDotRes = (MsgRedDotRes) object;
                int code = msgredDotRes.getCode();
                // Only code 1 with a non-empty list updates the dots, and only the first entry is
                // read. On failure or empty data the dots keep their previous state.
                if (code == 1 && msgredDotRes.getData() != null && msgredDotRes.getData().size() > 0) {
                    MsgRedDotRes.DataEntity dataEntity = msgredDotRes.getData().get(0);
                    // Any value other than exactly "Y", including null, hides the dot.
                    if ("Y".equals(dataEntity.getMarksfriends())) {
                        in_red_point_marksfriends.setVisibility(View.VISIBLE);//marksfriends
                    } else {
                        in_red_point_marksfriends.setVisibility(View.GONE);
                    }
                    if ("Y".equals(dataEntity.getDynamic())) {
                        in_red_point_dynamic.setVisibility(View.VISIBLE);//dynamic
                    } else {
                        in_red_point_dynamic.setVisibility(View.GONE);
                    }
                    if ("Y".equals(dataEntity.getSystem())) {
                        in_red_point_system.setVisibility(View.VISIBLE);//system
                    } else {
                        in_red_point_system.setVisibility(View.GONE);
                    }
                }
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on each resume, so the dots reflect the server after returning from a detail
        // screen. The reply arrives through onEventMainThread.
        ApiClient apiClient = ApiClient.getInstance(getContext());
        apiClient.getMsgRedDot(MessagesFragment.class);
        // onPageStart/onPageEnd and onResume/onPause are paired across onResume and onPause, so
        // the page duration covers only the time this fragment is resumed.
        MobclickAgent.onPageStart("MessagesFragment");
        MobclickAgent.onResume(getContext());       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessagesFragment");
        MobclickAgent.onPause(getContext());
    }
}
