/*
 * Shows a paged list of followed clubs and lets the user follow or unfollow each one. onCreate
 * wires the adapter, the scroll listener and the refresh and load-more callbacks through
 * RecyclerViewHelper, then requests page 0. Requests go out through ApiClient, and replies come
 * back as NetEvents in onEventMainThread. That method sends FocusClubRes to handleData and
 * CommonResponse to joinClubHandleData. pageno is shared state: onRefresh resets it, onLoadMore
 * advances it before a request, and handleData reverts the advance when the page fails.
 * cancleFocus stores the tapped club and row so the later CommonResponse can update that row.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.FocusClub;
import com.pelletia.maomeng.domain.response.FocusClubRes;
import com.pelletia.maomeng.ui.adpter.FocusClubAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.FocusClubItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FocusClubActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

    private FocusClubAdapter mAdapter;
    /**
     * mFocusClub and mPosition hold the last row whose follow button was tapped. A second tap
     * before the reply arrives overwrites them, so the reply updates the newer row.
     */
    private FocusClub mFocusClub;
    private int mPosition;

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Zero-based page index sent to getAttendOrgs. 0 makes handleData replace the list; higher
     * values append to it.
     */
    private int pageno = 0;

    public static void gotoFocusClubActivity(Context activityContext) {
        Intent intent = new Intent();
        intent.setClass(activityContext, FocusClubActivity.class);
        activityContext.startActivity(intent);
    }

    public FocusClubActivity() {
        pageName = "关注社团";
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FocusClubActivity.this.finish();
            }
        });
    }

    /**
     * Holds only the most recently received page, because handleData replaces it instead of
     * appending. The adapter holds the full list.
     */
    List<FocusClub> clubs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_club);
        ButterKnife.bind(this);
        initToolbar();
        // onItemClcListener is set by a field initializer, so it is already non-null by the time
        // onCreate runs.
        mAdapter = new FocusClubAdapter(this, onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for more once the last visible position reaches the final four items; with
                // 20 items that is position 16. The cast requires the helper to have installed a
                // LinearLayoutManager or a subclass of it.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    // dy > 0 limits loading to downward scrolls. Repeated calls during one fling
                    // are filtered by the blocked check in onLoadMore.
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);

        // Fetches the first page as soon as the views are bound.
        onRefresh();
    }

    private FocusClubItemHolder.FocusClubOnItemClcListener onItemClcListener = new FocusClubItemHolder.FocusClubOnItemClcListener() {
        @Override
        public void cancleFocus(FocusClub focusClub, int position) {
            mFocusClub = focusClub;
            mPosition = position;
            // A value of 1 means the club is currently followed, so the tap unfollows it. Any
            // other value sends a follow request.
            if (focusClub.getIsFollow() == 1) {
                //取消关注
                ApiClient.getInstance(FocusClubActivity.this).deleteAttendClub(FocusClubActivity.this, FocusClubActivity.class, focusClub.getId());
            } else {
                //加关注
                ApiClient.getInstance(FocusClubActivity.this).saveAttendClubs(FocusClubActivity.this, FocusClubActivity.class, focusClub.getId());
            }
        }

        @Override
        public void onItemClick(FocusClub focusClub) {
            ClubDetailActivity.gotoClubDetailActivity(FocusClubActivity.this, focusClub.getId());
        }
    };

    @Override
    public void onRefresh() {
        // Does nothing while RecyclerViewHelper reports a load in progress. Otherwise it resets to
        // page 0, so the reply clears the adapter before adding rows.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }

    @Override
    public void onLoadMore() {
        // Refuses when a load is running or the adapter reports no more data. pageno is advanced
        // before the request, so getPageData asks for the page after the last one added.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            pageno++;
            getPageData();
        }
    }

    public void getPageData() {
        // Reads pageno when called, so callers must set it first.
        ApiClient.getInstance(this).getAttendOrgs(FocusClubActivity.class, pageno);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped. The bean class alone decides whether the
        // event is a list page or a follow reply.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == FocusClubRes.class) handleData(event);
            if (event.getBeanClass() == CommonResponse.class) joinClubHandleData(event);
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            // Becomes true only when a reply carries the success code; onEnd reads it to decide
            // whether to roll pageno back.
            private boolean loaded;

            @Override
            protected void onEnd() {
                super.onEnd();
                // A page that did not load is asked for again by the next load-more.
                if (!loaded && pageno > 0) pageno--;
                // Ends the loading state after pageno has been settled.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> klass) {
                FocusClubRes focusClubRes = (FocusClubRes) object;
                if (focusClubRes.getCode() == NetResponseType.SUCCESS) {
                    loaded = true;
                    // Replaced each time, so after page 2 arrives this holds only page 2's clubs.
                    clubs = focusClubRes.getData();
                    // Page 0 replaces the rows: after a refresh with 30 rows on screen, those rows
                    // are cleared and only the new page remains. Clearing waits for the reply, so
                    // the old rows stay visible while the request runs.
                    if (pageno == 0) mAdapter.clear();
                    mAdapter.addAll(clubs);
                }
            }
        }.dataSeparate(this, event);
    }

    private void joinClubHandleData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> klass) {
                CommonResponse commonResponse = (CommonResponse) object;
                // The server message is shown as a toast whether or not the code is success.
                ToastUtils.showShort(commonResponse.getMessage());
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    // The new state follows mFocusClub's value at tap time: 1 becomes 0, and
                    // anything else becomes 1.
                    if (mFocusClub.getIsFollow() == 1) {
                        mAdapter.getItem(mPosition).setIsFollow(0);
                        // Unfollowing the club stored as the identity org clears that stored info
                        // with empty strings.
                        if (mAdapter.getItem(mPosition).getId().equals(UserHelper.getIndentityOrgId())) {
                            UserHelper.SaveIndentityOrgInfo("", "");
                        }
                    } else {
                        mAdapter.getItem(mPosition).setIsFollow(1);
                    }
                    // Redraws only the changed row instead of the whole list.
                    mAdapter.notifyItemChanged(mPosition);
                }

            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start and session resume to the analytics agent; onPause sends the
        // matching end calls.
        MobclickAgent.onPageStart("FocusClubActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FocusClubActivity");
        MobclickAgent.onPause(this);
    }
}
