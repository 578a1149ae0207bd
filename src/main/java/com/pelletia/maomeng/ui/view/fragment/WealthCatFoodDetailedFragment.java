/*
 * Shows the whole cat-food flow as a paged list with pull-to-refresh and load-more. Both listener
 * callbacks end in initData, which requests page pageno and tags the request with this class. The
 * reply comes back through onEventMainThread. When the tag matches, handleData merges the page
 * into nowCatFood and pushes the list to the adapter. onViewCreated binds the views before
 * initRecyclerView, which uses the bound list and then calls its refresh().
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelletia.maomeng.domain.bean.CatFood;
import com.pelletia.maomeng.domain.response.CatFoodListRes;
import com.pelletia.maomeng.ui.adpter.WealthCatFoodAdapter;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的财富(猫粮明细)
 */
public class WealthCatFoodDetailedFragment extends BaseFragment implements RefreshRecyclerView.RefreshLoadMoreListener {
    @Bind(R.id.recy_catfood_detail)
    RefreshRecyclerView recy_catfood_detail;
    private WealthCatFoodAdapter wealthCatFoodAdapter;
    View rootView;
    /**
     * Next page to request. onRefresh resets it to 0 and each reply with code SUCCESS raises it by
     * one, so after a failed request load-more asks for the same page again.
     */
    private int pageno = 0;
    /**
     * Rows gathered across loaded pages; it is cleared only when a non-empty page arrives while
     * pageno is 0.
     */
    private List<CatFood> nowCatFood = new ArrayList<>();

    public WealthCatFoodDetailedFragment() {
        pageName = "我的财富(猫粮详情)";
        pageClassName = "WealthCatFoodDetailedFragment";
    }

    /**
     * Reached only for events tagged with this class; see onEventMainThread. A response whose code
     * is not 1 leaves the list and the page index as they were; every reply ends both indicators.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Every reply, a failed one too, ends both indicators.
                recy_catfood_detail.setLoadMoreCompleted();
                recy_catfood_detail.stopRefresh();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseClass) {
                CatFoodListRes catFoodListRes = (CatFoodListRes) object;
                if (catFoodListRes.getCode() == NetResponseType.SUCCESS) {
                    if (catFoodListRes.getData().size() != 0) {
                        if (pageno == 0) {//判断是否是第一页了，如果是第一页则清除数据，否则不管
                            nowCatFood.clear();
                        }
                        nowCatFood.addAll(catFoodListRes.getData());
                    } else {
                        //数据到底了
                        wealthCatFoodAdapter.setFooterNoMore();
                    }
                    // Example: a refresh sends page 0 and gets 10 rows, so the list is cleared,
                    // holds 10 and pageno becomes 1. Load-more then asks for page 1 and gets 10,
                    // so the list holds 20 and pageno is 2. An empty page 2 keeps the 20 rows,
                    // sets the footer to no more and still moves pageno to 3.
                    pageno++;
                    recy_catfood_detail.setLoadMoreCompleted();
                    recy_catfood_detail.stopRefresh();
                    wealthCatFoodAdapter.notifyData(nowCatFood);
                }
            }
        }.dataSeparate(getActivity(), event);

    }

    private void initData() {
        ApiClient.getInstance(getContext()).getCatFoodFlow(getActivity(), WealthCatFoodDetailedFragment.class, pageno);

    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    public void initRecyclerView() {
        wealthCatFoodAdapter = new WealthCatFoodAdapter();
        recy_catfood_detail.setRefreshLoadMoreListener(this);
        recy_catfood_detail.setOrientation(LinearLayoutManager.VERTICAL);
        recy_catfood_detail.setAdapter(wealthCatFoodAdapter);
        recy_catfood_detail.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_catfood_detail, this);
        return rootView;

    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // An event for another screen fails this identity check, and that includes a sibling tab,
        // which tags with its own class. So the cast in handleData only sees replies to this
        // fragment's request.
        if (event.getResponseType() != null && event.getUIClass() == WealthCatFoodDetailedFragment.class) {
            handleData(event);
        }
    }

    @Override
    public void onRefresh() {
        pageno = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // pageno is left alone here, because the last successful reply already moved it to the
        // next page.
        wealthCatFoodAdapter.setFooterLoading();
        initData();
    }

}
