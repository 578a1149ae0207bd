/*
 * Shows a paged feed of News items for an optional dynamic id. A refresh loads page 0, and a
 * scroll-driven load-more loads the current page. Each request stores its ApiClient tag in
 * mNewsListRequestFlag, and handleData applies only a successful NewsRes whose tag matches that
 * flag, then clears or appends and advances the page. While resumed, the fragment is registered
 * with RefreshHelper, whose callback scrolls to the top and refreshes. onActivityResult writes
 * comment counts from the video and web detail screens back into the list.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.domain.response.NewsRes;
import com.pelletia.maomeng.ui.adpter.NewsAdapter;
import com.pelletia.maomeng.ui.view.activity.NewsVideoActivity;
import com.pelletia.maomeng.ui.view.activity.NewsWebViewActivity;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * @decription :精选
 */
public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener, RefreshHelper.RefreshListener {
    @Bind(R.id.trv) TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata) RelativeLayout rlNodata;
    @Bind(R.id.scroll_nodata) NestedScrollView scroll_nodata;
    @Bind(R.id.tv_nodata) TextView tv_nodata;
    private NewsAdapter mAdapter;
    private List<News> currentData;
    /**
     * The next page to request. It starts at 0 and advances only after a matching successful
     * response, so a failed request asks for the same page again next time.
     */
    private int page = 0;
    /**
     * Overwritten by every list request, so only the response carrying the latest tag is applied
     * in handleData.
     */
    private String mNewsListRequestFlag = "";
    private String mDynamicId;
    View rootView;


    public NewsFragment() {
        // Fills the pageName and pageClassName fields inherited from BaseFragment.
        pageName = "精选";
        pageClassName = "NewsFragment";
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new NewsAdapter(getActivity(), this);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Triggers only while scrolling down with the last visible row within four of the
                // end. With 30 items, reaching index 26 calls onLoadMore.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    // 滑动到最后加载数据
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerDefault(getActivity(),mTurRV,mAdapter,this,this,onScrollListener);
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 0;
        getPageData(page);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Requests the current page without advancing it; page changes only in handleData, so
        // repeated calls before a response ask for the same page.
        getPageData(page);
    }

    /**
     * 获取分页数据
     */
    public void getPageData(int page) {
        mNewsListRequestFlag = ApiClient.getInstance(getContext()).getDynamicList(NewsFragment.class,page,mDynamicId);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        RefreshHelper.getInstance().removeRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding here and removing in onPause keep the RefreshHelper registration limited to the
        // time the fragment is resumed.
        RefreshHelper.getInstance().addRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes copy the returned comment count onto the item at the returned
        // position and redraw that row. Missing extras give a count of 0 and position 0, and other
        // request codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            int comment = data.getIntExtra("mCommentCount", 0);
            int position = data.getIntExtra("mNewsPosition",0);
            switch (requestCode){
                case NewsVideoActivity.REQUEST_CODE:
                    mAdapter.getItem(position).setCommentCount(comment);
                    mAdapter.notifyItemChanged(position);
                    break;
                case NewsWebViewActivity.REQUEST_CODE:
                    mAdapter.getItem(position).setCommentCount(comment);
                    mAdapter.notifyItemChanged(position);
                    break;
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_news, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        // Only events for NewsFragment that carry a response type and a NewsRes bean pass; the tag
        // check comes later in handleData.
        if(netEvent.getResponseType()!=null && netEvent.getUIClass()==NewsFragment.class){
            if (netEvent.getBeanClass() == NewsRes.class) {
                handleData(netEvent);
            }
        }

    }

    public void handleData(final NetEvent baseEvent) {
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter,mTurRV);
            }

            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> responseClass) {
                // An error adds a null entry to the adapter and does not call the base onResError.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object simpleBean, Class<? extends NetResponseType> responseClass) {
                NewsRes newsRes = (NewsRes) simpleBean;
                if (newsRes.getCode()==NetResponseType.SUCCESS && mNewsListRequestFlag.equals(baseEvent.getTag())) {
                    currentData = newsRes.getData();
                    // Page 0 marks a refresh: old items are cleared, the empty-state views are
                    // toggled, and after adding the list scrolls to the top. For example, a
                    // refresh loads page 0 and sets page to 1, and the next load-more requests
                    // page 1 and appends it.
                    if (page == 0) {
                        mAdapter.clear();
                        if (currentData.size() == 0) {
                            scroll_nodata.setVisibility(View.VISIBLE);
                            rlNodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("还没有精选");
                            mTurRV.setVisibility(View.GONE);
                        } else {
                            scroll_nodata.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.GONE);
                            mTurRV.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.addAll(currentData);
                    if (page == 0) {
                        mTurRV.scrollToPosition(0);
                    }
                    page++;
                }

            }
        }.dataSeparate(getActivity(),baseEvent);


    }

    @Override
    public void onRefreshLiveFragment() {
        // Acts only when the fragment is marked visible to the user and its list view is bound.
        if (getUserVisibleHint() && mTurRV!=null) {
            mTurRV.scrollToTop();
            onRefresh();
        }
    }

    /**
     * The first request runs from onViewCreated, so this must be called before then for that load
     * to include the id.
     */
    public void setDynamicId(String mDynamicId) {
        this.mDynamicId = mDynamicId;
    }
}
