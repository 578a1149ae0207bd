/*
 * Shows a paged list of recommended rooms and opens a room or a blacklist screen when an entry is
 * tapped. onViewCreated binds the views and sets up the list, which at once requests page 0.
 * Replies come back as network events. onEventMainThread keeps only those for this class with a
 * RecommendRoom body and passes them to handleData, whose dispatcher fills the adapter. Scrolling
 * near the end calls onLoadMore, which requests the next page while canLoadMore and the helper's
 * check allow it. The shared page counter decides whether a reply replaces the list or is appended
 * to it.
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
import com.pelletia.maomeng.ui.viewholder.ShowRecommendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

/**
 * 推荐
 */
public class ShowRecommendFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in onViewCreated. Stays null until then and after the binder's
     * unbind.
     */
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private ShowRecommendAdapter mAdapter;
    View rootView;
/**
 * Set true by each successful reply and set back to false when a page comes back with no rooms.
 * Paging therefore stops at the first empty page until a later successful reply turns it back on.
 */
private boolean canLoadMore = false;
    /**
     * Zero-based index of the last requested page. onRefresh resets it to 0 and onLoadMore raises
     * it before requesting. handleData reads it to choose between replacing and appending.
     */
    private int page;

    public ShowRecommendFragment() {
        pageName = "直播列表（推荐）";
        pageClassName = "ShowRecommendFragment";
    }

    /**
     * Tags the request with this fragment's class, the same class that onEventMainThread requires
     * of event.getUIClass() before it handles a reply.
     */
    private void getDatabypage(int page) {
        ApiClient.getInstance(getContext())
                .getRecommendRoomsByPage(ShowRecommendFragment.class, page);
    }

    private void initRecyclerView() {
        mAdapter = new ShowRecommendAdapter(getContext(), onItemClcListener);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast works for a LinearLayoutManager or any subclass of it. Example: with 20
                // items the threshold is 20 - 4 = 16, so once the last visible position reaches 16
                // while scrolling down (dy > 0), a load is attempted.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition();
                // 用于判断是上滑，下滑
                // 如果最后一条可见条目数＞适配器Item总数量-4则触发loadMore事件
                if (lastVisibleItem >= recyclerView.getLayoutManager()
                        .getItemCount() - 4 && dy > 0) {
                    // This can fire on many consecutive scroll callbacks. The checks inside
                    // onLoadMore decide whether a request is actually sent.
                    onLoadMore();
                }
            }
        };
        // Uses mTurRV, so it must run after ButterKnife.bind in onViewCreated.
        RecyclerViewHelper.setupRecyclerGridCompact(getContext(), mTurRV, mAdapter, this, this, scrollListener, 3);
        // Loads the first page as soon as the list is ready.
        onRefresh();
    }

    public void handleData(final NetEvent event) {

        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                // Runs after success or error is handled, so the loading state is closed in both
                // cases.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String errMsg,
                                   Class<? extends NetResponseType> responseType) {
                // On error a null entry is appended to the adapter. page and canLoadMore keep
                // their values, so the failed page index is not retried by the next load.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object response,
                                     Class<? extends NetResponseType> responseType) {

                RecommendRoom mRecommendRoom = (RecommendRoom) response;
                // Replies whose code is not SUCCESS change nothing: the list, the flags and the
                // empty view stay as they were.
                if (mRecommendRoom.getCode() == NetResponseType.SUCCESS) {
                    canLoadMore = true;
                    // The no-data view appears only when page 0 is empty. Any non-empty reply, or
                    // an empty later page, hides it.
                    if (mRecommendRoom.getData().size() == 0 && page == 0) {
                        rlNodata.setVisibility(View.VISIBLE);
                    } else {
                        rlNodata.setVisibility(View.GONE);
                    }
                    if (mRecommendRoom.getData().size() == 0) {
                        canLoadMore = false;
                    } else {
                        // Page 0 clears before adding, so a refresh replaces the list. An empty
                        // page 0 skips this branch, so old items stay in the adapter under the
                        // no-data view.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(mRecommendRoom.getData());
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_recommend, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // All three conditions must hold: a response type is present, the reply was tagged with
        // this class, and the body is a RecommendRoom.
        if (event.getResponseType() != null && event.getUIClass() == ShowRecommendFragment.class) {
            if (event.getBeanClass() == RecommendRoom.class)
                handleData(event);
        }

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent and is never lowered, even if that request
        // fails.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)&&canLoadMore) {
            page++;
            getDatabypage(page);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open loading state so it is not left active while the fragment is paused.
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next successful reply clear the adapter. canLoadMore is not
        // reset here and is turned on again by that reply.
        page = 0;
        getDatabypage(page);
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    /**
     * 列表条目点击回调
     */
    private ShowRecommendItemHolder.ShowRecommendItemClcListener onItemClcListener =
            new ShowRecommendItemHolder.ShowRecommendItemClcListener() {

                @Override
                public void onItemClick(RecommendRoom.DataEntity item) {
                            // Status "O" opens the live audience screen with the room's ids,
                            // anchor data, cover, screen type and stream URL. Status "S" opens the
                            // blacklist screen for the anchor. Any other status does nothing.
                            if ("O".equals(item.getLiveStatus())) {
                                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                                        item.getRoomId(), item.getLeancloudRoomId(),
                                        item.getAnchorAvatar(), item.getAnchorId(), item.getLiveSquareCover(),item.getScreenType(),item.getLiveUrl());
                            } else if ("S".equals(item.getLiveStatus())) {
                                BlacklistActivity.gotoBlackListActivity(getContext(), item.getAnchorId());
                            }


                }
            };

    public void toTop() {
        // Does nothing before the views are bound or after they are unbound.
        if (mTurRV != null)
            mTurRV.scrollToPosition(0);
    }
}
