/*
 * Shows a paged list of OtherFansRes entries for the id in the otherAnchorId extra. onCreate sets
 * up the list and asks ApiClient for page 0. The reply comes back as a NetEvent to
 * onEventMainThread, which passes only matching events to handleData. handleData clears the
 * adapter on a first page, appends each page's rows and advances the page counter that onLoadMore
 * requests next. Swipe refresh starts again at page 0, and a row click opens BlacklistActivity,
 * whose OK result is passed on to this screen's caller.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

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
import com.pelletia.maomeng.domain.response.OtherFansRes;
import com.pelletia.maomeng.ui.adpter.OtherFansAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.OtherFansHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

public class OtherFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    public OtherFansActivity() {
        pageName = "他人粉丝";
    }

    /**
     * Read from the intent in onCreate, so each screen loads the id it was opened with.
     */
    private String mOtherAnchorId;
    private OtherFansAdapter mAdapter;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private static Activity from = null;

    /**
     * The id is passed as an intent extra, so it is kept when the screen is restored.
     */
    public static void gotoOtherFansActivity(Activity act, String otherAnchorId) {
        Intent intent = new Intent();
        intent.setClass(act, OtherFansActivity.class);
        intent.putExtra("otherAnchorId", otherAnchorId);
        act.startActivity(intent);
    }

    /**
     * Index of the next page to request. handleData increments it after each non-null list, and
     * onRefresh sets it back to 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        // Must be read before getPageData(0) below, since every request sends this id. It is null
        // when the intent has no such extra.
        mOtherAnchorId = getIntent().getStringExtra("otherAnchorId");
        initToolbar();
        mAdapter = new OtherFansAdapter(this,onItemClcListener);
        // Loads ahead of the end. With 20 items, a downward scroll (dy > 0) that shows position 16
        // or later calls onLoadMore. Upward or purely sideways scrolls never trigger it.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Throws ClassCastException unless the list's layout manager is a
                // LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This activity is passed twice because it implements both OnRefreshListener and
        // OnLoadMoreListener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        // Only sends the request; the list fills once handleData receives the reply.
        getPageData(0);

    }

    /**
     * A row click hands its id to BlacklistActivity, started for a result that comes back through
     * onActivityResult.
     */
    private OtherFansHolder.FansOutOnItemClcListener onItemClcListener = new OtherFansHolder.FansOutOnItemClcListener() {
        @Override
        public void onItemClick(String id) {
            BlacklistActivity.gotoBlackListActivityForResult(OtherFansActivity.this, id, from);
        }
    };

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
    public void onLoadMore() {
        // The field page, not 0, is requested, so this fetches the page after the last one
        // received, and only while isLoadBlockedOrNoMore is false.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))
            getPageData(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is forwarded, by setting RESULT_OK on this activity.
        // Other codes and results are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing while isLoadBlocked(mAdapter) is true.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            getPageData(0);
            // With page back at 0, handleData clears the old rows before adding the reply.
            // Example: after pages 0 and 1, page is 2; a refresh makes it 0, and the reply
            // replaces the rows and sets it to 1.
            page = 0;
        }
    }

    /**
     * The parameter hides the field page; callers pass 0 or the field's value.
     * OtherFansActivity.class goes with the request, and onEventMainThread accepts only events
     * whose UI class equals this class.
     */
    public void getPageData(int page) {
        ApiClient.getInstance(this).getOtherFans(OtherFansActivity.class, mOtherAnchorId,page);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String errorString, Class<? extends NetResponseType> responseClass) {

                // On error a null item is appended and page is not advanced, so the next load asks
                // for the same page again.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object target, Class<? extends NetResponseType> responseClass) {

                OtherFansRes otherFansRes = (OtherFansRes) target;
                // A reply with a code other than SUCCESS, or a null data list, changes neither the
                // rows nor page.
                if (otherFansRes.getCode() == NetResponseType.SUCCESS) {

                    java.util.List<OtherFansRes.DataEntity> list = otherFansRes.getData();

                    if (list != null) {
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        // Advances even for an empty list, so the next request moves past it.
                        page++;
                    }
                }

            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type, another UI class or another bean class are ignored.
        // Replies meant for OtherFocusActivity therefore never reach this handler.
        if (event.getResponseType() != null) {
            if (event.getUIClass() == this.getClass()) {
                if (event.getBeanClass() == OtherFansRes.class) {
                    handleData(event);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end, and resume and pause, are reported to MobclickAgent in pairs under
        // the name OtherFansActivity.
        MobclickAgent.onPageStart("OtherFansActivity");
        MobclickAgent.onResume(this);
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OtherFansActivity");
        MobclickAgent.onPause(this);
        mAdapter.onEnd();
    }
}
