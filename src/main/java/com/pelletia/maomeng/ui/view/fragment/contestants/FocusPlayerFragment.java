/*
 * Lists the players (type "C") the user follows, page by page, with pull-to-refresh, load-more,
 * and follow toggling per row. onViewCreated binds the views, builds the adapter, and calls
 * onRefresh, which sets pageno to 0 and requests the first page. onLoadMore raises pageno before
 * each later request. Replies come through onEventMainThread: FocusRes lists go to handleData, and
 * CommonResponse follow results go to handleWithNoData. pageno and mOnClickPosition are shared
 * between the code that sends requests and the handlers that read the replies. After every list
 * reply, the screen shows the list, an empty message, or a login prompt.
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
import com.evlavio.base.net.CommonResponse;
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

/**
 * 关注中的选手
 */
public class FocusPlayerFragment extends SingleLoginFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.recycler_focus)
    TurRecyclerView turRecyclerFocus;
    @Bind(R.id.rlayout_nodata)
    RelativeLayout rlayout_nodata;
    @Bind(R.id.txt_nodata)
    TextView txt_nodata;
    @Bind(R.id.focus_login)
    View focus_login;
    /**
     * Holds only the most recently received page. Each successful reply replaces it.
     */
    private List<FocusMsg> listFocus = new ArrayList<>();

    private FocusAdapter mAdapter;
    /**
     * Set by a follow click just before its request is sent. handleWithNoData later toggles the
     * row at this index.
     */
    private int mOnClickPosition;
    /**
     * 0 means the first page. It is raised before each load-more and stepped back in onEnd if that
     * page failed.
     */
    private int pageno = 0;

    View rootView;

    private RelativeLayout rl_to_login;
    private ImageView iv_to_login;


    public FocusPlayerFragment() {
        pageName = "选手列表(联通关注)";
        pageClassName = "FocusPlayerFragment";
    }

    /**
     * 获取分页数据
     */
    private void getPageData() {

        LogUtils.debug("page>>>" + pageno);

        // "C" limits the list to followed players. The getClass() tag lets onEventMainThread
        // accept the reply.
        ApiClient.getInstance(getActivity()).getFollowList(getClass(), pageno, "C");
    }

    private void handleData(NetEvent evt) {
        new ResponseDispatcher() {
            // Starts false for each reply and becomes true only on code 1, so onEnd can tell
            // whether the page arrived.
            private boolean mPageLoaded;

            @Override
            protected void onEnd() {
                super.onEnd();
                // A later page that did not load is requested again on the next load-more.
                if (!mPageLoaded && pageno > 0) {
                    // Example: if page 3 fails, pageno drops to 2, and the next onLoadMore raises
                    // it back to 3. A failed page 0 keeps pageno at 0.
                    pageno--;
                }
                RecyclerViewHelper.finishLoadingAlt(mAdapter, turRecyclerFocus);
                // An empty list shows the "no players followed" text only to a logged-in user.
                // Otherwise the login prompt is shown instead.
                if (mAdapter.getCount() == 0) {
                    if (UserHelper.isLogin()) {
                        focus_login.setVisibility(View.INVISIBLE);
                        rlayout_nodata.setVisibility(View.VISIBLE);
                        txt_nodata.setText("一个选手都没关注");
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
            public void onResSuccess(Object responseEntity, Class<? extends NetResponseType> clzType) {
                FocusRes data = (FocusRes) responseEntity;
                // Any code other than 1 adds no rows, and the rollback in onEnd follows.
                if (1 == data.getCode()) {
                    mPageLoaded = true;

                    // A refresh (page 0) clears the old rows before adding new ones. Later pages
                    // are appended.
                    if (pageno == 0) {
                        mAdapter.clear();
                    }

                    listFocus = data.getData();
                    // Everything returned here is already followed, so each item is marked that
                    // way before it is shown.
                    for (int i = 0; i < listFocus.size(); i++) {
                        listFocus.get(i).setIsFollow(true);
                    }
                    mAdapter.addAll(listFocus);
                    LogUtils.debug("listFocus::" + listFocus + " <<<<<  pageno:" + pageno + " <<<<< mAdapter.getCount()" + mAdapter.getCount());
                }
            }
        }.dataSeparate(getActivity(), evt);
    }

    // 取消/关注选手
    private void handleWithNoData(NetEvent evt) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();

            }

            @Override
            public void onResSuccess(Object responseEntity, Class<? extends NetResponseType> clzType) {
                CommonResponse data = (CommonResponse) responseEntity;
                if (1 == data.getCode()) {
                    // Flips the follow flag of the clicked row: true becomes false and false
                    // becomes true.
                    if (mAdapter.getItem(mOnClickPosition).isFollow()) {
                        mAdapter.getItem(mOnClickPosition).setIsFollow(false);
                    } else {
                        mAdapter.getItem(mOnClickPosition).setIsFollow(true);
                    }
                    // Redraws only the toggled row.
                    mAdapter.notifyItemChanged(mOnClickPosition);
                }
            }
        }.dataSeparate(getActivity(), evt);
    }

    private void initRecycler() {
        mAdapter = new FocusAdapter(getActivity(), new FocusViewHolder.OnItemClickListener() {
            @Override
            public void focusCompetitor(String id, int posotion) {
                // With no user id (null or empty), the login screen opens and no follow request is
                // sent.
                if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                    LoginActivity.gotoLoginActivity(getActivity());
                } else {
                    mOnClickPosition = posotion;
                    ApiClient.getInstance(getActivity()).followCompetitor(FocusPlayerFragment.class, id);
                }
            }

            @Override
            public void focusUniversity(String id, int posotion) {
                // Records the row position the same way focusCompetitor does, then requests
                // followUniversity.
                mOnClickPosition = posotion;
                ApiClient.getInstance(getActivity()).followUniversity(FocusPlayerFragment.class, id);
            }


            @Override
            public void onItemClick(View view, int position) {
                LogUtils.debug("count>>" + mAdapter.getCount());
                FocusMsg focusMsg = mAdapter.getItem(position);
                // "C" opens the player's home page and "U" opens the school detail. Any other type
                // does nothing.
                if ("C".equals(focusMsg.getType())) {
                    ContestantHomePageActivity.gotoContestantHomePageActivity(getActivity(), focusMsg.getId());
                } else if ("U".equals(focusMsg.getType())) {
                    SchoolDetailActivity.gotoSchoolDetailActivity(getActivity(), focusMsg.getId(), focusMsg.getName(), "Y");
                }
            }

        });

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires a LinearLayoutManager or a subclass of it.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Example: with 20 items, a downward scroll that shows item 16 or later calls
                // onLoadMore. Upward scrolls (dy <= 0) never do.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        // This fragment is passed as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerLinearFully(getActivity(), turRecyclerFocus, mAdapter, this, this, onScrollListener);
        // Loads the first page as soon as the list is set up.
        onRefresh();
    }


    private void initToLoginLayout() {
        // Both views are looked up inside the bound focus_login layout, so this must run after
        // ButterKnife.bind.
        rl_to_login = (RelativeLayout) focus_login.findViewById(R.id.rl_to_login);
        iv_to_login = (ImageView) focus_login.findViewById(R.id.iv_to_login);
        iv_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        });
    }


    @Override
    protected void initCancleVolley(ClassHolder cht) {
        cht.setClazz(getClass());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_focus_school, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent evt) {
        super.onEventMainThread(evt);
        // Requests are tagged with FocusPlayerFragment.class, which equals getClass() here, so
        // only this fragment's replies pass.
        if (evt.getUIClass() == this.getClass()) {
            if (evt.getBeanClass() == FocusRes.class) {
                handleData(evt);
                toReLogin(false);
            }
            // CommonResponse comes from the follow and unfollow requests sent by the click
            // callbacks.
            if (evt.getBeanClass() == CommonResponse.class) {
                handleWithNoData(evt);
            }
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.debug("loadMore");

        // pageno is raised only when a request is actually sent, so a blocked load-more leaves it
        // unchanged.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("refresh");
        // Checks only for a blocked load, not the "no more" state, so a refresh can restart from
        // page 0 after the last page.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }

    @Override
    public void onReload() {
        // A reload is handled exactly like a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come before initRecycler and initToLoginLayout, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        initRecycler();
        initToLoginLayout();
    }

}
