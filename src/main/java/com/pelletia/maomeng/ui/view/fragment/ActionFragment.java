/*
 * Shows the followed-activities list to a logged-in user, or a login prompt otherwise. onResume
 * checks the stored ID and ticket, then refreshes when nothing has loaded yet or a creation screen
 * has flagged new content. It also copies in praise and comment counts left in static fields by
 * refreshItem. Replies arrive as NetEvents tagged with ActionFragment.class: list pages replace or
 * extend the list according to the page counter, and CommonResponse replies are applied as praise
 * results to the row and views saved in zan.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.ui.adpter.ActiveListAdapter;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewDebateActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewPhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class ActionFragment extends SingleLoginFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.trv)
    TurRecyclerView mTurRV;

    View rootView;

    //评论返回当前点击的位置 创建返回-1
    public static int mPosition = -1;
    //点赞 若返回的数等于详情数据默认不传
    public static int mZanCount = -1;
    //评论数
    public static int mPinglunCount = -1;
    //赞了
    public static Boolean mIsPraise = false;


    /**
     * Created in initRecyclerView, which runs from onViewCreated before any onResume reads it.
     */
    private ActiveListAdapter adapter;
    private List<ActiveItem> currentData;
    /**
     * Next page to request. onRefresh resets it to 0, and each successful list reply advances it.
     */
    private int page = 0;

    /**
     * These fields hold the item, row index and row views saved by zan, so handleWithNoData can
     * update them when the praise reply arrives. Only the latest tap is kept.
     */
    private ActiveItem mActiveitem;
    private int mClickZanPosition;
    @Bind(R.id.rl_to_login)
    RelativeLayout rl_to_login;
    @Bind(R.id.iv_to_login)
    ImageView iv_to_login;

    private ImageView mZanImageView;
    private TextView mZanTextView;


    public ActionFragment() {
        this.pageName = "关注(活动)";
        this.pageClassName = "ActionFragment";
    }

    @Override
    protected void initCancleVolley(final ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field and passed back on later calls, so the helper receives the
        // view already built.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_action, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View vRoot) {
        // No request is made here. The first load happens in onResume, and only once a login is
        // found.
        ButterKnife.bind(this, vRoot);
        initRecyclerView();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);

        if (event.getResponseType() == null)
            return;

        if (event.getUIClass() != ActionFragment.class)
            return;
        // CommonResponse replies are taken as praise results. List replies also call
        // toReLogin(false) from the parent class after they are handled.
        if (event.getBeanClass() == CommonResponse.class) {
            handleWithNoData(event);
        } else if (event.getBeanClass() == ActiveListRes.class) {
            handleData(event);
            toReLogin(false);
        }
    }

    private void initRecyclerView() {
        adapter = new ActiveListAdapter(getContext(), activeListListener);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // More rows load once the last visible row is within four of the end while
                // scrolling down. For example, with 20 items, index 16 with dy > 0 calls
                // onLoadMore.
                if (linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };

        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, adapter, this, this, 25, scrollListener);
    }

    /**
     * Decodes a list reply. onEnd is overridden to call finishLoadingAlt after the base handling.
     */
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(adapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                ActiveListRes activeListRes = (ActiveListRes) result;
                if (activeListRes.getCode() == NetResponseType.SUCCESS) {
                    currentData = activeListRes.getData();
                    // A page-0 reply answers onRefresh, so the list is replaced rather than
                    // extended.
                    if (page == 0) {
                        adapter.clear();
                    }
                    adapter.addAll(currentData);
                    // Only a success code advances the page, so a failed page is asked for again
                    // by the next load-more.
                    page++;
                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> responseType) {
                adapter.add(null);
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    /**
     * Each successful CommonResponse tagged for this class is applied to the last tapped row,
     * without checking which API answered. The server message is toasted whenever the reply
     * reaches onResSuccess.
     */
    public void handleWithNoData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                CommonResponse response = (CommonResponse) result;
                ToastUtils.showLong(response.getMessage());
                if (response.getCode() == NetResponseType.SUCCESS) {
                    if (mActiveitem != null) {
                        // The row's new count is the saved item's count plus one, and the text
                        // view then shows the saved item's count.
                        adapter.getItem(mClickZanPosition).setPraiseCount(mActiveitem.getPraiseCount() + 1);
                        adapter.getItem(mClickZanPosition).setPraise(true);
                        mZanTextView.setText("赞 " + mActiveitem.getPraiseCount());
                    }
                    // The heart image turns red on success even when no item was saved.
                    mZanImageView.setImageResource(R.drawable.icon_zan_red);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(adapter)) {
            ApiClient.getInstance(getContext())
                    .getActiveList(ActionFragment.class, 0);
            // page is reset with the request, so the reply is treated as the first page and clears
            // the list.
            page = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the loading indicators when the fragment leaves the foreground.
        RecyclerViewHelper.finishLoading(adapter, mTurRV);
    }

    //活动点击回调
    ActiveListListener activeListListener = new ActiveListListener<ActiveItem>() {
        @Override
        public void zan(int type, ActiveItem item, int poistion, ImageView zanImageView, TextView zanTextView) {
            // Views and item are saved before the request because the reply comes back later
            // through handleWithNoData.
            mZanImageView = zanImageView;
            mZanTextView = zanTextView;
            mActiveitem = item;
            mClickZanPosition = poistion;
            switch (type) {
                // Same routing values as comment(), plus 765 for quizzes with code "as". Items
                // already praised send nothing.
                case 345:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionFragment.class, item.getActiveId(), "aa");
                    }
                    break;

                case 876:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionFragment.class, item.getActiveId(), "ap");
                    }
                    break;

                case 654:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionFragment.class, item.getActiveId(), "av");
                    }
                    break;

                case 765:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionFragment.class, item.getActiveId(), "as");
                    }
                    break;
            }
        }

        @Override
        public void comment(int type, ActiveItem item, int poistion) {
            switch (type) {
                case 345:
                    DebateDetailActivity.gotoDebateDetailActivity(getContext(), item.getActiveId(), poistion);
                    break;

                case 876:
                    PhotoWallActivity.gotoPhotoWallActivity(getContext(), item.getActiveId(), poistion);
                    break;

                case 654:
                    ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), item.getActiveId(), poistion);
                    break;

                // The quiz screen opens only while the adapter exists.
                case 765:
                    if (adapter != null) {
                        ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), item.getActiveId(), poistion);
                    }
                    break;
            }
        }

        @Override
        public void jubao(int type, ActiveItem item, int poistion) {

        }

    };

    @Override
    public void onLoadMore() {
        // Requests the page counter's current value, and sends nothing while the helper reports
        // loading blocked or no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(adapter)) {
            ApiClient.getInstance(getContext())
                    .getActiveList(ActionFragment.class, page);
        }
    }

    /**
     * 评论返回赞数
     */
    public static void refreshItem(int position, int zanCount, int pinglunCount, Boolean isPraise) {
        // The values wait in static fields, shared by every instance, until the next onResume
        // applies them to a row. A value of -1 in position or either count means nothing is
        // pending.
        mPosition = position;
        mZanCount = zanCount;
        mPinglunCount = pinglunCount;
        mIsPraise = isPraise;
    }

    /**
     * 置空
     */
    private void hasRefresh() {
        // Clears the pending position and counts so onResume stops applying them. mIsPraise is
        // left as it is.
        mPosition = -1;
        mPinglunCount = -1;
        mZanCount = -1;
    }

    @Override
    public void onReload() {
        // Reloading runs the same path as pull-to-refresh.
        this.onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // hasLogin also switches between the list and the login prompt, so it runs on every
        // resume, even when no refresh follows.
        if (hasLogin()) {
            // currentData stays null until the first successful page, so the first resume after
            // login loads data. The three creation flags are cleared before refreshing, so one
            // change triggers only one refresh.
            if (currentData == null || NewVoteActivity.isNeedToRefresh() ||
                    NewDebateActivity.isNeedToRefresh() || NewPhotoWallActivity.isNeedToRefresh()) {
                NewVoteActivity.hasRefreshed();
                NewDebateActivity.hasRefreshed();
                NewPhotoWallActivity.hasRefreshed();
                onRefresh();
            }
            // Applies only when all three pending values are set and the row exists. Example:
            // refreshItem(2, 5, 3, true) with row 2 showing 4 praises rewrites that row and clears
            // the values. If both counts already match, the values stay pending.
            if (mPosition != -1 && mPinglunCount != -1 && mZanCount != -1) {
                if (adapter.getCount() > mPosition) {
                    if (adapter.getItem(mPosition).getCommentCount() != mPinglunCount || adapter.getItem(mPosition).getPraiseCount() != mZanCount) {
                        adapter.getItem(mPosition).setPraise(mIsPraise);
                        adapter.getItem(mPosition).setCommentCount(mPinglunCount);
                        adapter.getItem(mPosition).setPraiseCount(mZanCount);
                        adapter.notifyItemChanged(mPosition);
                        hasRefresh();
                    }
                }
            }
        }
    }

    /**
     * 判断是否登录 并显示或隐藏登录视图
     */
    private boolean hasLogin() {
        boolean login;
        // Counts as logged in only when both stored strings are non-empty; if either is empty, the
        // login prompt replaces the list.
        final String id = PrefsUtils.getString3(getContext(), "ID");
        String userTicket = PrefsUtils.getString3(getContext(), "TICKET");

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(userTicket)) {
            showLoginView(false);
            login = false;
        } else {
            login = true;
            showLoginView(true);
        }
        return login;
    }

    @OnClick({R.id.iv_to_login})
    public void click(View view) {
        // Only iv_to_login is bound to this method, so any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_to_login:
                LoginActivity.gotoLoginActivity(getActivity());
                break;
        }
    }

    /**
     * 显示列表或登录视图
     */
    public void showLoginView(boolean is) {
        // true shows the list and hides the login prompt, and false does the reverse.
        if (is) {
            mTurRV.setVisibility(View.VISIBLE);
            rl_to_login.setVisibility(View.GONE);
        } else {
            mTurRV.setVisibility(View.GONE);
            rl_to_login.setVisibility(View.VISIBLE);
        }
    }

}
