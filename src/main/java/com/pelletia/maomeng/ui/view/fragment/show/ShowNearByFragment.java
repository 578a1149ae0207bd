/*
 * Shows a paged, pull-to-refresh list of live rooms near the device's location. onViewCreated
 * builds the adapter and the scroll listener, then starts the first refresh. getPageData finds a
 * latitude and longitude, asking LocationHelper when none is cached, and then asks ApiClient for
 * one page. The reply comes back as a NetEvent on onEventMainThread, which hands this fragment's
 * ShowItemNearByRes events to handleShowList to fill the adapter and advance page. The permission
 * callbacks show or hide the no-permission panel and restart loading.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.response.ShowItemNearByRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;
import com.pelletia.maomeng.utils.LocationHelper;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShowNearByFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    View rootView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.rl_nopermission)
    RelativeLayout rlNoPermission;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;

    private ImageView mIv_right_dingyue;
    private int mDingYuePosition;
    /**
     * These are the cached coordinates. When they are empty, the next getPageData call first asks
     * LocationHelper for a location. onRefresh empties them, so every refresh looks up the
     * location again.
     */
    private String lat, lon;
    /**
     * This is the index of the next page to request. handleShowList increments it after each reply
     * that is appended, so it is 1 once the first page of rooms has arrived.
     */
    private int page = 0;


    /**
     * Handles subscribe taps on a row. The tapped image and position are stored every time. A
     * logged-in user's room id goes into subRoomId, and anyone else is sent to the login screen.
     */
    private ShowItemHolder.DingYueClcListener onDingYueClcListener = new ShowItemHolder.DingYueClcListener() {
        @Override
        public void onDingYueClick(Room room, ImageView ivRight, int position) {
            mIv_right_dingyue = ivRight;
            mDingYuePosition = position;
            if (UserHelper.isLogin()) {
                subRoomId = room.getRoomId();
            } else {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        }
    };
    private ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener() {
        @Override
        public void onItemClick(Room room) {
            // Only status "O" opens the audience screen and only "S" opens the blacklist screen.
            // Any other status does nothing.
            if ("O".equals(room.getLiveStatus())) {
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                        room.getRoomId(), room.getLeancloudRoomId(), room.getAnchorAvatar(),
                        room.getAnchorId(), room.getLiveSquareCover(), room.getScreenType(), room.getLiveUrl());
            } else if ("S".equals(room.getLiveStatus())) {
                BlacklistActivity.gotoBlackListActivity(getContext(), room.getAnchorId());
            }
        }
    };
    private ShowAdapter mAdapter;
    private String subRoomId;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_show_all, this);
        return rootView;
    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        mAdapter = new ShowAdapter(getContext(), onItemClcListener, onDingYueClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the prefetch trigger. With 20 items it fires once the last visible
                // position reaches 16 while scrolling down (dy > 0), and scrolling up never loads.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, mAdapter, this, this, 30, onScrollListener);
        // The swipe spinner and the progress bar are both shown for the first load.
        // handleShowList's onEnd hides the progress bar again.
        mTurRV.getSwipeRefreshLayout().setRefreshing(true);
        onRefresh();
        progressBar.setVisibility(View.VISIBLE);

    }


    @Override
    public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        // Handles only events that have a response type, are addressed to this class and carry
        // ShowItemNearByRes.
        if (netEvent.getResponseType() != null && netEvent.getUIClass() == this.getClass() && netEvent.getBeanClass() == ShowItemNearByRes.class) {
            handleShowList(netEvent);
        }
    }

    private void handleShowList(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> respBeanClass) {
                if (NetResponseType.isSuccess(res)) {
                    ShowItemNearByRes showItemBeanRes = (ShowItemNearByRes) res;
                    // Only the first data entry's rooms are read. A null list returns early, so
                    // page does not advance.
                    List<Room> mRooms = showItemBeanRes.getData().get(0).getRooms();
                    if (mRooms == null) return;
                    // A first-page reply replaces the rows. If it is empty, the no-data panel is
                    // shown and the empty layout becomes the end footer. If it has rooms, the
                    // panel is hidden and the no-more view is used instead. Later pages only
                    // append.
                    if (0 == page) {
                        if (mRooms.size() == 0) {
                            mAdapter.setNoMore(R.layout.empty_layout);
                            rlNodata.setVisibility(View.VISIBLE);
                        } else {
                            rlNodata.setVisibility(View.GONE);
                            mAdapter.setNoMore(R.layout.view_nomore);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addAll(mRooms);
                    // page advances after every appended reply, even an empty one. For example, a
                    // reply of zero rooms for page 3 still moves page to 4.
                    page++;
                }
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // Stops the swipe or load-more indicator and hides the progress bar shown by
                // onViewCreated.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
                progressBar.setVisibility(View.GONE);
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
        // Granting permission hides the panel and reloads from page 0, and that reload looks up
        // the location again.
        rlNoPermission.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请放心授权我们的APP");
        // On denial no request is made. The panel stays visible and both indicators are stopped,
        // so the list does not look like it is still loading.
        rlNoPermission.setVisibility(View.VISIBLE);
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
        progressBar.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_set})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_set:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while the adapter reports a load as blocked. page is set back to 0 so that
        // handleShowList treats the reply as a first page.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            lat = "";
            lon = "";
            getPageData(0);
            page = 0;
        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing while loading or once the adapter has reached its end footer. Otherwise it
        // requests the page held in the field.
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) return;
        getPageData(page);
    }


    public void getPageData(final int page) {
        // The parameter page shadows the field, and the request uses the argument. With cached
        // coordinates the request goes out at once. Otherwise it waits for the location callback,
        // which also caches the coordinates for later pages.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            ApiClient.getInstance(getContext()).getNearbyRooms(ShowNearByFragment.class, page + "", lat, lon);
        } else {
            LocationHelper.getInstance().init().requestLocationWithFragment(new LocationHelper.LocationCallback() {
                @Override
                public void getLocationMes(String lat, String lng, String address) {
                    ShowNearByFragment.this.lat = lat;
                    ShowNearByFragment.this.lon = lng;
                    ApiClient.getInstance(getContext()).getNearbyRooms(ShowNearByFragment.class, page + "", lat, lng);
                }
            }, this);
        }
    }

    public void toTop() {
        // mTurRV is null until the views are bound, so calling this earlier does nothing.
        if (mTurRV != null)
            mTurRV.smoothScrollToPosition(0);
    }
}
