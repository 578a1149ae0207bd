/*
 * Lists the schools of one zone in ranked order, loaded page by page, and opens a school's detail
 * page on tap. onRefresh and onLoadMore send the zone-rank request with the page counter.
 * onEventMainThread takes the tagged response and either replaces the list when the counter is 0
 * or appends to it. The zone id and title come from the intent set by gotoSchoolRankActivity.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.SchoolRankRes;
import com.pelletia.maomeng.ui.adpter.SchoolRankAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.SchoolRankHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

/**
 * 战区学校排名：一个战区里各学校的排名，点学校进学校详情
 */
public class SchoolRankActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Read from the intent and sent with every page request.
     */
    private String zoneId;
    /**
     * Zero means the next result replaces the list; higher values append.
     */
    private int page = 0;
    private TurRecyclerView mTurRV;
    private SchoolRankAdapter mAdapter;

    public SchoolRankActivity() {
        this.pageName = "战区排名";
    }

    public static void gotoSchoolRankActivity(Context context, String zoneId, String zoneName) {
        Intent intent = new Intent(context, SchoolRankActivity.class);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("zoneName", zoneName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_rank);
        zoneId = getIntent().getStringExtra("zoneId");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("zoneName"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTurRV = (TurRecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new SchoolRankAdapter(this, new SchoolRankHolder.SchoolRankOnItemClcListener() {
            @Override
            public void onItemClick(String universityId, String isFollow, int posi, String universityName) {
                // The row's follow state is passed on, so the detail page can show the button
                // without its own request.
                SchoolDetailActivity.gotoSchoolDetailActivity(SchoolRankActivity.this, universityId, universityName, isFollow);
            }
        });
        // Vertical list; this activity serves as both the refresh and the load-more listener.
        RecyclerViewHelper.setupRecyclerLinearDefault(this, mTurRV, mAdapter, this, this, null);
        // The first load uses the refresh path, so it starts at page 0 and respects the
        // load-blocked check.
        onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only this screen's events with a response type are handled.
        if (event.getUIClass() != SchoolRankActivity.class || event.getResponseType() == null) {
            return;
        }
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Finishes the list's refresh or loading state when the dispatcher reaches its end
                // step.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                SchoolRankRes res = (SchoolRankRes) obj;
                if (res.getCode() != NetResponseType.SUCCESS) {
                    // A non-success code changes nothing.
                    return;
                }
                // A page-0 result clears the old rows first, so a refresh does not duplicate them.
                if (page == 0) {
                    mAdapter.clear();
                }
                if (res.getData() != null) {
                    mAdapter.addAll(res.getData());
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced only when loading is allowed and more rows are expected. For
        // example, page 2 requests page 3.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            page++;
            ApiClient.getInstance(this).getWarZoneRank(SchoolRankActivity.class, zoneId, page);
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a load is blocked; otherwise it restarts from page 0.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            page = 0;
            ApiClient.getInstance(this).getWarZoneRank(SchoolRankActivity.class, zoneId, page);
        }
    }
}
