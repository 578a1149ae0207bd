/*
 * Shows categories of rooms in a recycler list and reloads them on refresh. onViewCreated binds
 * the views, creates the adapter, registers this fragment as the refresh and load-more listener
 * and triggers the first load. onRefresh asks ApiClient for the rooms, and the reply comes back
 * through onEventMainThread as a NetEvent. A reply with ShowInterestRes as its bean class replaces
 * the list, toggles the no-data layout and refills the adapter. Cover clicks open a screen chosen
 * by the room's liveStatus, and more clicks open a screen for the category.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.pelletia.maomeng.domain.bean.ShowInterest;
import com.pelletia.maomeng.domain.response.ShowInterestRes;
import com.pelletia.maomeng.ui.adpter.ShowInterestAdpter;
import com.pelletia.maomeng.ui.view.activity.ShowInterestMoreActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShowInterestingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Passed back into getOrInflateView on each onCreateView call, so the helper receives whatever
     * view it returned last time.
     */
    View                 rootView;
    @Bind(R.id.recycler_interest)
    TurRecyclerView      mTurRV;

    @Bind(R.id.rl_nodata)
    RelativeLayout       rlNodata;

    /**
     * Starts empty and is replaced by each successful response. It can become null when a response
     * carries no data, which the click handlers check for. Adapter positions index into it because
     * the adapter is filled from the same list.
     */
    private List<ShowInterest> listShowInterest = new ArrayList<>();
    ShowInterestAdpter    mAdapter;

    /**
     * Sets the name fields inherited from BaseFragment.
     */
    public ShowInterestingFragment() {
        pageName = "直播列表（兴趣）";
        pageClassName = "ShowInterestingFragment";

    }

    private ShowInterestAdpter.OnClickListener onClickListener = new ShowInterestAdpter.OnClickListener() {
        @Override
        public void onCoverClick(View view, int position, int roomIndex) {
            // An empty list, or a category without rooms, makes the click do nothing.
            if (listShowInterest !=null && listShowInterest.size()>0 && listShowInterest.get(position).getCatagoryRooms().size() >0 ) {

                ShowInterest.CatagoryRoom room = listShowInterest.get(position).getCatagoryRooms().get(roomIndex);

                // The constant is compared first, so a null liveStatus falls through without an
                // exception. "O" opens the live audience screen with the room's details, "S" opens
                // BlacklistActivity with the anchor id, and any other status does nothing.
                if ("O".equals(room.liveStatus)) {
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(), room.roomId, room.leancloudRoomId, room.anchorAvatar,
                            room.anchorId, room.liveSquareCover, room.screenType);

                } else if ("S".equals(room.liveStatus)) {
                    BlacklistActivity.gotoBlackListActivity(getContext(),room.anchorId);
                }
            }

        }

        @Override
        public void onMoreClick(View view, int position) {
                if (listShowInterest == null) {
                    return;
                }
                ShowInterestMoreActivity.gotoShowInterestMoreActivity(getActivity(),
                        listShowInterest.get(position).getCatagoryId(),
                        listShowInterest.get(position).getCatagoryName());

        }
    };

    /**
     * Registers the same class object that onRefresh passes to getInterestRooms.
     */
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_interesting, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        // Events for other bean classes stop here after the base class has seen them.
        Class clazz = netEvent.getBeanClass();
        if (ShowInterestRes.class == clazz) {
            handleShowInterest(netEvent);
        }

    }

    private void handleShowInterest(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> clazz) {
                if (NetResponseType.isSuccess(t)) {
                    // Assigned before the null check, so a reply without data leaves the field
                    // null while the adapter keeps its old rows.
                    listShowInterest = ((ShowInterestRes) t).getData();

                    if (listShowInterest != null) {
                        if (listShowInterest.size() == 0) {
                            rlNodata.setVisibility(View.VISIBLE);
                        } else {
                            rlNodata.setVisibility(View.GONE);
                        }
                        // Clearing before addAll replaces the rows instead of appending, so
                        // repeated refreshes do not duplicate categories.
                        mAdapter.clear();
                        mAdapter.addAll(listShowInterest);

                    }
                }
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> clazz) {
                // On error a null entry is appended and the earlier rows are kept.
                mAdapter.add(null);
            }

        }.dataSeparate(getActivity(), netEvent);
    }

    /**
     * Left empty: each refresh fetches the whole list at once, so load-more requests trigger
     * nothing.
     */
    @Override
    public void onLoadMore() {

    }



    @Override
    public void onPause() {
        super.onPause();
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
    }

    @Override
    public void onRefresh() {
        // No request is sent while the helper reports loading as blocked for this adapter.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            ApiClient.getInstance(getActivity()).getInterestRooms(getClass());
        }
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // The adapter must exist before the recycler setup and the first refresh, because the
        // response handler and onEnd both use mAdapter.
        mAdapter = new ShowInterestAdpter(getActivity(), onClickListener);
        ScreenUtils2.initDisplayMetrics(getActivity());
        // This fragment is passed as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerLinearSpacing(getContext(), mTurRV, mAdapter, this, this, null, 7);
        // Starts the first load as soon as the view is ready.
        onRefresh();
    }


    public void toTop() {
        // mTurRV is null before binding has run, so the scroll is skipped then.
        if (mTurRV != null)
            mTurRV.scrollToPosition(0);
    }

}
