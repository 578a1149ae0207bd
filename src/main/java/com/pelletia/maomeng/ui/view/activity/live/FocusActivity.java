/*
 * Shows a paged, pull-to-refresh member list for one anchor id, fetched with
 * ApiClient.getAttendList. Static goto helpers store the anchor id and, for the result variant,
 * the originating activity, and onCreate builds the adapter and requests page 0. Member responses
 * arrive through onEventMainThread, and handleData appends each page and advances the counter.
 * onRefresh and onLoadMore choose the page to fetch. Tapping an entry opens the blacklist screen,
 * and its OK result is forwarded to this screen's caller.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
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

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.domain.response.MemberRes;
import com.pelletia.maomeng.ui.adpter.FocusListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.FocusItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 关注列表Activity
 */
public class FocusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private FocusListAdapter mAdapter;

    /**
     * Static, so every instance queries with the id from the last goto call.
     */
    private static String mAnchorId;
    /**
     * Next page to request; while it is 0, a successful response replaces the list instead of
     * appending to it.
     */
    private int page = 0;

    /**
     * Opens the blacklist screen for the tapped member and passes along the stored activity. That
     * activity is null unless gotoFocusActivityForResult has set it.
     */
    private FocusItemHolder.FocusOnItemClcListener onItemClcListener = new FocusItemHolder.FocusOnItemClcListener() {

        @Override
        public void onItemClick(String memberId) {
            //跳转到黑名单列表
            BlacklistActivity.gotoBlackListActivityForResult(FocusActivity.this, memberId, from);
        }
    };

    private static Activity from = null;


    public static void gotoFocusActivity(Activity activity, String AnchorId) {
        Intent intent = new Intent();
        intent.setClass(activity, FocusActivity.class);
        activity.startActivity(intent);
        mAnchorId = AnchorId;
    }


    public static void gotoFocusActivityForResult(Activity activity, String AnchorId, Activity a) {
        from = a;
        Intent intent = new Intent();
        intent.setClass(activity, FocusActivity.class);
        activity.startActivityForResult(intent, 1);
        mAnchorId = AnchorId;
    }

    public FocusActivity() {
        pageName = "关注";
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new FocusListAdapter(this, onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Loads ahead when scrolling down near the end. With 30 items the threshold is 26,
                // so a last visible position of 26 or more with dy > 0 calls onLoadMore.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 4
                        && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        getPageData(0);
    }

    public void getPageData(int page) {
        ApiClient.getInstance(this).getAttendList(FocusActivity.class, mAnchorId, page);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Clears the list's loading state through the helper once the dispatcher has
                // finished with the event.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> resType) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> resType) {
                MemberRes memberRes = (MemberRes) res;
                // A non-SUCCESS code or null data changes nothing. Trace: a page 0 response clears
                // the adapter, adds, for example, 15 members and sets page to 1. The next load
                // then asks for page 1 and appends.
                if (memberRes.getCode() == NetResponseType.SUCCESS) {
                    List<Member> list = memberRes.getData();
                    if (list == null) return;
                    if (page == 0) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(list);
                    page++;
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result from the opened screen is passed on as this activity's OK result, so
            // the caller that used request code 1 is told as well.
            case 1: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FocusActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FocusActivity"); //统计页面
        MobclickAgent.onPause(this);
        mAdapter.onEnd();
    }

    @Override
    public void onRefresh() {
        // Nothing happens while the helper reports a load blocked. page is set to 0 so that
        // handleData clears the old entries when the refreshed first page arrives.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            getPageData(0);
            page = 0;
        }
    }

    @Override
    public void onLoadMore() {
        // Called by both the scroll listener and the adapter. The helper check skips the request
        // while loading is blocked or there is no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            getPageData(page);
        }
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Filters only on response type and bean class, so any MemberRes event delivered here
        // reaches handleData, whichever UI class requested it.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == MemberRes.class) {
                handleData(event);
            }
        }
    }
}
