/*
 * Shows the fish expense list, a paged list of Fish rows loaded through
 * ApiClient.getGoldFlowByType with flow type "O". Pull-to-refresh sets pageno to 0 and load-more
 * keeps the current value, and both request that page through initData. Replies come back as
 * NetEvents on onEventMainThread. Only events tagged with this class reach handleData, which adds
 * the rows to nowFish, raises pageno and gives the full list to the adapter. The views must be
 * bound before initRecyclerView runs, because it starts the first refresh on the bound list.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Fish;
import com.pelletia.maomeng.domain.response.FishListRes;
import com.pelletia.maomeng.ui.adpter.WealthFishAdapter;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小鱼支出
 */
public class WealthFishExpensesFragment extends BaseFragment implements RefreshRecyclerView.RefreshLoadMoreListener{

    private WealthFishAdapter wealthFishAdapter;

    @Bind(R.id.recy_catfood_expense)
    RefreshRecyclerView recy_catfood_expense; // 小鱼支出
    View rootView;

    /**
     * Sent unchanged with every request as the flow type. The income fragment sends "I" through
     * the same API call.
     */
    private String FLOWTYPE = "O"; // O 支出，I 收入
    /**
     * Page sent with the next request. It is reset to 0 on refresh and raised by one after each
     * successful reply, even an empty one. Refresh, then load-more, then load-more requests pages
     * 0, 1 and 2.
     */
    private int pageno = 0;
    /**
     * Accumulated rows. notifyData always receives this whole list.
     */
    private List<Fish> nowFish = new ArrayList<>();

    public WealthFishExpensesFragment() {
        pageName = "我的财富(小鱼支出)";
        pageClassName = "WealthFishExpensesFragment";
    }

    /**
     * Only replies with code 1 change the list. Any other code leaves the list and the page
     * number as they were; every reply ends the loading indicators.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Every reply, a failed one too, ends both indicators.
                recy_catfood_expense.setLoadMoreCompleted();
                recy_catfood_expense.stopRefresh();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                FishListRes data = (FishListRes) object;

                if (data.getCode() == NetResponseType.SUCCESS) {

                    if (data.getData().size() != 0) {
                        // Only a non-empty first page clears old rows, so refreshed data replaces
                        // them and later pages are added after them.
                        if (pageno == 0) {
                            nowFish.clear();
                        }
                        nowFish.addAll(data.getData());
                    } else {
                        // No rows on this page: the footer shows "no more" and the current list
                        // stays as it is.
                        wealthFishAdapter.setFooterNoMore();
                    }
                    pageno++;
                    recy_catfood_expense.setLoadMoreCompleted();
                    recy_catfood_expense.stopRefresh();
                    wealthFishAdapter.notifyData(nowFish);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void initData(){
        // Uses the current pageno together with FLOWTYPE, so a refresh must reset pageno before it
        // calls this method.
        ApiClient.getInstance(getContext()).getGoldFlowByType(getActivity(), WealthFishExpensesFragment.class, pageno, FLOWTYPE);
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(this.getClass());
    }

    public void initRecyclerView(){
        wealthFishAdapter = new WealthFishAdapter();
        recy_catfood_expense.setRefreshLoadMoreListener(this);
        recy_catfood_expense.setOrientation(LinearLayoutManager.VERTICAL);
        recy_catfood_expense.setAdapter(wealthFishAdapter);
        // The listener and the adapter must be in place before refresh() starts the first load.
        recy_catfood_expense.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_catfood_expenses, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // The null check drops events that carry no response type. The class check leaves replies
        // meant for the detail and income fragments to those fragments.
        if (event.getResponseType() != null) {
            if (event.getUIClass() == WealthFishExpensesFragment.class) {
                handleData(event);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The footer shows "loading" until handleData gets a reply. An empty page changes it to
        // "no more".
        wealthFishAdapter.setFooterLoading();
        initData();
    }

    @Override
    public void onRefresh() {
        // With pageno at 0, the next non-empty reply clears nowFish before it adds rows, so the
        // list starts over.
        pageno = 0;
        initData();
    }
}
