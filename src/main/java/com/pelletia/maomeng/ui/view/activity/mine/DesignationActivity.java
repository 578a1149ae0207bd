/*
 * Shows a paged list of titles the user can choose from, and asks the server to change the chosen
 * one. onCreate binds the views, builds the adapter, adds a scroll listener that calls onLoadMore
 * near the end of the list, and calls onRefresh to fetch page 0. Requests go out through
 * ApiClient. Replies come back as NetEvents to onEventMainThread, which passes them by bean class
 * to handleData for list pages or to setHandleData for the result of a change. pageno, honorid and
 * myPosition are shared between the request side and the reply handlers.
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
import butterknife.OnClick;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Designation;
import com.pelletia.maomeng.domain.response.DesignationRes;
import com.pelletia.maomeng.ui.adpter.DesignationAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.DesignationHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 随身称号设置
 */
public class DesignationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    private DesignationAdapter mAdapter;
    /**
     * Zero-based page index sent to getHonorList. At 0, handleData rebuilds the list from scratch.
     */
    private int pageno = 0;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds only the most recent page received; each successful reply replaces it rather than
     * adding to it.
     */
    List<Designation> designation = new ArrayList<>();
    /**
     * Id of the title picked by the last item tap. The submit button sends the same value again.
     */
    private String honorid;

    public DesignationActivity() {
        pageName = "随身称号设置";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * activity.
     */
    public static void gotoDesignationActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DesignationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

    @OnClick({R.id.text_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                // Sends the honorid stored by the last item tap. The reply is handled by
                // setHandleData.
                ApiClient.getInstance(this).changeHonor(this, FocusClubActivity.class, honorid);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designation);
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new DesignationAdapter(this, onItemClcListener);
        // Calls onLoadMore only while scrolling down (dy > 0) with the last visible position
        // within four of the end. For example, with 20 items this fires from position 16 onward.
        // The cast requires the helper to install a LinearLayoutManager.
        RecyclerView.OnScrollListener onscroll = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onscroll);
        // The first fetch uses page 0.
        onRefresh();

    }

    /**
     * Adapter position of the last item tapped. setHandleData marks it as the default once the
     * server accepts the change.
     */
    private int myPosition;

    private DesignationHolder.DesignationOnItemClcListener onItemClcListener = new DesignationHolder.DesignationOnItemClcListener() {
        @Override
        public void onItemClick(String itemId, int position) {
            // Only items not already flagged "N" as default send a change request, so tapping the
            // current default does nothing.
            if ("N".equals(mAdapter.getItem(position).getIsDefault())) {
                honorid = mAdapter.getItem(position).getHonorId();
                myPosition = position;
                ApiClient.getInstance(DesignationActivity.this).changeHonor(DesignationActivity.this, FocusClubActivity.class, honorid);
            }
        }
    };

    @Override
    public void onEventMainThread(NetEvent eo) {
        // Events with no response type, or with any other bean class, are ignored.
        if (eo.getResponseType() != null) {

            if (eo.getBeanClass() == DesignationRes.class) {
                handleData(eo);
            } else if (eo.getBeanClass() == CommonResponse.class) {
                setHandleData(eo);

            }
        }
    }

    /**
     * On code 1, page 0 clears the adapter and first adds a local "无" entry flagged "Y" that
     * carries res.getExtra(). The server items go after it; later pages only append.
     */
    public void handleData(NetEvent eo) {
        new ResponseDispatcher() {
            // Records whether this reply delivered data, so onEnd can tell a failed page from a
            // successful one.
            private boolean loaded;

            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> cls) {
                DesignationRes res = (DesignationRes) bean;
                if (1 == res.getCode()) {
                    designation = res.getData();
                    loaded = true;
                    if (pageno == 0) {
                        mAdapter.clear();
                        Designation d = new Designation("", "无", "", "Y", res.getExtra());
                        mAdapter.add(d);
                    }
                    mAdapter.addAll(designation);
                }

            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // A failed load-more rolls pageno back so the same page is requested again. For
                // example, if page 3 fails, pageno returns to 2 and the next onLoadMore asks for 3
                // again. Page 0 is never decremented.
                if (!loaded && pageno > 0) {
                    pageno--;
                }
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
        }.dataSeparate(this, eo);
    }

    /**
     * On code 1, clears the default flag on every item and sets it on myPosition, so one item
     * shows as default. Any other code shows the server's message as a toast.
     */
    public void setHandleData(NetEvent eo) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> cls) {
                CommonResponse res = (CommonResponse) bean;
                if (1 == res.getCode()) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        mAdapter.getItem(i).setIsDefault("N");
                    }
                    mAdapter.getItem(myPosition).setIsDefault("Y");
                    mAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(res.getMessage());
                }

            }

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
        }.dataSeparate(this, eo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking end is paired with the start in onResume.
        MobclickAgent.onPageEnd("DesignationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DesignationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 only when RecyclerViewHelper.isLoadBlocked reports false.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }

    public void getPageData() {
        // Tags the request with FocusClubActivity.class rather than this class.
        ApiClient.getInstance(this).getHonorList(FocusClubActivity.class, pageno);
    }

    @Override
    public void onLoadMore() {

        // Skipped when the helper reports the adapter blocked or out of more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            // Incremented before the request is sent; handleData steps it back if the page does
            // not load.
            pageno++;
            getPageData();
        }
    }


}
