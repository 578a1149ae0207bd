/*
 * Shows live rooms as a paged list in a TurRecyclerView with a banner header on top. onViewCreated
 * sets chooseType from the stored choice, builds the adapter and a scroll listener that calls
 * onLoadMore near the end of the list, then refreshes; onRefresh asks for the banner and for page
 * 0. Replies return through onEventMainThread, which filters them by screen and routes them by
 * response class. handleData fills in rooms and advances page, and handleTopAdData rebuilds the
 * header. While resumed, the fragment is registered with RefreshHelper, and the static toRefresh
 * flag asks for a reload on the next resume.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.modularity.banner.Banner;
import com.evlavio.base.modularity.banner.BannerNode;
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
import com.pelletia.maomeng.domain.bean.Recommonds;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.bean.ShowItem;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;
import com.pelletia.maomeng.domain.response.ShowItemRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.viewholder.ShowAllHeaderItemView;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 全部直播
 */

public class ShowAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener, RefreshHelper.RefreshListener {
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    /**
     * Created lazily by handleTopAdData and reused across refreshes.
     */
    Banner banner;


    private ShowAdapter mAdapter;
    private View rootView;
    /**
     * Next page number to request. onRefresh and setChooseType reset it to 0, and each successful
     * reply that carries a room list increments it.
     */
    private int page = 0;
    private float inX;
    private float firstX = 0;
    private boolean mIsTitleHide = false;
    private boolean mIsAnim = false;          //动画是否执行
    private float lastX = 0, lastY = 0;
    private boolean isDown = false, isUp = false;
    /**
     * Holds "M", "W", the school id when the user chose "SCHOOL", or an empty string; it is sent
     * with every page request.
     */
    private String chooseType;               //选择刷新的类型，分为男人群、女人群、校园群
    /**
     * Set by the subscribe click together with mIv_right_dingyue.
     */
    private int mDingYuePosition;            //正在请求订阅的位置
    private String subRoomId;
    /**
     * Static, so all instances share it; when it is true the next onResume reloads, and onRefresh
     * and setChooseType reset it.
     */
    public static boolean toRefresh = false;
    private boolean isGone;
    private String isAnchor;
    private ImageView mIv_right_dingyue;
    /**
     * Set by setChooseType and passed with page requests; it is cleared once a page-0 reply is
     * applied and is checked again in onCreateView.
     */
    private boolean isNeedRefearsh = false;


    public ShowAllFragment() {
        pageName = "直播列表（热门）";
        pageClassName = "ShowAllFragment";
    }


    //处理顶部广告数据
    private void handleTopAdData(NetEvent netEvent) {
        // Uses the first Recommonds element. When the url list is not empty, the banner items are
        // replaced in place and the header is rebuilt.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> baseClzss) {
                RecommondUrlRes recommondUrlRes = (RecommondUrlRes) obj;
                if (recommondUrlRes.getCode() == NetResponseType.SUCCESS) {
                    Recommonds recommonds = recommondUrlRes.getData().get(0);
                    List<BannerNode> urls = recommonds.getRecommonds();
                    Log.e("", "urls===>" + urls.toString());
                    //轮播图的处理
                    if (urls.size() > 0) {
                        if (banner == null) {
                            banner = new Banner();
                        }
                        if (banner.items == null) {
                            banner.items = new ArrayList<>();
                        }
                        banner.items.clear();
                        banner.items.addAll(urls);
                        // The header is removed and then re-added, so repeated refreshes keep a
                        // single banner header.
                        mAdapter.clearHeader();
                        if (mAdapter.getHeadersCount() < 1) {
                            // page is still 0 when the banner reply arrives before the first page
                            // reply, so the old rooms are cleared before the header goes in; if
                            // page 0 has already arrived, page is 1 and the new rooms stay.
                            if (page == 0) {
                                mAdapter.clear();
                            }
                            mAdapter.addHeader(new ShowAllHeaderItemView(banner, mTurRV, getContext()));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        }.dataSeparate(getActivity(), netEvent);
    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = AndroidUtils.getOrInflateView(rootView, layoutInflater,
                R.layout.fragment_show_all, this);
        // A type change made through setChooseType before the view was created triggers the reload
        // here.
        if (isNeedRefearsh) {
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Ignores events that have no response type or are addressed to another screen; the banner
        // and room requests are both tagged with ShowAllFragment.class.
        if (netEvent.getResponseType() == null || netEvent.getUIClass() != ShowAllFragment.class) {
            return;
        }
        if (netEvent.getBeanClass() == ShowItemRes.class) {
            handleData(netEvent);
        }
        if (netEvent.getBeanClass() == RecommondUrlRes.class) {
            handleTopAdData(netEvent);
        }
    }

    public void getPageData(int pageNumber) {
        // With no host activity nothing is requested, and page stays as it was.
        if (getActivity() != null) {
            ApiClient.getInstance(getActivity()).getRoomList(getActivity(), ShowAllFragment.class, pageNumber,
                    chooseType, isNeedRefearsh);
        }
    }

    /**
     * Page 0 replaces the list, and later pages append to it. For example, after a refresh, page 0
     * returns rooms, the list is cleared and filled, and page becomes 1; the next load-more asks
     * for page 1, appends it and makes page 2.
     */
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Calls finishLoadingAlt from onEnd to end the loading indicator.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String msg, Class<? extends NetResponseType> baseClzss) {
                // On error the list is marked as having no more.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> baseClzss) {
                ShowItemRes showItemRes = (ShowItemRes) obj;
                if (showItemRes.getCode() == NetResponseType.SUCCESS) {
                    ShowItem showItem = showItemRes.getData().get(0);
                    List<Room> rooms = showItem.getRooms();
                    // When rooms is null, page is not advanced, so the next load-more asks for the
                    // same page again.
                    if (rooms != null) {
                        if (page == 0) {
                            mAdapter.clear();
                            isNeedRefearsh = false;
                        }
                        mAdapter.addAll(rooms);
                        page++;
                    }
                }
            }
        }.dataSeparate(getActivity(), netEvent);
    }


    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        // Maps the stored choice to the request value: "SCHOOL" is sent as the user's school id,
        // and any unknown choice as an empty string.
        if ("M".equals(UserHelper.getChooseType())) {
            chooseType = "M";
        } else if ("W".equals(UserHelper.getChooseType())) {
            chooseType = "W";
        } else if ("SCHOOL".equals(UserHelper.getChooseType())) {
            chooseType = UserHelper.getSchoolId();
        } else {
            chooseType = "";
        }

