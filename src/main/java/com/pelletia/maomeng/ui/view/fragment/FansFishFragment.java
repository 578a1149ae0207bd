/*
 * Shows an anchor's fans of type "G" in a paged list with pull-to-refresh. getPageData requests a
 * page through ApiClient; the reply comes back as a NetEvent in onEventMainThread, which forwards
 * to handleData only FansRes events addressed to this class. On success, page 0 clears the list
 * before its rows are appended; an error appends a null entry. Scrolling close to the end, or the
 * adapter's load-more, calls onLoadMore, and tapping an item opens the blacklist screen for that
 * member. The host must be FansActivityNew.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelletia.maomeng.domain.bean.Fans;
import com.pelletia.maomeng.domain.response.FansRes;
import com.pelletia.maomeng.ui.adpter.FansListAdapter;
import com.pelletia.maomeng.ui.view.activity.live.FansActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.FansItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 鱼粉丝
 *
 */
public class FansFishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    private FansActivityNew mFansActivityNew;
    private FansListAdapter mAdapter;
    /**
     * Index of the next page to fetch: 0 at the start and after each refresh, plus one after every
     * successful reply with a non-null list, even an empty one.
     */
    private int page = 0;
    private String mAnchorId;

    @Bind(R.id.recycler_fish)
    TurRecyclerView mTurRV;
    private View rootView;
    private Activity mFrom;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException for any other host. The anchor id and origin are read here,
        // before the first request in onViewCreated.
        mFansActivityNew = (FansActivityNew) activity;
        mAnchorId = mFansActivityNew.mAnchorId;
        mFrom = mFansActivityNew.from;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_fans_fish, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() == null)
            return;
        // Compares against the class given to getFansList, so replies for other screens, such as
        // the cat list, are dropped.
        if (event.getUIClass() == getClass()) {
            Class<?> clazz = event.getBeanClass();
            if (clazz == FansRes.class)
                handleData(event);
        }
    }

    public void getPageData(int page) {
        ApiClient.getInstance(getContext()).getFansList(FansFishFragment.class, mAnchorId, page, "G");
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // After the dispatcher's own end handling, stops the loading state on the adapter
                // and the list.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String errorText, Class<? extends NetResponseType> Class) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> Class) {
                FansRes fansRes = (FansRes) object;
                if (fansRes.getCode() == NetResponseType.SUCCESS) {
                    List<Fans> mExquisiteRows = fansRes.getData();
                    if (mExquisiteRows != null) {
                        // With page at 0, as after a refresh, the old rows are cleared first; page
                        // then becomes 1, and the next load-more fetches page 1.
                        if (page == 0)
                            mAdapter.clear();
                        mAdapter.addAll(mExquisiteRows);
                        page++;
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private FansItemHolder.FansOnItemClcListener onItemClcListener = new FansItemHolder.FansOnItemClcListener() {
        @Override
        public void onItemClick(String memberId) {
            BlacklistActivity.gotoBlackListActivityForResult(getActivity() ,memberId , mFrom);
        }
    };

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(FansFishFragment.this, view);
        mAdapter = new FansListAdapter(getContext(), onItemClcListener, "G");

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // For example, with 30 items loading begins once position 26 or later is visible
                // during a downward scroll; upward scrolls never trigger it.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        // This fragment acts as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerCompact(getContext(), mTurRV, mAdapter, this, this, onScrollListener);
        // The first page is requested right after setup.
        getPageData(0);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Does nothing while loading is blocked; otherwise page 0 is requested and page is reset,
        // so the reply replaces the old rows.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter))
            return;

        getPageData(0);
        page = 0;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Skipped while blocked or when nothing more can be loaded, which also stops repeat calls
        // from the scroll listener; otherwise it fetches the page index reached after the last
        // success.
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))
            return;

        getPageData(page);
    }
}
