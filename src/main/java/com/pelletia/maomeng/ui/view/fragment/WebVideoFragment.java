/*
 * Shows a paged list of videos and opens the one the user taps. Refresh asks for page 0 and
 * scrolling near the end asks for the next page. Responses come back through onEventMainThread and
 * are routed by bean class: list pages fill the adapter, and watch responses decide where a tapped
 * video leads. A tap first requests the member's watch status and remembers the item. When that
 * member is an anchor who is live, a dialog offers playing the video or joining the live room;
 * otherwise the video plays at once. pageno and myYcVideo are the state shared between requests
 * and their responses.
 */
package com.pelletia.maomeng.ui.view.fragment;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.RoomInfo;
import com.pelletia.maomeng.domain.response.PlayerWatchRes;
import com.pelletia.maomeng.domain.response.YcVideoListRes;
import com.pelletia.maomeng.ui.adpter.YcVideoAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoPlayActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.viewholder.YcVideoItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 联通视频
 */
public class WebVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.recy_yc_video)
    TurRecyclerView recy_yc_video;

    View rootView;

    private RecyclerView.OnScrollListener onScrollListener;
    private YcVideoAdapter ycVideoAdapter;
    /**
     * Page number of the request in flight. 0 means the first page, which makes handleData clear
     * the list. onRefresh resets it to 0 and onLoadMore increments it before requesting.
     */
    private int pageno = 0;
    private List<YcVideoListRes.YcVideo> nowYcVideo = new ArrayList<>();
    /**
     * Item last tapped. handlePlayerWatch reads it when the watch response arrives, so a newer tap
     * decides which video opens.
     */
    private YcVideoListRes.YcVideo myYcVideo;
    @Bind(R.id.rt_nodingyue)
    RelativeLayout rt_nodingyue;
    @Bind(R.id.text_nodata)
    TextView text_nodata;

    private void getPageData() {
        // Nothing is returned here. The page is handled in handleData once onEventMainThread
        // receives a NetEvent whose bean class is YcVideoListRes.
        ApiClient.getInstance(getActivity()).getYcVideoList(WebVideoFragment.class, pageno);
    }

    private void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(ycVideoAdapter, recy_yc_video);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> beanClass) {
                YcVideoListRes res = (YcVideoListRes) object;
                // A non-success code leaves the list and the empty view as they were.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    nowYcVideo = res.getData();
                    // For the first page, the empty view follows the result and the old items are
                    // dropped. For example, a refresh with 0 items shows rt_nodingyue and leaves
                    // the list empty, while page 2 with 5 items simply appends them.
                    if (pageno == 0) {
                        if (nowYcVideo.size() == 0)
                            rt_nodingyue.setVisibility(View.VISIBLE);
                        else rt_nodingyue.setVisibility(View.GONE);
                        ycVideoAdapter.clear();
                    }
                    ycVideoAdapter.addAll(nowYcVideo);
                }
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    private void handlePlayerWatch(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(ycVideoAdapter, recy_yc_video);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> beanClass) {
                PlayerWatchRes res = (PlayerWatchRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // Only the first data entry decides the outcome. roomInfo is final so the
                    // dialog callback, which runs after this method has returned, can still read
                    // it.
                    final RoomInfo roomInfo = res.getData().get(0).getRoomInfo();
                    // Putting the constant first keeps a null flag from throwing. The live status
                    // is checked only when the member is an anchor ("Y").
                    if ("Y".equals(res.getData().get(0).getIsAnchor()) && "O".equals(roomInfo.getLiveStatus())) {
                        new MaterialDialog.Builder(getContext())
                                .title("选择操作")
                                .items(R.array.player_watch_type)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // Positions follow the order of entries in
                                        // R.array.player_watch_type, so reordering that array
                                        // changes which action each entry triggers. A position
                                        // above 1 does nothing.
                                        switch (position) {
                                            case 0:
                                                // Same call as the non-live branch below, with the
                                                // same fixed arguments, so keep the two in step.
                                                VideoPlayActivity.gotoVideoPlayActivity(getContext(),
                                                        myYcVideo.getVideoUrl(),
                                                        "Y", myYcVideo.getMemberId(), "S", myYcVideo.getVideoId(),
                                                        myYcVideo.getVideoTitle(), myYcVideo.getVideoAvatar(), myYcVideo.getVideoShareUrl(), true);
                                                break;
                                            case 1:
                                                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
                                                        roomInfo.getRoomId(),
                                                        roomInfo.getLeancloudRoomId(),
                                                        roomInfo.getAnchorAvatar(),
                                                        roomInfo.getAnchorId(),
                                                        roomInfo.getLiveSquareCover(),
                                                        roomInfo.getScreenType()
                                                );
                                                break;
                                        }
                                    }
                                })
                                .negativeText(android.R.string.cancel)
                                .show();
                    } else {
                        VideoPlayActivity.gotoVideoPlayActivity(getContext(),
                                myYcVideo.getVideoUrl(),
                                "Y", myYcVideo.getMemberId(), "S", myYcVideo.getVideoId(),
                                myYcVideo.getVideoTitle(), myYcVideo.getVideoAvatar(), myYcVideo.getVideoShareUrl(), true);
                    }
                } else {
                    // The server's message is shown, and no screen opens.
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(), netEvent);
    }


    public WebVideoFragment() {
        pageName = "联通视频";
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }


    public void initRecyclerView() {
        ycVideoAdapter = new YcVideoAdapter(getContext(), new YcVideoItemHolder.YcVideoItemClickistener() {
            @Override
            public void onItemClick(YcVideoListRes.YcVideo ycVideo) {
                // The watch request is issued first and the item is stored right after.
                // handlePlayerWatch uses the stored item, not the response, to choose the video.
                ApiClient.getInstance(getActivity()).watchPlayer(getActivity(), WebVideoFragment.class, ycVideo.getMemberId());
                myYcVideo = ycVideo;
            }
        });
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // More is loaded only while scrolling down, once the last visible row is within
                // four of the end. For example, with 20 items, last visible index 16 satisfies 16
                // >= 16. The cast requires the list to use a LinearLayoutManager.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(getContext(), recy_yc_video, ycVideoAdapter, this, this, onScrollListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_yc_video, this);
        return rootView;
    }

    /**
     * 网络请求结果回调
     */
    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Events without a response type are ignored, as are bean classes other than the two
        // handled here.
        if (netEvent.getResponseType() != null) {
            if (netEvent.getBeanClass() == YcVideoListRes.class) {
                handleData(netEvent);
            } else if (netEvent.getBeanClass() == PlayerWatchRes.class) {
                handlePlayerWatch(netEvent);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // A page is requested when either helper check returns false. Because pageno is
        // incremented first, the first load-more after a refresh asks for page 1.
        if ((!RecyclerViewHelper.isLoadBlockedOrNoMore(ycVideoAdapter))
                || !RecyclerViewHelper.isLoadBlocked(ycVideoAdapter)) {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume for the analytics page timing.
        MobclickAgent.onPageEnd("WebFragment");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onRefresh() {
        if ((!RecyclerViewHelper.isLoadBlocked(ycVideoAdapter))
                || !RecyclerViewHelper.isLoadBlocked(ycVideoAdapter)) {
            // Resetting to 0 makes handleData clear the list and update the empty view when the
            // first page arrives.
            pageno = 0;
            getPageData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebFragment");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // The empty view stays hidden until the first response says whether there are any videos.
        rt_nodingyue.setVisibility(View.GONE);
        text_nodata.setText("一个视频都没有");
        // The adapter has to exist before onRefresh, because handleData and finishLoadingAlt both
        // use ycVideoAdapter.
        initRecyclerView();
        onRefresh();
    }
}
