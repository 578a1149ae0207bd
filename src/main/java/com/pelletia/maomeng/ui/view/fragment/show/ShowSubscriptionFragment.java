/*
 * Shows a paged list of rooms, filtered by a choice value, with a follow button on each entry.
 * onViewCreated binds the views and builds the list, setting chooseType from UserHelper, then
 * requests page 0 through getCategoryRoomList. onEventMainThread passes replies tagged with this
 * class and carrying a ShowSubscriptionRes to handleData. There, page 0 replaces the list and
 * later pages append to it, and onEnd runs checkDataCount to switch between the empty view and the
 * "no more" footer. A refresh can also come from the RefreshHelper callback, which is registered
 * only while the fragment is resumed, from the static toRefresh flag checked in onResume, or from
 * setChooseType.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.bean.ShowItem;
import com.pelletia.maomeng.domain.response.ShowSubscriptionRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 关注
 */
public class ShowSubscriptionFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener,
        RefreshHelper.RefreshListener {
    /**
     * Filled by ButterKnife.bind in onViewCreated. Stays null until then and after unbind.
     */
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_to_login)
    RelativeLayout rl_to_login;
    @Bind(R.id.text_nodata)
    TextView text_nodata;
    private ShowAdapter mAdapter;
    /**
     * Zero-based index of the last requested page. It is read by handleData and checkDataCount to
     * tell a first page from a later one.
     */
    private int page = 0;
    private View rootView;
    /**
     * Holds the room id of the last follow tap made while logged in.
     */
    private String subRoomId;
    /**
     * "M", "W", the user's school id when the stored choice is "SCHOOL", or an empty string. It is
     * sent with every page request.
     */
    private String chooseType;
    /**
     * Set by setChooseType and passed with each request. A successful page-0 reply that contains
     * rooms clears it, so later pages are requested without it.
     */
    private boolean isNeedRefearsh = false;
    /**
     * Static, so it is shared by every instance, and public, so other code can set it. onResume
     * refreshes when it is true, and onRefresh clears it.
     */
    public static boolean toRefresh = false;

    public ShowSubscriptionFragment() {
        pageName = "直播列表（关注）";
        pageClassName = "ShowSubscriptionFragment";
    }

    /**
     * Acts only after a page-0 reply. An empty adapter shows rl_to_login and uses the empty layout
     * as the footer. A non-empty one uses the "no more" footer and hides rl_to_login. The message
     * text is set only when the layout was not already visible. The adapter is set on the list
     * again after each footer change.
     */
    private void checkDataCount() {
        if (page == 0) {
            if (mAdapter.getCount() == 0) {
                if (rl_to_login.getVisibility() != View.VISIBLE) {
                    rl_to_login.setVisibility(View.VISIBLE);
                    text_nodata.setText("一个主播都没关注");
                }
                mAdapter.setNoMore(R.layout.empty_layout);
                mTurRV.setAdapter(mAdapter);
            } else {
                mAdapter.setNoMore(R.layout.view_nomore);
                mTurRV.setAdapter(mAdapter);
                if (rl_to_login.getVisibility() == View.VISIBLE) {
                    rl_to_login.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initRecyclerView() {
        // Only "SCHOOL" is translated: it maps to the stored school id rather than the literal
        // word. Any other stored value becomes an empty string.
        if ("M".equals(UserHelper.getChooseType())) {
            chooseType = "M";

        } else if ("W".equals(UserHelper.getChooseType())) {
            chooseType = "W";
        } else if ("SCHOOL".equals(UserHelper.getChooseType())) {
            chooseType = UserHelper.getSchoolId();
        } else {
            chooseType = "";
        }
        mAdapter = new ShowAdapter(getContext(), onItemClcListener, dingYueClcListener);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition();
                // Same rule as the recommend list. Example: with 20 items, reaching position 16
                // while scrolling down (dy > 0) attempts a load.
                if (lastVisibleItem >= recyclerView.getLayoutManager()
                        .getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, mAdapter, this, this, 30, scrollListener);
        // Starts with the empty layout as the footer until the first reply lets checkDataCount
        // choose the footer.
        mAdapter.setNoMore(R.layout.empty_layout);
        mTurRV.setAdapter(mAdapter);
        mTurRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Sends the first page-0 request using the chooseType just set.
        onRefresh();
    }

    public void getPageData(int page) {
        // Sends nothing while the fragment is detached. A refresh issued then is lost, apart from
        // the retry in onCreateView when isNeedRefearsh is set.
        if (getActivity() != null)
            ApiClient.getInstance(getActivity())
                    .getCategoryRoomList(getActivity(), ShowSubscriptionFragment.class, page, chooseType, isNeedRefearsh);
    }

    public void handleData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // checkDataCount runs before loading is finished, after either success or error,
                // so the empty view reflects the adapter's final contents.
                checkDataCount();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String errMsg,
                                   Class<? extends NetResponseType> responseType) {
                // On error a null entry is appended. page keeps its raised value.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object response,
                                     Class<? extends NetResponseType> responseType) {

                ShowSubscriptionRes showSubscriptionRes = (ShowSubscriptionRes) response;
                if (showSubscriptionRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first data entry's room list is read. A null list leaves the
                    // adapter as it is, even on page 0.
                    List<Room> rooms = showSubscriptionRes.getData().get(0).getRooms();
                    if (rooms != null) {
                        // Example: setChooseType("W") sets isNeedRefearsh and requests page 0 with
                        // it. That reply clears the list and resets the flag, so page 1 is
                        // requested without it.
                        if (page == 0) {
                            mAdapter.clear();
                            isNeedRefearsh = false;
                        }
                        mAdapter.addAll(rooms);
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_show_subscription, this);
        // Repeats a refresh that setChooseType asked for, for example when that earlier request
        // was skipped because no activity was attached.
        if (isNeedRefearsh) {
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {

        // All three conditions must hold: a response type is present, the reply was tagged with
        // this class, and the body is a ShowSubscriptionRes.
        if (event.getResponseType() != null && event.getUIClass() == ShowSubscriptionFragment.class) {
            if (event.getBeanClass() == ShowSubscriptionRes.class)
                handleData(event);
        }
    }

    @Override
    public void onLoadMore() {
        // Only the helper's check gates paging here, so it goes on after an empty page. page is
        // raised before the request and is never lowered.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            page++;
            getPageData(page);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed here and added again in onResume, so refresh broadcasts reach this fragment only
        // while it is resumed.
        RefreshHelper.getInstance().removeRefreshListener(this);
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);

    }

    @Override
    public void onRefresh() {
        page = 0;
        getPageData(page);
        // Cleared even when getPageData sent nothing because no activity was attached.
        toRefresh = false;
    }

    @Override
    public void onRefreshLiveFragment() {
        // Refreshes only when the fragment is visible to the user and bound. It shows the refresh
        // indicator before sending the page-0 request.
        if (getUserVisibleHint() && mTurRV != null) {
            mTurRV.showRefreshing();
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RefreshHelper.getInstance().addRefreshListener(this);
        // Runs after the listener is registered, so a refresh requested while the fragment was
        // paused is done on return.
        if (toRefresh) {
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    /**
     * 列表条目点击回调
     */
    private ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener() {

        @Override
        public void onItemClick(Room item) {
            // Status "O" opens the live audience screen. Status "S" opens the blacklist screen for
            // the anchor. Any other status does nothing.
            if ("O".equals(item.getLiveStatus())) {
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                        item.getRoomId(), item.getLeancloudRoomId(),
                        item.getAnchorAvatar(), item.getAnchorId(), item.getLiveSquareCover(), item.getScreenType(), item.getLiveUrl());
            } else if ("S".equals(item.getLiveStatus())) {
                BlacklistActivity.gotoBlackListActivity(getContext(), item.getAnchorId());
            }
        }
    };

    /**
     * 关注按钮回调
     */
    private ShowItemHolder.DingYueClcListener dingYueClcListener = new ShowItemHolder.DingYueClcListener() {

        @Override
        public void onDingYueClick(Room item, ImageView view, int position) {
            // The tapped icon and position are stored on every tap. The room id is stored only
            // when the user is logged in; otherwise the login screen opens.
            mIv_right_dingyue = view;
            mDingYuePosition = position;
            if (UserHelper.isLogin()) {
                subRoomId = item.getRoomId();
            } else {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        }
    };
    private ImageView mIv_right_dingyue;
    private int mDingYuePosition;

    /**
     * Overrides the value taken from UserHelper. It marks the next page-0 request with
     * isNeedRefearsh and refreshes at once.
     */
    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
        isNeedRefearsh = true;
        onRefresh();
    }

    public void toTop() {
        // Does nothing before the views are bound or after they are unbound.
        if (mTurRV != null)
            mTurRV.scrollToPosition(0);
    }
}
