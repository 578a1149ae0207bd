/*
 * Keeps one shared instance that sets up a horizontal RecyclerView of the viewers online in a live
 * room and refreshes its rows. initOnlinePeople must run before reSetOnlinePeopleData, because the
 * adapter the refresh writes into is created there, and each later call replaces that adapter.
 * Taps on a row all go through one listener handed to the adapter: it stores the tapped member id
 * in the activity's intent, asks the API client for that member's info, and opens the avatar
 * dialog for the same member.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;
import com.pelletia.maomeng.ui.adpter.LiveOnlinePeopleAdapter;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.utils.RecyclerViewFader;

import java.util.List;

/**
 * 在线用户列表显示
 */
public class LiveOnlinePeopleManager {
    private static LiveOnlinePeopleManager mLiveOnlinePeopleManager;
    /**
     * Intent extra key under which the tapped viewer's member id is put on the hosting activity's
     * intent; each tap overwrites the previous value.
     */
    public static String ON_CLICK_ID = "onclickId";
    //添加到直播间的观众列表的适配器
    LiveOnlinePeopleAdapter adapterOnlinePeople;

    private LiveOnlinePeopleManager() {
    }

    public static LiveOnlinePeopleManager getInstance() {
        if (mLiveOnlinePeopleManager == null) {
            mLiveOnlinePeopleManager = new LiveOnlinePeopleManager();
        }
        return mLiveOnlinePeopleManager;
    }

    //点击观众列表时的响应
    private LiveOnlinePeopleAdapter.OnItemClickListener onItemClickListener = new LiveOnlinePeopleAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position, LiveOnlinePeopleAdapter liveOnlinePeopleAdapter, Activity mActivity, Class uiClz, String memberId, boolean isGoldCoinLiveRoom) {
            // The tap only acts when the adapter has data and the entry at position is non-null;
            // otherwise it is ignored.
            if (liveOnlinePeopleAdapter.getData() != null && liveOnlinePeopleAdapter.getData().get(position) != null) {
                LiveOnlinePeopleRes.Entity entity = liveOnlinePeopleAdapter.getData().get(position);
                String onlineMemberId = entity.getMemberId();
                mActivity.getIntent().putExtra(ON_CLICK_ID, onlineMemberId);
                // Sends the memberId received by the listener together with the tapped viewer's
                // id, and passes uiClz through to the API client unchanged.
                ApiClient.getInstance(mActivity).getOnlineMemberInfo(uiClz, memberId,
                        liveOnlinePeopleAdapter.getData().get(position).getMemberId());
                //弹出观众列表对话框
                AvatarDialog.getInstance().showOnlinePeopleDialog(mActivity, entity.getMemberId(),
                        isGoldCoinLiveRoom);
            }
        }
    };

    public void initOnlinePeople(RecyclerView onlinePeopleListLayout, Activity mActivity, Class uiClz, String memberId,
                                 boolean isGoldCoinLiveRoom) {//初始化观众列表的RecyclerView
        //初始化layoutMannager
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the avatars run side by side in a single row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置水平列表
        //初始化adapter
        adapterOnlinePeople = new LiveOnlinePeopleAdapter(mActivity, onItemClickListener, mActivity, uiClz, memberId,
                isGoldCoinLiveRoom);
        // 设置观众在线列表的适配器、衔接layoutManager和adapter,和观众列表的动画效果
        onlinePeopleListLayout.setLayoutManager(mLinearLayoutManager);
        onlinePeopleListLayout.setAdapter(adapterOnlinePeople);
        onlinePeopleListLayout.setItemAnimator(new DefaultItemAnimator());
        onlinePeopleListLayout.setHasFixedSize(false);
        // The fader is attached only after the layout manager and adapter are set on the same
        // RecyclerView.
        RecyclerViewFader.getInstance().attachTo(onlinePeopleListLayout);
    }

    //头像列表刷新
    public void reSetOnlinePeopleData(List<LiveOnlinePeopleRes.Entity> onlinePeopleListMaxSix) {
        // Requires initOnlinePeople to have run first, since adapterOnlinePeople is only assigned
        // there; the list is handed over as is, with no size cap applied here, and every row is
        // then redrawn.
        adapterOnlinePeople.reSetData(onlinePeopleListMaxSix);
        adapterOnlinePeople.notifyDataSetChanged();
    }
}