        // Both listener fields are assigned by field initializers, which run in the constructor,
        // so they are non-null here.
        mAdapter = new ShowAdapter(getContext(), onItemClcListener, onDingYueClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The casts require the recycler's layout manager to be a LinearLayoutManager.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more when the last visible position is within four of the item count and
                // the list is scrolling down. With 24 items, position 20 or later triggers a load,
                // and an upward scroll (dy <= 0) never does.
                if (lastVisibleItem >= visibleItemCount - 4) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, mAdapter,
                this, this, 30, onScrollListener);
        // The spinner is turned on here because onRefresh only sends requests.
        mTurRV.getSwipeRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Skipped while RecyclerViewHelper reports a load in progress or no more data; otherwise
        // page already holds the next page number.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            getPageData(page);
        }
    }

    /**
     * 点击订阅
     */
    private ShowItemHolder.DingYueClcListener onDingYueClcListener = new ShowItemHolder.DingYueClcListener() {
        @Override
        public void onDingYueClick(Room room, ImageView dingyue, int position) {
            // The tapped image and position are kept even when the user is not logged in.
            // subRoomId is set only for a logged-in user; otherwise the login screen opens.
            mIv_right_dingyue = dingyue;
            mDingYuePosition = position;
            if (UserHelper.isLogin()) {
                subRoomId = room.getRoomId();
            } else {
                //登录
                LoginActivity.gotoLoginActivity(getActivity());
            }
        }
    };
    private ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener() {
        @Override
        public void onItemClick(Room room) {
            // Status "O" opens the audience view with the room's ids, cover and stream url, and
            // "S" opens the blacklist screen for the anchor; any other status does nothing.
            if ("O".equals(room.getLiveStatus())) {
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                        room.getRoomId(),
                        room.getLeancloudRoomId(),
                        room.getAnchorAvatar(), room.getAnchorId(), room.getLiveSquareCover(),
                        room.getScreenType(), room.getLiveUrl());
            } else if ("S".equals(room.getLiveStatus())) {
                BlacklistActivity.gotoBlackListActivity(getContext(), room.getAnchorId());
            }
        }
    };

    @Override
    public void onRefresh() {
        // Requests the "H" banner and page 0 together; whichever reply comes first, the page-0
        // handling clears the list.
        ApiClient.getInstance(getContext()).getRecommendUrls(ShowAllFragment.class, "H");
        page = 0;
        getPageData(page);
        toRefresh = false;

    }

    /**
     * Unlike onRefresh, this sends no banner request; isNeedRefearsh lets the new list replace the
     * old one when page 0 arrives.
     */
    public void setChooseType(String type) {
        chooseType = type;
        isNeedRefearsh = true;
        page = 0;
        getPageData(page);
        toRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means that only resumed instances receive notifyOnRefresh.
        RefreshHelper.getInstance().removeRefreshListener(this);

        // Ends any loading state that is still active when the fragment pauses.
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
    }

    @Override
    public void onResume() {
        super.onResume();
        //订阅刷新通知
        RefreshHelper.getInstance().addRefreshListener(this);
        // Because toRefresh is public and static, it can be set from outside to request a reload
        // on the next resume.
        if (toRefresh) {
            onRefresh();
        }
    }


    public void toTop() {
        // The null check covers calls made before the views are bound or after they are unbound.
        if (mTurRV != null) {
            mTurRV.scrollToPosition(0);
        }
    }


    @Override
    public void onRefreshLiveFragment() {
        // Only the page the user can see reloads, and the progress view is shown before the
        // requests go out.
        if (getUserVisibleHint() && mTurRV != null) {
            mTurRV.showProgress();
            onRefresh();
        }
    }
}
