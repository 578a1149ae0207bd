/*
 * Lists the members currently online in an anchor's room one page at a time, with pull-to-refresh
 * and load-more. Both launch helpers store the anchor id in a static field that every page request
 * reads, and the result-based helper also keeps a static caller activity that is handed to
 * BlacklistActivity when a member is tapped. getPageData asks ApiClient for a page, and the reply
 * comes back through onEventMainThread to handleData. The page field tracks which page to ask for
 * next: a refresh resets it to 0, and each non-null page received is appended and advances it.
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
import com.pelletia.maomeng.ui.adpter.OnlineFansListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.OnlineFansItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class OnlineFansActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

        /**
         * Set by the launch helpers after startActivity, which only queues the launch, so the
         * value is in place before onCreate requests the first page.
         */
        private static String mAnchorId;
        @Bind(R.id.recycler_view)
        TurRecyclerView mTurRV;
        @Bind(R.id.toolbar)
        Toolbar toolbar;
        private OnlineFansListAdapter mAdapter;
        /**
         * Index of the next page to request: it starts at 0, handleData advances it after each
         * page received, and onRefresh resets it.
         */
        private int page;
        {
                page = 0;
        }

   public OnlineFansActivity() {
        pageName="在线人员";
    }

    public static void gotoOnlineFansActivity(Activity from, String id) {
        Intent intent = new Intent();
        intent.setClass(from, OnlineFansActivity.class);
        from.startActivity(intent);
        mAnchorId=id;
    }

    /**
     * Caller handed on to BlacklistActivity by the item click listener. Only
     * gotoOnlineFansActivityForResult sets it, so with gotoOnlineFansActivity it keeps whatever
     * value it last had.
     */
    private static Activity from;
    public static void gotoOnlineFansActivityForResult(Activity activity, String mAnchorId,Activity from) {
        OnlineFansActivity.from=from;
        Intent intent = new Intent();
        intent.setClass(activity, OnlineFansActivity.class);
        activity.startActivityForResult(intent, 1);
        OnlineFansActivity.mAnchorId=mAnchorId;
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        finish();
                }
        });
    }
        /**
         * 分页获取数据
         *
         * @param page
         */
        public void getPageData(int page) {

                ApiClient.getInstance(this).getOnlineMembers(OnlineFansActivity.class, mAnchorId,page);

        }

        public void handleData(NetEvent event) {
                ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
                        @Override
                        public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> responseType) {
                               mAdapter.add(null);
                        }

                        @Override
                        public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                                MemberRes res = (MemberRes) result;
                                if (res.getCode() == NetResponseType.SUCCESS) {
                                        List<Member> list= res.getData();
                                        if (list != null) {
                                                // On the first page the existing rows are cleared so
                                                // that a refresh replaces the list. Example: page 0
                                                // returns 10 members, so the list is cleared and
                                                // filled with 10 and page becomes 1, and the next
                                                // load-more asks for page 1 and appends.
                                                if (page == 0) {
                                                        mAdapter.clear();
                                                }
                                                mAdapter.addAll(list);
                                                page++;
                                        }
                                }
                        }

                        @Override
                        protected void onEnd() {
                                super.onEnd();
                                // Once the reply has been dispatched, the adapter and list are
                                // handed to RecyclerViewHelper.finishLoadingAlt.
                                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
                        }
                };
                responseDispatcher.dataSeparate(this, event);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                switch (requestCode) {
                        case 1:
                                // A RESULT_OK from a child started with request code 1 is passed
                                // on as this screen's own result, so it reaches whoever started
                                // this screen for a result.
                                if(resultCode==RESULT_OK){
                                    setResult(RESULT_OK);
                                }
                                break;
                }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_online_fans);
                ButterKnife.bind(this);
                initToolbar();
                mAdapter = new OnlineFansListAdapter(this,onItemClcListener,true);
                RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // The cast throws ClassCastException unless the list's layout
                                // manager is a LinearLayoutManager.
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int itemPosition = layoutManager.findLastVisibleItemPosition();
                                int totalCount = recyclerView.getLayoutManager().getItemCount();
                                // Loads more when a downward scroll brings the last visible item
                                // within four of the end. Example: with 20 items, last visible
                                // index 16 gives 16 >= 16, so onLoadMore runs; scrolling up never
                                // triggers it.
                                if (itemPosition >= totalCount - 4 && dy > 0) {
                                        onLoadMore();
                                }
                        }
                };
                RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter,
                        this, this, scrollListener);
                //加载第一页数据
                getPageData(0);
        }

        @Override
        public void onEventMainThread(NetEvent event) {
                // Every event with a response type and a MemberRes bean goes to handleData.
                if (event.getResponseType() != null) {
                        if (event.getBeanClass() == MemberRes.class) {
                                handleData(event);
                        }
                }
        }

        @Override
        public void onLoadMore() {
                // Requests the current page unless RecyclerViewHelper reports that loading is
                // blocked or that there is no more data.
                if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
                        getPageData(page);
                }
        }

        @Override
        protected void onPause() {
                super.onPause();
                MobclickAgent.onPageEnd( "OnlineFansActivity" );
                MobclickAgent.onPause(this);
                mAdapter.onEnd();
        }

        @Override
        public void onRefresh() {
                if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
                        // Replies are handled on the main thread through onEventMainThread, so
                        // page is reset to 0 before handleData sees the reply, and that reply then
                        // clears the list.
                        getPageData(0);
                        page = 0;
                }
        }

        @Override
        protected void onResume() {
                super.onResume();
                MobclickAgent.onPageStart( "OnlineFansActivity" );
                MobclickAgent.onResume(this);
                if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {

                }
        }

    private OnlineFansItemHolder.OnlineFansOnItemClcListener onItemClcListener=new OnlineFansItemHolder.OnlineFansOnItemClcListener() {
        @Override
        public void onItemClick(String memberId) {
            // Opens BlacklistActivity for the tapped member, passing the stored caller.
            BlacklistActivity.gotoBlackListActivityForResult(OnlineFansActivity.this, memberId,from);
        }
    };
}
