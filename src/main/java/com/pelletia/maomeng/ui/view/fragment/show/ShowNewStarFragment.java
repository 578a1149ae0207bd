/*
 * Shows a paged three-column grid of recommended rooms, filtered by a choice type, with
 * pull-to-refresh and load-more. onViewCreated binds the views, and initRecyclerView works out
 * chooseType, sets up the grid and fetches page 0. getDatabypage sends the request, and the
 * RecommendRoom reply comes back through onEventMainThread to handleData, which fills the adapter
 * and sets canLoadMore. The fragment listens to RefreshHelper only between onResume and onPause,
 * and setChooseType switches the filter and reloads.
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
import android.widget.RelativeLayout;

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
import com.pelletia.maomeng.domain.bean.RecommendRoom;
import com.pelletia.maomeng.ui.adpter.ShowRecommendAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.viewholder.ShowRecommendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

public class ShowNewStarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener,RefreshHelper.RefreshListener {
    View rootView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;

    private ShowRecommendAdapter mAdapter;
    private int page;
    private String chooseType;
    /**
     * Stays false until a successful reply with rooms arrives. An empty successful reply sets it
     * back to false, which stops onLoadMore from asking for more pages.
     */
    private boolean canLoadMore;
    /**
     * Set by setChooseType and sent with each request. It is cleared once a non-empty first page
     * arrives, and onCreateView checks it to decide whether to reload.
     */
    private boolean isNeedRefearsh;

    public ShowNewStarFragment() {
        super();
        pageName = "直播列表（新鲜）";
        pageClassName = "ShowNewStarFragment";
        canLoadMore = false;
        isNeedRefearsh = false;
    }
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());

    }

    private void getDatabypage(final int pageIn){
        // Sends nothing while the fragment has no activity.
        if(getActivity()!=null){
            ApiClient.getInstance(getActivity()).getNewRooms(getActivity(),ShowNewStarFragment.class,pageIn,chooseType,isNeedRefearsh);
        }
    }

    private void initRecyclerView() {
        // "M" and "W" are sent as they are, "SCHOOL" is replaced by the user's school id, and any
        // other value becomes an empty filter.
        if("M".equals(UserHelper.getChooseType())){
            chooseType = "M";
        }else if("W".equals(UserHelper.getChooseType())){
            chooseType = "W";
        }else if("SCHOOL".equals(UserHelper.getChooseType())){
            chooseType = UserHelper.getSchoolId();
        }else{
            chooseType = "";
        }
        mAdapter = new ShowRecommendAdapter(getContext(), onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With 30 items, a last visible position of 26 or more while scrolling down
                // triggers onLoadMore.
                if(lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0){
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerGridCompact(getContext(), mTurRV, mAdapter, this,
                this, onScrollListener, 3);

        onRefresh();
    }

    private ShowRecommendItemHolder.ShowRecommendItemClcListener onItemClcListener =
            new ShowRecommendItemHolder.ShowRecommendItemClcListener() {

                @Override
                public void onItemClick(RecommendRoom.DataEntity data) {
                    // Status "O" opens the audience screen with the room's stream details.
                    // Statuses other than "O" and "S" do nothing.
                    if ("O".equals(data.getLiveStatus())) {
                        LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                                data.getRoomId(), data.getLeancloudRoomId(), data.getAnchorAvatar(),
                                data.getAnchorId(), data.getLiveSquareCover(), data.getScreenType(),data.getLiveUrl());
                    } else if ("S".equals(data.getLiveStatus())) {
                        //如果直播被禁用了 弹到禁止入口
                        BlacklistActivity.gotoBlackListActivity(getContext(),data.getAnchorId());
                    }

                }
            };

    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> respBeanClass) {
                RecommendRoom mRemRoom = (RecommendRoom) res;
                if (mRemRoom.getCode() == NetResponseType.SUCCESS) {
                    canLoadMore = true;
                    // An empty first page clears the old rows and shows the no-data panel. Any
                    // other reply hides the panel.
                    if (mRemRoom.getData().size() == 0&&page==0) {
                        mAdapter.clear();
                        rlNodata.setVisibility(View.VISIBLE);
                    } else {
                        rlNodata.setVisibility(View.GONE);
                    }
                    // An empty reply keeps the rows and stops further loading. For example, if
                    // page 2 returns 0 rooms, pages 0 and 1 stay on screen and canLoadMore becomes
                    // false. A non-empty page 0 replaces the rows, clears the refresh flag and
                    // jumps to the top, and later pages append.
                    if (mRemRoom.getData().size() == 0) {
                        canLoadMore =false;
                    } else {
                        if (page == 0) {
                            mAdapter.clear();
                            isNeedRefearsh = false;
                            mTurRV.scrollToPosition(0);
                        }
                        mAdapter.addAll(mRemRoom.getData());
                    }
                }
            }
            @Override
            public void onResError(Context c, String message, Class<? extends NetResponseType> respBeanClass) {
                mAdapter.add(null);
            }
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);

            }
        }.dataSeparate(getActivity(), netEvent);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_newstar, this);
        // When setChooseType has marked the list for refresh, inflating the view again reloads
        // page 0.
        if (isNeedRefearsh){
            onRefresh();
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();

    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Handles only RecommendRoom replies that have a response type and are addressed to this
        // class.
        if (netEvent.getResponseType() != null && netEvent.getUIClass() == ShowNewStarFragment.class && netEvent.getBeanClass() == RecommendRoom.class) {
            handleData(netEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RefreshHelper.getInstance().removeRefreshListener(this);
        //保证只有当前选择了这个标签 才能收到通知
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
    }

    @Override
    public void onRefresh() {
        // Unlike the nearby list, this does not check for a load in progress. It always restarts
        // from page 0, so handleData replaces the rows.
        page = 0;
        getDatabypage(page);
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))
            return;
        // page advances before the request is sent, so once page 0 has loaded the next trigger
        // asks for page 1.
        if (canLoadMore) {
            page++;
            getDatabypage(page);
        }
    }

    @Override
    public void onRefreshLiveFragment() {
        if (getUserVisibleHint()) {
            if (mTurRV != null) {
                //  保证只有当前选择了这个标签 才能收到通知
                mTurRV.showRefreshing();
                onRefresh();
            }
        }
    }

    public void setChooseType(String chooseType) {
        // Stores the new filter, sets the refresh flag that is sent with the request, and reloads
        // from page 0.
        isNeedRefearsh = true;
        this.chooseType = chooseType;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, matching the removal in onPause.
        RefreshHelper.getInstance().addRefreshListener(this);
    }

    public void toTop() {
        if (mTurRV != null){
            mTurRV.smoothScrollToPosition(0);
        }
    }

}
