/*
 * Lets the user pick one club from a paged list and returns that club's id and name to the calling
 * activity as its result. Pages are requested by number starting at 0. onRefresh resets to page 0
 * and onLoadMore moves to the next page, and each is skipped while RecyclerViewHelper reports
 * loading blocked. Each reply arrives as a NetEvent whose FocusClubRes items are appended to the
 * adapter, which is cleared first for page 0. Tapping an item sets RESULT_OK with orgId and
 * orgName extras and finishes.
 */
package com.pelletia.maomeng.ui.view.activity;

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
import com.pelletia.maomeng.ui.viewholder.SelectIdentityHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择社团身份
 */
public class SelectIdentityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private SelectIdentityAdapter mAdapter;
    /**
     * Index of the page last requested. Value 0 makes handleData clear the adapter before adding
     * the reply.
     */
    private int pageno = 0;
    /**
     * Request code given to startActivityForResult. The caller's onActivityResult receives it
     * together with the chosen club.
     */
    public static final int ACTION_TYPE_SELECT_IDENTITY = 999;
    /**
     * Holds only the most recent page. Each successful reply replaces it rather than adding to it.
     */
    List<FocusClub> clubs = new ArrayList<>();

    public static void gotoSelectIdentityActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectIdentityActivity.class);
        activity.startActivityForResult(intent, ACTION_TYPE_SELECT_IDENTITY);
    }

    public SelectIdentityActivity() {
        pageName = "选择社团";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new SelectIdentityAdapter(this, onItemClcListener);

        /**
         * 实现分页加载
         */
        RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = manager.findLastVisibleItemPosition();
                int lastItemScrollbleStartIndex = 4;
                // Loads more once the last visible position is within 4 of the item count and the
                // user is scrolling down. For example, with 20 items, positions 16 to 19 qualify.
                // Every such scroll event calls onLoadMore, which relies on its blocked check to
                // skip a request.
                if (lastItemPosition >= recyclerView.getLayoutManager().getItemCount() - lastItemScrollbleStartIndex) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };

        // This activity serves as both the refresh and the load-more listener. onRefresh then
        // requests page 0 straight away.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, mOnScrollListener);
        onRefresh();
    }


    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getPageData() {
        ApiClient.getInstance(this).getAttendOrgs(SelectIdentityActivity.class, pageno);
    }

    /**
     * onEnd ends the loading state on the adapter and the list view. On a successful code, page 0
     * replaces the shown items and any later page is appended to them.
     */
    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> mainActionClz) {
                FocusClubRes bean = (FocusClubRes) res;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    clubs = bean.getData();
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
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }

    /**
     * Returns the tapped club's id and name as orgId and orgName with RESULT_OK and closes the
     * screen.
     */
    private SelectIdentityHolder.SelectIdentityOnItemClcListener onItemClcListener = new SelectIdentityHolder.SelectIdentityOnItemClcListener() {
        @Override
        public void onItemClick(FocusClub focusClub) {
            Intent intent = new Intent();
            intent.putExtra("orgId", focusClub.getId());
            intent.putExtra("orgName", focusClub.getOrgName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };


    @Override
    public void onEventMainThread(NetEvent event) {
        // Passes on only events that carry a response type and a FocusClubRes bean.
        if (event.getResponseType() != null && event.getBeanClass() == FocusClubRes.class) {
            handleData(event);
        }
    }

    /**
     * The page start here and the page end in onPause use the same page name, so the analytics
     * visit is paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectIdentityActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectIdentityActivity");
        MobclickAgent.onPause(this);
    }
}
