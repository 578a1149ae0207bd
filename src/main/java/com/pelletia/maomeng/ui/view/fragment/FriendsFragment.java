/*
 * Shows a paged friends list with blank section-header rows, a find-friend entry and an
 * empty-state message. Loading starts in onResume: isFindFriend begins true, so the first resume
 * requests page 0, and tapping the find-friend row sets it again so the list reloads after
 * returning from search. Replies reach handleData only when tagged with this class and a
 * FriendsRes body. handleData inserts header items, then clears or appends to the adapter. Refresh
 * and that reload reset page and hasTitleFlag together. Resume and pause report page start and end
 * to MobclickAgent.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Friends;
import com.pelletia.maomeng.domain.bean.RoomInfo;
import com.pelletia.maomeng.domain.response.FriendsRes;
import com.pelletia.maomeng.ui.adpter.FriendListAdapter;
import com.pelletia.maomeng.ui.view.activity.friend.SearchFriendActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.FriendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {


    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.recycler_view)
    TurRecyclerView recyclerView;
    @Bind(R.id.rel_find_friend)
    RelativeLayout rel_find_friend;

    private FriendListAdapter mAdapter;
    /**
     * Starts true so the first onResume loads page 0. Opening search sets it again, and each
     * reload clears it.
     */
    private boolean isFindFriend = true;
    private View rootView;

    public FriendsFragment() {
        pageName = "关注列表";

    }

    /**
     * Avatar taps open the blacklist screen with the avatar URL. Live taps open the audience view,
     * passing the room's ids, anchor fields, cover, screen type and live URL.
     */
    FriendItemHolder.FriendOnItemClcListener onItemClickListener = new FriendItemHolder.FriendOnItemClcListener() {
        @Override
        public void onAvatarClick(String avatarUrl) {
            BlacklistActivity.gotoBlackListActivity(getContext(), avatarUrl);
        }

        @Override
        public void onLiveClick(RoomInfo mRoomInfo) {
            RoomInfo roomInfo = mRoomInfo;
            LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                    roomInfo.getRoomId(),
                    roomInfo.getLeancloudRoomId(),
                    roomInfo.getAnchorAvatar(),
                    roomInfo.getAnchorId(),
                    roomInfo.getLiveSquareCover(),
                    roomInfo.getScreenType(),
                    roomInfo.getLiveUrl());
        }
    };

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // No data request is made here; the first one comes from onResume.
        initView();
    }

    private void initView() {

        RippleUtil.setRippleBackground(rel_find_friend);

        mAdapter = new FriendListAdapter(getContext(), onItemClickListener);
        // Load the next page when scrolling down within the last 4 items
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), recyclerView, mAdapter, this, this, 0, scrollListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.recycler_friends, this);
        return rootView;
    }

    @OnClick({R.id.rel_find_friend})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rel_find_friend:

                SearchFriendActivity.gotoSeaechFriendActivity(getActivity());
                // Marks the list for reload, so onResume fetches page 0 again when the user comes
                // back.
                isFindFriend = true;
                break;

        }
    }

    public void getPageData(int page) {
        // onEventMainThread accepts only events whose UI class is FriendsFragment.
        ApiClient.getInstance(getContext()).getFriendList(this.getClass(), page);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            Class clazz = event.getUIClass();
            if (clazz == FriendsFragment.class) {
                Class beanClz = event.getBeanClass();
                if (beanClz == FriendsRes.class) {
                    handleData(event);
                }
            }
        }
    }

    /**
     * Next page to request. At 0 the next successful reply replaces the list, and each applied
     * reply adds one.
     */
    private int page = 0;


    /**
     * Holds only the most recent page's items, header rows included, not the whole list shown.
     */
    private List<Friends> friends = new ArrayList<>();
    /**
     * Set once the F header has been inserted since the last reset, so later pages do not get a
     * second F header.
     */
    private boolean hasTitleFlag = false;

    public void handleData(NetEvent event) {

        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recyclerView);
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> clazz) {
                FriendsRes friendsRes = (FriendsRes) response;
                if (friendsRes.getCode() == NetResponseType.SUCCESS) {
                    // friends now points at the reply's own list, so the header rows below are
                    // inserted into that list before it reaches the adapter.
                    friends = friendsRes.getData();
                    if (page == 0) {
                        // The empty-state view is only updated for page 0; an empty later page
                        // leaves it as it was.
                        if (friends.size() == 0) {
                            rlNodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("你还没关注主播同学哦");
                        } else {
                            // Insert a section header item of type "A" before the first entry
                            if ("A".equals(friends.get(0).getStatus())) {
                                // The header is a new Friends with only its type set. It is added
                                // only when the very first entry of page 0 has status A.
                                Friends friends1 = new Friends();
                                friends.add(0, friends1);
                                friends.get(0).setType("A");
                            }
                            rlNodata.setVisibility(View.GONE);
                        }
                    }

                    // Insert a section header item of type "F" before the first "F" entry, once
                    if (!hasTitleFlag) {
                        // Example: page 0 statuses [A, A, F, F] become [A header, A, A] after the
                        // step above, with F at index 3. The scan then inserts the F header there,
                        // giving [A header, A, A, F header, F, F].
                        for (int i = 0; i < friends.size(); i++) {
                            if (friends.get(i) != null && "F".equals(friends.get(i).getStatus())) {
                                Friends friends1 = new Friends();
                                friends.add(i, friends1);
                                friends.get(i).setType("F");
                                hasTitleFlag = true;
                                break;
                            }
                        }
                    }

                    LogUtils.print(friends.size());


                    if (friends != null) {
                        // A null data list skips this block, leaving the adapter and page
                        // unchanged.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(friends);
                        page++;
                    }

                }
            }

            @Override
            public void onResError(Context ctx, String msg, Class<? extends NetResponseType> clazz) {
                // On failure the list is marked as having no more instead of clearing the list.
                mAdapter.add(null);
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart and onResume in onResume, which use the same page name string.
        MobclickAgent.onPageEnd("FriendsFragment");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only on the first resume or after search was opened; other resumes keep the
        // current list.
        if (isFindFriend) {
            page = 0;
            getPageData(page);
            // Clearing the flag lets the reloaded data get its F header again.
            hasTitleFlag = false;
            isFindFriend = false;
        }
        MobclickAgent.onPageStart("FriendsFragment");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onRefresh() {
        // When the helper reports the load as blocked, this returns without touching page or
        // hasTitleFlag.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        page = 0;
        getPageData(page);
        hasTitleFlag = false;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        // Reuses the current page value. It only grows after an applied reply, so a failed page
        // leaves the counter pointing at it.
        getPageData(page);
    }
}
