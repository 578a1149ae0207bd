/*
 * Shows a paged list of OtherFocusRes entries for the id passed in the otherId extra. onCreate
 * builds the list and requests page 0 through ApiClient.getOtherFollows. Replies return as
 * NetEvents, and onEventMainThread forwards only those for this class and OtherFocusRes to
 * handleData. handleData replaces the rows on a first page, otherwise appends them, and advances
 * page for the next onLoadMore. Refresh restarts at page 0, and a row click opens
 * BlacklistActivity, whose OK result is handed on to this screen's caller.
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

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.OtherFocusRes;
import com.pelletia.maomeng.ui.adpter.OtherFocusAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.OtherFocusHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

public class OtherFocusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    public OtherFocusActivity() {
        pageName = "他人关注";
    }

    private OtherFocusAdapter mAdapter;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private static Activity from = null;

    /**
     * The id travels in the intent, so each screen keeps its own id, also after recreation.
     */
    public static void gotoOtherFocusActivity(Activity act, String otherId) {
        Intent intent = new Intent();
        intent.setClass(act, OtherFocusActivity.class);
        intent.putExtra("otherId", otherId);
        act.startActivity(intent);
    }

    /**
     * Per instance, read from the intent in onCreate. An open screen reloads with its own id.
     */
    private String mOtherAnchorId;
    /**
     * Next page to request. It rises after each non-null list and returns to 0 on refresh.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the otherId key that gotoOtherFocusActivity writes. It has to be set before
        // getPageData(0), which sends it, and it is null if the extra is missing.
        mOtherAnchorId = getIntent().getStringExtra("otherId");
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new OtherFocusAdapter(this, onItemClcListener);

        // Requests more when the last visible position is within four of the end during a downward
        // scroll. For 10 items, that is position 6 or beyond with dy > 0.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Casting fails with ClassCastException for any layout manager other than
                // LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This activity serves as both the refresh and the load-more listener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        getPageData(0);


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private GoogleApiClient client;

    /**
     * Each row click sends its id to BlacklistActivity for a result that onActivityResult
     * receives.
     */
    private OtherFocusHolder.FansOutOnItemClcListener onItemClcListener = new OtherFocusHolder.FansOutOnItemClcListener() {
        @Override
        public void onItemClick(String id) {
            BlacklistActivity.gotoBlackListActivityForResult(OtherFocusActivity.this, id, from);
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
        // Requests the field page, which is one past the last page received. It skips the request
        // while isLoadBlockedOrNoMore reports true.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))
            getPageData(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK makes this activity finish with RESULT_OK for its own
        // caller. Any other combination is ignored.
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
        // Ignored while isLoadBlocked(mAdapter) is true.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            getPageData(0);
            // Zeroing page makes handleData clear the old rows when the reply arrives, so
            // refreshed data replaces the list instead of being added after it.
            page = 0;
        }
    }

    /**
     * The parameter hides the field of the same name. The class passed with the request is what
     * onEventMainThread later compares with this.getClass().
     */
    public void getPageData(int page) {
        ApiClient.getInstance(this).getOtherFollows(OtherFocusActivity.class, mOtherAnchorId, page);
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

                // Error replies add a null item and leave page unchanged, so the same page is
                // requested next time.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object target, Class<? extends NetResponseType> responseClass) {

                OtherFocusRes otherFocusRes = (OtherFocusRes) target;
                // Replies whose code is not SUCCESS, or whose list is null, leave the rows and
                // page as they were.
                if (otherFocusRes.getCode() == NetResponseType.SUCCESS) {

                    java.util.List<OtherFocusRes.DataEntity> list = otherFocusRes.getData();

                    if (list != null) {
                        // Example: page is 3 after three loads; a refresh sets 0, so this reply
                        // clears the adapter, adds its rows and leaves page at 1.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        // An empty non-null list still advances page.
                        page++;
                    }
                }

            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Filters on response type, UI class and bean class, so OtherFansActivity replies and
        // other screens' replies are dropped here.
        if (event.getResponseType() != null) {
            if (event.getUIClass() == this.getClass()) {
                if (event.getBeanClass() == OtherFocusRes.class) {
                    handleData(event);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent gets matching start and end calls under OtherFocusActivity, paired across
        // onResume and onPause.
        MobclickAgent.onPageStart("OtherFocusActivity");
        MobclickAgent.onResume(this);
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OtherFocusActivity");
        MobclickAgent.onPause(this);
        mAdapter.onEnd();
    }

}
