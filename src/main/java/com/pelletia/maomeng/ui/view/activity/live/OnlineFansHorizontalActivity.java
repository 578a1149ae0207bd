/*
 * Shows a side panel that lists a live room's online members page by page and lets the viewer open
 * a member's blacklist screen. A static launcher stores the anchor id, and the for-result launcher
 * also stores the calling activity, in static fields. onCreate sizes the window, wires the adapter
 * and scroll listener and asks for page 0. Responses come in through onEventMainThread, which
 * passes MemberRes events to handleData; that appends rows and advances page, which onLoadMore and
 * onRefresh read. A RESULT_OK from the blacklist screen is forwarded to this screen's caller.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.domain.response.MemberRes;
import com.pelletia.maomeng.ui.adpter.OnlineFansListAdapter;
import com.pelletia.maomeng.ui.view.activity.DiaologBaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.OnlineFansItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class OnlineFansHorizontalActivity extends DiaologBaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * The item listener opens the blacklist screen for the clicked anchor id and passes the static
     * from activity, which only the for-result launcher sets.
     */
    public OnlineFansHorizontalActivity() {
        this.pageName = "横屏在线人员";
        this.page = 0;
        this.onItemClcListener = new OnlineFansItemHolder.OnlineFansOnItemClcListener() {
            @Override
            public void onItemClick(String anchorId) {
                BlacklistActivity.gotoBlackListActivityForResult(OnlineFansHorizontalActivity.this, anchorId, OnlineFansHorizontalActivity.from);
            }
        };
    }

    /**
     * Plain launch without a result; from is left as it was, so an item click passes whatever
     * activity an earlier for-result launch stored.
     */
    public static void gotoOnlineFansHorizontalActivity(Activity from, String anchorId) {
        Intent in = new Intent();
        in.setClass(from, OnlineFansHorizontalActivity.class);
        from.startActivity(in);
        from.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The anchor id goes into a static field that getPageData reads, so every instance shares
        // the anchor given to the most recent launch.
        mAnchorId = anchorId;
    }

    /**
     * Stores fromAct for the item click handler and starts this screen with request code 1.
     */
    public static void gotoOnlineFansHorizontalActivityForResult(Activity activity, String anchorId, Activity fromAct) {
        from = fromAct;
        Intent in = new Intent();
        in.setClass(activity, OnlineFansHorizontalActivity.class);
        activity.startActivityForResult(in, 1);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mAnchorId = anchorId;
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 is passed on to this screen's own caller through
        // setResult. Any other code or result leaves the result unset.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(resultCode);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Static, so it outlives a single instance; it is set only by the for-result launcher and
     * handed on when an item is clicked.
     */
    private static Activity from;
    private OnlineFansListAdapter mAdapter;
    @Bind({R.id.recycler_view_live})
    TurRecyclerView mTurRV;
    private static String mAnchorId;
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_fans_horizontal);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Panel is 285dp wide and full height, pinned to the top right at 90%
        // opacity.
        getWindow().setLayout(AndroidUtils.dpToPx(285), WindowManager.LayoutParams.MATCH_PARENT);
        attributes.alpha = 0.9f;
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(attributes);
        this.mAdapter = new OnlineFansListAdapter(this, this.onItemClcListener, false);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            // Loads the next page when scrolling down close to the end of the list
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Example: with 20 items loaded, the last visible position reaching 16 while
                // scrolling down (dy > 0) calls onLoadMore; scrolling up never does, and
                // onLoadMore still checks whether loading is blocked or exhausted.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= totalItemCount - 4 && dy > 0) {
                    OnlineFansHorizontalActivity.this.onLoadMore();
                }
            }
        };
        // This activity is passed as both the refresh and the load-more listener, so swipe and
        // adapter callbacks reach onRefresh and onLoadMore.
        RecyclerViewHelper.setupRecyclerLinearDefault(this, this.mTurRV, this.mAdapter, this, this, onScrollListener);
        // The first request is for page 0 while the field page is also 0, so the response clears
        // the adapter before adding rows.
        getPageData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OnlineFansHorizontalActivity");
        MobclickAgent.onResume(this);
        if (RecyclerViewHelper.isLoadBlocked(this.mAdapter)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OnlineFansHorizontalActivity");
        MobclickAgent.onPause(this);
        this.mAdapter.onEnd();
    }

    public void getPageData(int page) {
        // Asks for one page of online members for the stored anchor id; the response is handled in
        // onEventMainThread, not returned here.
        ApiClient.getInstance(this).getOnlineMembers(OnlineFansHorizontalActivity.class, mAnchorId, page);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events that carry a response type and a MemberRes bean are handled; every other
        // network event is ignored on this screen.
        if (event.getResponseType() != null && event.getBeanClass() == MemberRes.class) {
            handleData(event);
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object responseObject, Class<? extends NetResponseType> responseType) {
                MemberRes mMemberRes = (MemberRes) responseObject;
                // A non-success code leaves both the list and page unchanged.
                if (mMemberRes.getCode() != NetResponseType.SUCCESS) {
                    return;
                }
                List<Member> list = mMemberRes.getData();
                // A null list changes nothing, so page does not advance.
                if (list != null) {
                    // page counts the successful responses. When it is 0 (first load or after
                    // onRefresh) old rows are cleared. For example, once pages 0 and 1 have
                    // arrived page is 2, so the next onLoadMore asks for page 2.
                    if (OnlineFansHorizontalActivity.this.page == 0) {
                        OnlineFansHorizontalActivity.this.mAdapter.clear();
                    }
                    OnlineFansHorizontalActivity.this.mAdapter.addAll(list);
                    OnlineFansHorizontalActivity.this.page++;
                }
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // After the dispatcher's own end handling, the helper ends the loading state of
                // the adapter and the recycler view.
                RecyclerViewHelper.finishLoading(OnlineFansHorizontalActivity.this.mAdapter, OnlineFansHorizontalActivity.this.mTurRV);
            }

            @Override
            public void onResError(Context context, String msg, Class<? extends NetResponseType> responseType) {
                // On error a null entry is appended and rows are not cleared, so members already
                // shown stay in the list.
                OnlineFansHorizontalActivity.this.mAdapter.add(null);
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onRefresh() {
        // Refresh is skipped while loading is blocked; otherwise page 0 is requested and page is
        // reset so that its response replaces the list.
        if (!RecyclerViewHelper.isLoadBlocked(this.mAdapter)) {
            getPageData(0);
            this.page = 0;
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one received, unless loading is blocked or the adapter
        // reports no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(this.mAdapter)) {
            getPageData(this.page);
        }
    }

    /**
     * Set in the constructor and handed to the adapter in onCreate.
     */
    private OnlineFansItemHolder.OnlineFansOnItemClcListener onItemClcListener;
}
