/*
 * A swipe-refresh, paged list of the follow entries fetched with type "U", with an empty state
 * that depends on whether the user is logged in. Refresh sets pageno to 0 and load-more increments
 * it; both then call getPageData. Responses come back through onEventMainThread, filtered by UI
 * class. handleData appends each page, clears the adapter first on page 0, and rolls the counter
 * back when a later page fails. A follow tap records mOnClickPosition and sends a request;
 * handleWithNoData then flips that row's follow flag on success.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.domain.response.FocusRes;
import com.pelletia.maomeng.domain.response.SchoolIsFollowRes;
import com.pelletia.maomeng.ui.adpter.FocusAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolDetailActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.SingleLoginFragment;
import com.pelletia.maomeng.ui.viewholder.FocusViewHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FocusSchoolFragment extends SingleLoginFragment
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.recycler_focus)
    TurRecyclerView turRecyclerFocus;
    @Bind(R.id.rlayout_nodata)
    RelativeLayout rlayout_nodata;
    @Bind(R.id.txt_nodata)
    TextView txt_nodata;
    @Bind(R.id.focus_login)
    View focus_login;
    View rootView;

    private FocusAdapter mAdapter;
    /**
     * Replaced by each page's data rather than accumulated; the adapter holds all loaded rows.
     */
    private List<FocusMsg> listFocus = new ArrayList<FocusMsg>();
    /**
     * Zero-based index of the most recently requested page; handleData treats 0 as a fresh load.
     */
    private int pageno = 0;
    private ImageView iv_to_login;
    private RelativeLayout rl_to_login;
    /**
     * Written by both follow callbacks before their request is sent, and read by handleWithNoData
     * to know which row to update.
     */
    private int mOnClickPosition; //记录关注是时点击item的位置

    public FocusSchoolFragment() {
        super();
        pageClassName = FocusSchoolFragment.class.getSimpleName();
        pageName = "学校列表(联通关注)";
    }

    private void getPageData() {
        LogUtils.log("page>>>" + pageno);
        // The result arrives later as a NetEvent tagged with getClass(), which onEventMainThread
        // matches on.
        ApiClient.getInstance(getActivity()).getFollowList(getClass(), pageno, "U");
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            // Belongs to this dispatcher only, so each response starts out as not loaded until a
            // success code sets it.
            private boolean mPageLoaded;

            @Override
            protected void onEnd() {
                super.onEnd();
                // A later page that did not load is requested again on the next load-more.
                if (!mPageLoaded && pageno > 0) {
                    // For example, if load-more moves pageno from 2 to 3 and page 3 fails, pageno
                    // drops back to 2 and the next onLoadMore asks for 3 again; page 0 is never
                    // decremented.
                    pageno--;
                }
                RecyclerViewHelper.finishLoadingAlt(mAdapter, turRecyclerFocus);
                // An empty list shows the no-data text to logged-in users and the login prompt to
                // others; a non-empty list hides both.
                if (mAdapter.getCount() == 0) {
                    if (UserHelper.isLogin()) {
                        focus_login.setVisibility(View.INVISIBLE);
                        rlayout_nodata.setVisibility(View.VISIBLE);
                        txt_nodata.setText("一个学校都没关注");
                    } else {
                        focus_login.setVisibility(View.VISIBLE);
                        rlayout_nodata.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlayout_nodata.setVisibility(View.INVISIBLE);
                    focus_login.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                // Only code 1 counts as loaded; any other code leaves mPageLoaded false, so onEnd
                // rolls the page back.
                if (1 == ((FocusRes) res).getCode()) {
                    mPageLoaded = true;
                    // Page 0 is a refresh, so the old rows are dropped before the new ones are
                    // appended.
                    if (pageno == 0) {
                        mAdapter.clear();
                    }
                    listFocus = ((FocusRes) res).getData();
                    // Every row of this list starts in the followed state; handleWithNoData
                    // toggles it later.
                    for (int i = 0; i < listFocus.size(); i++) {
                        listFocus.get(i).setIsFollow(true);
                    }
                    mAdapter.addAll(listFocus);
                    LogUtils.log("listFocus::" + listFocus + " <<<<<  pageno:" + pageno + " <<<<< mAdapter.getCount()" + mAdapter.getCount());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Handles the response to a follow tap. On code 1 it inverts isFollow on the row at
     * mOnClickPosition and redraws only that row. The row stays in the list either way.
     */
    private void handleWithNoData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                if (1 == ((SchoolIsFollowRes) res).getCode()) {
                    if (mAdapter.getItem(mOnClickPosition).isFollow()) {
                        mAdapter.getItem(mOnClickPosition).setIsFollow(false);
                    } else {
                        mAdapter.getItem(mOnClickPosition).setIsFollow(true);
                    }
                    mAdapter.notifyItemChanged(mOnClickPosition);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Builds the adapter with its click callbacks, adds a scroll prefetch, and starts the first
     * load, so the views must already be bound.
     */
    private void initRecycler() {
        mAdapter = new FocusAdapter(getActivity(), new FocusViewHolder.OnItemClickListener() {
            @Override
            public void focusCompetitor(String competitorId, int position) {
                mOnClickPosition = position;
                ApiClient.getInstance(getActivity()).followCompetitor(FocusSchoolFragment.class, competitorId);
            }

            @Override
            public void focusUniversity(String universityId, int position) {
                // A null or empty user id sends the user to login; mOnClickPosition is then left
                // unchanged and no request is sent.
                if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())) {
                    mOnClickPosition = position;
                    ApiClient.getInstance(getActivity()).followUniversity(FocusSchoolFragment.class, universityId);
                } else {
                    LoginActivity.gotoLoginActivity(getActivity());
                }
            }

            @Override
            public void onItemClick(View view, final int position) {
                LogUtils.log("count>>" + mAdapter.getCount());
                FocusMsg bean = mAdapter.getItem(position);
                // Type "C" opens the contestant page and "U" opens the school detail; any other
                // type does nothing.
                if ("C".equals(bean.getType())) {
                    ContestantHomePageActivity.gotoContestantHomePageActivity(getActivity(), bean.getId());
                } else if ("U".equals(bean.getType())) {
                    SchoolDetailActivity.gotoSchoolDetailActivity(getActivity(), bean.getId(), bean.getName(), "Y");
                }
            }
        });
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Triggers when the last visible position is within four of the end while
                // scrolling down. For example, with 20 items, position 16 or later triggers it.
                // The cast assumes the helper installed a LinearLayoutManager. onLoadMore's own
                // check decides whether a request is actually sent.
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition() >= recyclerView.getLayoutManager()
                        .getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This fragment serves as both the refresh and the load-more listener; the onRefresh call
        // that follows loads page 0.
        RecyclerViewHelper.setupRecyclerLinearFully(getActivity(), turRecyclerFocus, mAdapter, this, this, scrollListener);
        onRefresh();
    }

    private void initToLoginLayout() {
        // These lookups search inside the bound focus_login view, so they must run after
        // ButterKnife.bind.
        rl_to_login = ((RelativeLayout) focus_login.findViewById(R.id.rl_to_login));
        iv_to_login = (ImageView) focus_login.findViewById(R.id.iv_to_login);
        iv_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        });
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        // Uses the same class that getPageData tags its requests with.
        holder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_focus_school, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events for other screens are ignored. The follow requests are tagged with
        // FocusSchoolFragment.class, which equals getClass() only for this exact class.
        if (event.getUIClass() == getClass()) {
            if (event.getBeanClass() == FocusRes.class) {
                handleData(event);
                toReLogin(false);
            }
            if (event.getBeanClass() == SchoolIsFollowRes.class) {
                handleWithNoData(event);
            }
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("loadMore");
        // pageno is advanced before the request is sent; handleData decrements it again if that
        // page does not load.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            pageno++;
            getPageData();
        }

    }

    @Override
    public void onRefresh() {
        LogUtils.log("refresh");
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come first, because initRecycler and initToLoginLayout both read the bound
        // fields.
        ButterKnife.bind(this, view);
        initRecycler();
        initToLoginLayout();
    }
}
