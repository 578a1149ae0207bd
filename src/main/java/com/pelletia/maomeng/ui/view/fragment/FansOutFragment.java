/*
 * Lists the current user's fans page by page and lets a fan be followed back from their row.
 * initView wires a TurRecyclerView through RecyclerViewHelper and loads page 0; pull-to-refresh,
 * the adapter's load-more callback and a scroll listener all end in getPageData. Replies arrive in
 * onEventMainThread as NetEvents tagged with this class and are routed by bean type: MemberRes to
 * handleData, AddFocusRes to handleAdd. The row tap handler, handleAdd and the fields focusId,
 * mPosition and clicked work together so that only one follow request is in flight at a time.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.PushService;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.MemberRes;
import com.pelletia.maomeng.ui.adpter.FansOutListAdapter;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.FocusItemOutHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 粉丝
 */
public class FansOutFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {
    private TurRecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    private TextView txt_tips;
    private FansOutListAdapter mAdapter;
    private String focusId;
    /**
     * Adapter position of the row whose follow request is pending; handleAdd updates the item at
     * this position.
     */
    private int mPosition;
    /**
     * True while no follow request is pending; taps are ignored while it is false.
     */
    private boolean clicked = true;

    /**
     * Next page to request; handleData increments it after each successful non-null page and
     * onRefresh resets it to 0.
     */
    private int page = 0;
    private View rootView;
    private String mAnchorId;

    public FansOutFragment(){
        pageName = "粉丝";
        pageClassName = "FansFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.recycler_noly_focus, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initView(view);
    }


    /**
     * 初始化Recycleview
     */
    private void initView(View view) {
        recyclerView = (TurRecyclerView) view.findViewById(R.id.recycler_view);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        txt_tips = (TextView) view.findViewById(R.id.tv_nodata);

        FocusItemOutHolder.FansOutOnItemClcListener listener = new FocusItemOutHolder.FansOutOnItemClcListener() {
            @Override
            public void onItemClick(String position, int p) {
                // The String argument position is the id sent to followFriend and later used for
                // the push subscription, while p is the row index kept for handleAdd.
                if (clicked){
                    mPosition = p;
                    ApiClient.getInstance(getActivity()).followFriend(getActivity(),FansOutFragment.class,position);
                    focusId = position;
                    clicked = false;
                }
            }
        };
        mAdapter = new FansOutListAdapter(getContext(), listener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads ahead when scrolling down and the last visible position is within four of
                // the end: with 20 items, reaching position 16 calls onLoadMore. Scrolling up
                // never triggers it, because dy is then not positive.
                if (lastCompletelyVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This fragment serves as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), recyclerView, mAdapter, this, this, 0, onScrollListener);
        LogUtils.log("initView===========>");
        // The first page is requested right away instead of waiting for a pull.
        getPageData(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any load in progress when the fragment is paused.
        RecyclerViewHelper.finishLoading(mAdapter, this.recyclerView);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null
                && event.getUIClass() == FansOutFragment.class) {
            if (event.getBeanClass() == MemberRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == AddFocusRes.class) {
                handleAdd(event);
            }
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMore() {
        // Requests are skipped while loading is blocked or the adapter is in its no-more state,
        // which filters the repeated calls coming from both the scroll listener and the adapter.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            LogUtils.log("onLoadMore===========>");
            getPageData(page);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        LogUtils.log("onRefresh===========>");
        // Page 0 is requested explicitly; the field is reset in the same main-thread call, before
        // the reply reaches handleData, so that reply clears the list.
        getPageData(0);
        page = 0;

    }

    /**
     * 请求获取数据
     */
    public void getPageData(int page) {
        // Falls back to the current user id when no anchor was set.
        if(TextUtils.isEmpty(mAnchorId)){
            mAnchorId = UserHelper.getUserId();
        }
        // The page parameter, not the field, is sent, so each caller chooses which page to fetch.
        ApiClient.getInstance(getContext()).getMyFansList(this.getClass(),page);
    }

    public void handleAdd(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Clears the guard so the next follow tap is accepted.
                clicked = true;
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> type) {
                AddFocusRes res = (AddFocusRes)object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    Member member = mAdapter.getItem(mPosition);
                    // Marks the followed fan's item with status "A" and redraws the list, then
                    // subscribes to the push channel named by focusId with the current activity's
                    // class.
                    member.setStatus("A");
                    mAdapter.notifyDataSetChanged();
                    PushService.subscribe(getActivity(), focusId, getActivity().getClass());
                } else{
                    // When the server code is not SUCCESS, its message is shown and the row is
                    // left as it was.
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

    /**
     * 请求返回数据
     */
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends the list's loading state through RecyclerViewHelper once the reply has been
                // dispatched.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recyclerView);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> type) {
                MemberRes res = (MemberRes)object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<Member> datas = res.getData();
                    if (datas != null){
                        // Page 0 replaces the adapter contents and switches between the list and
                        // the "no fans" view; later pages only append.
                        if (page == 0) {
                            //清数据
                            mAdapter.clear();
                            //设置无数据样式
                            if (datas.size() == 0) {
                                relativeLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                txt_tips.setText("你还没有粉丝哦");
                            } else {
                                   recyclerView.setVisibility(View.VISIBLE);
                                    relativeLayout.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.addAll(datas);
                        page++;
                    }

                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> type) {
                // An error marks no more and leaves page unchanged.
                mAdapter.add(null);
            }
        }.dataSeparate(getActivity(),netEvent);

    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        // Registers this fragment's class, the same class tag that the fans-list request in
        // getPageData carries.
        classHolder.setClazz(this.getClass());
    }

    public void setAnchorId(String anchorId) {
        this.mAnchorId = anchorId;
    }

}
