/*
 * Shows one university's ranking as a paged list. initView builds the adapter, attaches a scroll
 * listener and requests page 0. Replies reach onEventMainThread, which keeps only RankMoreRes
 * events aimed at this class and passes them to handleData. A successful page replaces the list
 * when page is 0, otherwise appends to it, and then advances page, so onLoadMore asks for the next
 * page and onRefresh starts again at 0. setUniversityId has to be called before the view is
 * created for the first request to carry the id.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.domain.response.RankMoreRes;
import com.pelletia.maomeng.ui.adpter.BillboardAdapter;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * Description:学校排名页面
 */

public class SchoolSortFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Handed to BillboardAdapter as its display type.
     */
    public static final int TYPE_MONTH_RANK = 0;
    private TurRecyclerView recyclerView;
    private BillboardAdapter mAdapter;
    private String mUniversityId;
    /**
     * The next page to request. It starts at 0, goes up by one after each non-empty successful
     * reply, and onRefresh resets it to 0.
     */
    int page;

    public SchoolSortFragment() {
        pageName = "学校详情(排名)";
        pageClassName = "SchoolSortFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_school_sort, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initView(view);

    }

    private void initView(View view) {
        recyclerView = (TurRecyclerView) view.findViewById(R.id.recycler_view);
        mAdapter = new BillboardAdapter(getContext(), TYPE_MONTH_RANK);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {//上拉加载更多
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Treats the layout manager as a LinearLayoutManager to read the last visible
                // position.
                int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount =recyclerView.getLayoutManager().getItemCount();
                // Loads more only when scrolling down and within four items of the end. For
                // example, with 20 items, a last visible position of 16 meets 16 >= 16 and
                // triggers onLoadMore.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        RecyclerViewHelper.setupRecyclerLinearFully(getActivity(), recyclerView, mAdapter, this, this, onScrollListener);
        // page is still 0 here, so the reply to this first request replaces the adapter's
        // contents.
        getPageData(0);
    }
    public void getPageData(int page) {
        ApiClient.getInstance(getContext()).getUniversityRank(getClass(), page, mUniversityId);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() == null) {
            return;
        }
        // Filters on both the requesting UI class and the bean class, so replies meant for other
        // screens are ignored.
        if(event.getUIClass() == SchoolSortFragment.class && event.getBeanClass() == RankMoreRes.class) {
            handleData(event);

        }
    }

    public void handleData(NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Called through dataSeparate so the adapter and list can leave their loading
                // state through RecyclerViewHelper.
                RecyclerViewHelper.finishLoadingAlt(mAdapter,recyclerView);
            }
            @Override
            public void onResError(Context context, String errorDesc, Class<? extends NetResponseType> responseTypeclass) {
                // On an error reply, appends a null entry to the adapter.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseTypeclass) {
                RankMoreRes dataResponse = (RankMoreRes) object;

                // Only a SUCCESS code with non-null data changes the list or page. Any other reply
                // leaves both as they were.
                if (dataResponse.getCode() == NetResponseType.SUCCESS) {
                    List<RankItem> datas = dataResponse.getData();
                    if (datas != null) {
                        // Page 0 means a first load or a refresh, so the old rows are cleared
                        // before the new ones are added.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(datas);
                        page++;
                    }

                }
            }
        }.dataSeparate(getActivity(),baseEvent);
    }

    @Override
    public void onLoadMore() {
        // Skips the request while RecyclerViewHelper reports that loading is blocked or that there
        // is no more data. Otherwise it asks for the current page value.
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) return;
        getPageData(page);
    }

    @Override
    public void onRefresh() {
        // Skipped while loading is blocked. Otherwise it resets page so the reply replaces the
        // list.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) return;
        page = 0;
        getPageData(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the adapter to end its current state when the fragment pauses.
        mAdapter.onEnd();
    }

    /**
     * Stores the id that every later getPageData call sends.
     */
    public void setUniversityId(String id) {
        mUniversityId = id;
    }
}
