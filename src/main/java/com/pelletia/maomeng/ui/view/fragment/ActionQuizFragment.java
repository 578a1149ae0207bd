/*
 * Shows a paged list of past quiz activities, requesting pages through ApiClient and getting the
 * replies later as NetEvents on the main thread. onViewCreated binds views, builds the adapter and
 * scroll listener, then calls onRefresh to ask for page 0. onEventMainThread keeps only events
 * tagged with this class and sends list replies to handleData and plain CommonResponse replies,
 * from prize claims and praise, to handleDataWithNoData. The fields page, img_receive and
 * mPosition carry state from the click or scroll that sent a request to the handler that applies
 * its reply, so each reply acts on the most recently clicked row.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.HistoryJinCaiItem;
import com.pelletia.maomeng.domain.response.HistoryJinCaiListRes;
import com.pelletia.maomeng.ui.adpter.HistoryQuizListAdapter;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.HistoryJinCaiHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class ActionQuizFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.trv) TurRecyclerView mTurRV;
    private HistoryQuizListAdapter adapter;
    /**
     * Index of the next page to request: onRefresh sets it to 0 and each successful list reply
     * adds one.
     */
    private int page = 0;
    private List<HistoryJinCaiItem> currentData;
    /**
     * Image of the row whose claim was tapped last; the claim reply changes it.
     */
    private ImageView img_receive;
    /**
     * Row index from the last praise tap, read when the praise reply arrives.
     */
    private int mPosition;

    private View rootView;
    public ActionQuizFragment() {
        pageName = "\u5386\u53f2\u6d3b\u52a8(\u7ade\u731c)";
        pageClassName = "ActionQuizFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_action_quiz, this);
        return rootView;

    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        // Asks for the first page; the list fills only when the matching NetEvent arrives.
        onRefresh();
    }

    private void initRecyclerView(){
        adapter  = new HistoryQuizListAdapter(getContext(), mOnClickHistoryJinCaiReceive, activeListListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager=(LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem=manager.findLastVisibleItemPosition();
                int totalItemCount=manager.getItemCount();
                // Fires near the end and only while scrolling down. For example, with 20 rows it
                // triggers once the last visible position is 16 or more. It can fire on many
                // scroll events in a row, so repeats depend on the check inside onLoadMore.
                if (lastVisibleItem>=totalItemCount-4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        // Registers this fragment as both the refresh listener and the load-more listener of the
        // recycler.
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, adapter, this, this, 25, onScrollListener);

    }


    @Override
    public void onEventMainThread(NetEvent b) {
        super.onEventMainThread(b);
        // 屏蔽掉其他UI的Event
        //noinspection unchecked
        if (b.getResponseType() == null || b.getUIClass() != ActionQuizFragment.class)
            return;

        // The two checks are separate, but one event has one bean class, so at most one handler
        // runs.
        if (b.getBeanClass() == HistoryJinCaiListRes.class) {
            handleData(b);
        }

        if (b.getBeanClass() == CommonResponse.class){
            handleDataWithNoData(b);
        }
    }

    //活动列表
    public void handleData(NetEvent baseEvent) {
        ResponseDispatcher rd = new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                // Stops the loading state of the adapter and recycler after the reply has been
                // dispatched.
                RecyclerViewHelper.finishLoadingAlt(adapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> tClass) {
                adapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> tClass) {
                HistoryJinCaiListRes response = (HistoryJinCaiListRes) res;
                // Replies with any other code leave both the list and page unchanged.
                if (response.getCode() == NetResponseType.SUCCESS){
                    currentData = response.getData();
                    // Page 0 means a refresh, so old rows are cleared before the new ones are
                    // added. After a refresh reply, page becomes 1, so the next load-more asks for
                    // page 1.
                    if (page == 0){
                        adapter.clear();
                    }
                    adapter.addAll(currentData);
                    page++;
                }

            }
        };
        rd.dataSeparate(getActivity(), baseEvent);
    }


    /**
     * Handles replies that carry only a code and message. On success dispatch the message is
     * always shown as a toast, even when the code is not SUCCESS. The request URL then decides
     * which UI change to apply.
     */
    public void handleDataWithNoData(NetEvent baseEvent) {
        ResponseDispatcher rd = new ResponseDispatcher() {

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> tClass) {
                adapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> tClass) {
                CommonResponse response = (CommonResponse) res;
                ToastUtils.showLong(response.getMessage());
                if (response.getCode() == NetResponseType.SUCCESS){
                    //领取竞猜奖品
                    if (baseEvent.getApi().equals("https://core.example/api/v1/member/getsquzicat")){
                        img_receive.setImageResource(R.drawable.icon_yiling);
                        img_receive.setEnabled(false);
                    }
                    if (baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")){
                        // Praise updates the row at mPosition in place, adding one to its count
                        // and marking it praised. It then redraws only that row instead of
                        // reloading the list.
                        adapter.getItem(mPosition).setPraiseCount(adapter.getItem(mPosition).getPraiseCount() + 1);
                        adapter.getItem(mPosition).setPraise(true);
                        adapter.notifyItemChanged(mPosition);
                    }
                }

            }
        };
        rd.dataSeparate(getActivity(), baseEvent);
    }

    //领取竞猜奖品
    HistoryJinCaiHolder.OnClickHistoryJinCaiReceive mOnClickHistoryJinCaiReceive = new HistoryJinCaiHolder.OnClickHistoryJinCaiReceive() {
        @Override
        public void receive(String quizId, ImageView iv_receive) {
            img_receive = iv_receive;
            ApiClient.getInstance(getContext()).getQuizCat(getActivity(), ActionQuizFragment.class, quizId);
        }
    };


    //评论 赞 举报 查内容
    ActiveListListener activeListListener = new ActiveListListener<HistoryJinCaiItem>() {
        @Override
        public void comment(int position, HistoryJinCaiItem adpter, int i) {
            ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(),adpter.getActiveId(),-1);
        }

        @Override
        public void zan(int position, HistoryJinCaiItem adpter, int i,ImageView iv_praise,TextView tv_praise) {
            // The handler later uses the argument i, not position, as the adapter index.
            mPosition = i;
            ApiClient.getInstance(getContext()).praiseComment(getActivity(),ActionQuizFragment.class,adpter.getActiveId(),"as");
        }

        @Override
        public void jubao(int position, HistoryJinCaiItem adpter, int i) {

        }
    };


    @Override
    public void onLoadMore() {
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(adapter)){
            // Requests the page held in page, which the last successful reply has already moved
            // forward.
            ApiClient.getInstance(getContext()).getMySquizActives(ActionQuizFragment.class,page);
        }
    }

    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(adapter)) {
            ApiClient.getInstance(getContext()).getMySquizActives(ActionQuizFragment.class,0);
            // The reply arrives later as an event, so page is already 0 when handleData runs, and
            // it clears the list. While loading is blocked, neither the request nor the reset
            // happens.
            page = 0;
        }
    }


}
