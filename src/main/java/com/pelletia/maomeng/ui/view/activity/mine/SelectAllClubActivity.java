/*
 * Shows a paged list of clubs and hands the one the user taps back to the activity that started
 * this screen. onCreate binds the views, wires the adapter and the scroll listener, then calls
 * onRefresh to load page 0. onRefresh and onLoadMore set pageno and request that page. Each
 * network reply comes back through onEventMainThread into handleData, which fills the adapter.
 * Tapping an item puts its id and name into the result Intent and closes the screen.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.FocusClub;
import com.pelletia.maomeng.domain.response.FocusClubRes;
import com.pelletia.maomeng.ui.adpter.SelectIdentityAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.SelectIdentityHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择社团
 */
public class SelectAllClubActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * 选择用户身份
     */
    public static final int ACTION_TYPE_SELECT_IDENTITY = 999;
    private SelectIdentityAdapter mAdapter;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Zero-based page index sent with each request; onRefresh resets it to 0, and onLoadMore
     * increments it before requesting.
     */
    private int pageno = 0;
    /**
     * Holds only the most recent page received, because handleData replaces it on each successful
     * reply.
     */
    List<FocusClub> clubs = new ArrayList<>();
    public SelectAllClubActivity() {
        this.pageName = "选择社团";
    }

    /**
     * The screen is started for a result with request code ACTION_TYPE_SELECT_IDENTITY, so the
     * caller must be an Activity and reads orgId and orgName in its onActivityResult.
     */
    public static void gotoSelectAllClubActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SelectAllClubActivity.class);
        context.startActivityForResult(intent, ACTION_TYPE_SELECT_IDENTITY);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getPageData() {
        ApiClient.getInstance(this).getApplyOrgList(SelectAllClubActivity.class, pageno);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        ButterKnife.bind(this);
        initToolbar();

        mAdapter = new SelectIdentityAdapter(this, onItemClcListener);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more once the last visible row is within four of the end; for example,
                // with 20 items a last visible position of 16 triggers it. The cast requires the
                // list to use a LinearLayoutManager.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    // Only downward scrolls count, so scrolling up near the bottom requests
                    // nothing.
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        // Requests page 0 after setup, so the adapter already exists when the reply is handled.
        onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Filters only on the response bean class, so any FocusClubRes event delivered here is
        // handled, whichever screen asked for it.
        if (event.getResponseType() != null && event.getBeanClass() == FocusClubRes.class) {
            handleData(event);
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                // Clears the loading state in onEnd, separately from the success path below.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> reqClass) {
                FocusClubRes res_ = (FocusClubRes) res;
                if (res_.getCode() == NetResponseType.SUCCESS) {
                    clubs = res_.getData();
                    // A reply for page 0 replaces the list, while later pages are appended after
                    // the existing items.
                    if (pageno == 0) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(clubs);
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onLoadMore() {
        // Returning here leaves pageno unchanged, so a blocked or exhausted list does not skip a
        // page.
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        pageno++;
        getPageData();
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        pageno = 0;
        getPageData();
    }

    private SelectIdentityHolder.SelectIdentityOnItemClcListener onItemClcListener = new SelectIdentityHolder.SelectIdentityOnItemClcListener() {

        @Override
        public void onItemClick(FocusClub focusClub) {
            Intent resultData = new Intent();
            resultData.putExtra("orgId", focusClub.getId());
            resultData.putExtra("orgName", focusClub.getOrgName());
            // RESULT_OK together with orgId and orgName is what the caller receives once finish
            // closes this screen.
            setResult(Activity.RESULT_OK, resultData);
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("SelectAllClubActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("SelectAllClubActivity");
        MobclickAgent.onPause(this);
    }
}
