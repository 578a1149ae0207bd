/*
 * Shows a paged list of one member's playback videos and lets the viewer delete or report entries
 * and share them. initRecyclerView builds the adapter and calls onRefresh, which asks ApiClient
 * for page 0. Results come back later as NetEvents, and onEventMainThread routes them to
 * handleData, handlePlayDelete or handlerJubao. The page counter is shared state: onRefresh resets
 * it, handleData advances it after each successful page, and onLoadMore requests whatever page it
 * names. Item actions arrive through reViewItemListener, which offers deletion when the listed
 * member is the logged-in user and reporting otherwise.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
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
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.VideoReViewRes;
import com.pelletia.maomeng.ui.adpter.ReViewListAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoRePlayActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.ReViewItemHolder;
import com.pelletia.maomeng.ui.weidgt.ShareContestantPopupWindow;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * The fragment is itself the pull-to-refresh listener, the share callback receiver and the
 * adapter's load-more listener.
 */
public class ReViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PlatformActionListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.trv)
    TurRecyclerView mTurRV;
    private ReViewListAdapter mAdapter;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.scroll_nodata)
    NestedScrollView scroll_nodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.rel_review_content)
    RelativeLayout rel_review_content;
    private ShareContestantPopupWindow shareContestantPopupWindow;
    /**
     * Index of the next page to request. It starts at 0, is reset by onRefresh and is incremented
     * only in handleData's success path.
     */
    private int page = 0;
    View rootView;
    /**
     * Host activity captured in onAttach. Its newsMemberId selects whose playbacks are listed and
     * is compared with the logged-in user to decide between delete and report.
     */
    private BlacklistActivity mBlacklistActivity;
    /**
     * Adapter position of the row whose deletion was last confirmed. It is read when the delete
     * response arrives.
     */
    private int delPosition;
    /**
     * The most recently received page of items, replaced on each successful list response.
     */
    private List<VideoReViewRes.VideoReView> currentData;
    private String picUrl;

    public ReViewFragment() {
        pageName = "回看";
        pageClassName = "ReViewFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment may only be attached to a BlacklistActivity. Any other host
        // throws ClassCastException here.
        mBlacklistActivity = (BlacklistActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_star_new, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Views must be bound before initRecyclerView, which uses mTurRV. ShareSDK is initialised
        // here so sharing works when an item's share action fires later.
        ButterKnife.bind(this, view);
        ShareSDK.initSDK(getContext());
        initRecyclerView();
    }

    /**
     * 给图片地址赋值
     */
    private void getPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    private void initRecyclerView() {
        // This relies on onAttach having already stored mBlacklistActivity, because newsMemberId
        // is read from it.
        mAdapter = new ReViewListAdapter(getActivity(), reViewItemListener, mBlacklistActivity.newsMemberId);
        RecyclerView.OnScrollListener moreListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // Fires near the end of the list: with 20 items, a last visible index of 16 or
                // more (20 - 4) triggers a load. It only fires while scrolling down (dy > 0), so
                // upward scrolling near the end does not request pages.
                if (layoutManager.findLastVisibleItemPosition() >= view.getLayoutManager().getItemCount() - 4) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };
        // The fragment is passed for both listener parameters, since it implements both refresh
        // and load-more callbacks.
        RecyclerViewHelper.setupRecyclerWithDecoration(getActivity(), mTurRV, mAdapter, this, this, ScreenUtils2.dpToPx(5.0F), moreListener);
        // The first page is requested as soon as the list is set up.
        onRefresh();
    }

    public void getPageData(int page) {
        // Nothing is returned here; the response arrives as a NetEvent tagged with
        // ReViewFragment.class and is handled in onEventMainThread.
        ApiClient.getInstance(getContext()).getPlaybackList(ReViewFragment.class, mBlacklistActivity.newsMemberId, page);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public void onEventMainThread(final NetEvent event) {
        super.onEventMainThread(event);
        // Events without a response type are ignored before any routing.
        if (event.getResponseType() == null) {
            return;
        }
        // Events raised for other screens are skipped. List responses are matched by their bean
        // class, while delete and report responses are matched by the endpoint address they came
        // from.
        if (event.getUIClass() == ReViewFragment.class) {
            if (event.getBeanClass() == VideoReViewRes.class) {
                handleData(event);
            } else if (event.getApi().equals("https://core.example/api/v1/video/delplayback")) {
                handlePlayDelete(event);
            } else if (event.getApi().equals("https://core.example/api/v1/system/report")) {
                handlerJubao(event);
            }
        }
    }

    /**
     * 删除回看视频
     */
    private void handlePlayDelete(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                CommonResponse response = (CommonResponse) data;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    // delPosition was stored when the user confirmed the dialog, so the row
                    // removed is the one last confirmed. The server message is shown whether or
                    // not the code was success.
                    mAdapter.remove(delPosition);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort(response.getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handlerJubao(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                CommonResponse response = (CommonResponse) data;
                // A report response only shows the server's message; the list is not changed.
                ToastUtils.showShort(response.getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> type) {
                // On error a null entry is appended instead of page data. page is not advanced, so
                // the next load-more asks for the same page again.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(final Object data, final Class<? extends NetResponseType> type) {
                VideoReViewRes res = (VideoReViewRes) data;
                // A non-success code leaves both the list and the page counter untouched.
                if (res.getCode() != NetResponseType.SUCCESS)
                    return;
                currentData = res.getData();
                // page 0 means this is a refresh result: the old items are cleared first. An empty
                // result swaps the list for the "no playbacks" views, while a non-empty one shows
                // the list and hides them.
                if (page == 0) {
                    mAdapter.clear();
                    if (currentData.size() == 0) {
                        scroll_nodata.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("还没有回看");
                        mTurRV.setVisibility(View.GONE);
                    } else {
                        scroll_nodata.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.GONE);
                        mTurRV.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.addAll(currentData);
                // After a successful page the counter moves on. For example, a refresh result
                // leaves page at 1, so the next load-more requests page 1.
                page++;
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes handleData treat the reply as a fresh first page and
        // clear the adapter.
        page = 0;
        getPageData(page);
    }

    @Override
    public void onLoadMore() {
        // The next unfetched page is requested without touching the counter; handleData advances
        // it on success.
        getPageData(page);
    }

    /**
     * Passed to the adapter in initRecyclerView, and receives the per-item delete-or-report, click
     * and share actions.
     */
    ReViewItemHolder.ReViewItemListener reViewItemListener = new ReViewItemHolder.ReViewItemListener() {
        @Override
        public void jubao(final String videoId, final int position) {
            // When the listed member is the logged-in user, the action becomes a delete
            // confirmation; otherwise it opens the report reasons list.
            if (mBlacklistActivity.newsMemberId.equals(UserHelper.getUserId())) {
                new MaterialDialog.Builder(getActivity())
                        .title("删除回看视频")
                        .content("是否确认删除该条回看视频")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // The position is saved before the request is sent, so
                                // handlePlayDelete knows which row to remove when the reply
                                // arrives.
                                delPosition = position;
                                ApiClient.getInstance(getActivity()).deletePlayback(ReViewFragment.class, videoId);
                            }
                        })
                        .build()
                        .show();
            } else {
                new MaterialDialog.Builder(getActivity())
                        .title("举报理由")
                        .items(StarNewFragment.reportList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The chosen reason's text is sent along with the video id and the
                                // listed member's id.
                                ApiClient.getInstance(getActivity()).report(getActivity(), ReViewFragment.class,
                                        "rb", videoId, text.toString(), mBlacklistActivity.newsMemberId);
                            }
                        })
                        .negativeText(android.R.string.cancel)
                        .show();
            }
        }

        @Override
        public void onItemClick(String videoTitle, String videoUrl, long beUpdateTime, long beCreateTime) {
            // The cover image address is built by appending an image-processing query to the video
            // URL itself.
            VideoRePlayActivity.gotoVideoPlayActivity(getContext(), videoUrl,
                    "N", "", "", videoTitle,
                    "", videoUrl + "?vframe/jpg/offset/0/w/405/h/720", "", false, beUpdateTime, beCreateTime);
        }

        @Override
        public void share(VideoReViewRes.VideoReView data) {
            // A new popup is created for each share. The fragment is registered as its platform
            // listener, but the three callbacks above are empty, so share results have no effect
            // here.
            shareContestantPopupWindow = new ShareContestantPopupWindow(getActivity());
            shareContestantPopupWindow.setPlatformActionListener(ReViewFragment.this);
            ShareModel share = new ShareModel();
            // A thumbnail query is appended to the picture URL so the share carries a reduced
            // image.
            share.setImageUrl(data.getVideoPicUrl() + "?imageMogr2/thumbnail/100x100");
            share.setText(data.getShareTitle());
            share.setTitle(data.getVideoTitle());
            share.setUrl(data.getShareUrl());
            shareContestantPopupWindow.initShareParams(share);
            shareContestantPopupWindow.showShareWindow();
            // The popup is anchored to the content layout, at the bottom centre of the window.
            shareContestantPopupWindow.showAtLocation(rel_review_content,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    };

}
