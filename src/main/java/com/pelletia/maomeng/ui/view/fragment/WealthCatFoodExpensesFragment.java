/*
 * Lists the cat-food flow filtered by the FLOWTYPE value, as a paged list with pull-to-refresh and
 * load-more. onRefresh and onLoadMore both call initData, which asks for page pageno with this
 * class as the tag. onEventMainThread forwards only replies carrying that tag to handleData, which
 * folds the page into nowCatFood and refreshes the adapter. ButterKnife.bind must run before
 * initRecyclerView, since the list field is null until then.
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
 * 我的财富(猫粮支出)
 */
public class WealthCatFoodExpensesFragment extends BaseFragment implements RefreshRecyclerView.RefreshLoadMoreListener {
    @Bind(R.id.recy_catfood_expense)
    RefreshRecyclerView recy_catfood_expense;
    private WealthCatFoodAdapter wealthCatFoodAdapter;
    View rootView;
    /**
     * Passed unchanged to getCatFoodFlowByType as the flow-type filter. Apart from the layout,
     * view id and tag class, this value is what sets this list apart from the income tab.
     */
    private String FLOWTYPE = "O";
    /**
     * Next page to fetch. It is 0 after onRefresh and goes up once per reply with code SUCCESS; a
     * failed reply leaves it unchanged, so load-more retries the same page.
     */
    private int pageno = 0;
    private List<CatFood> nowCatFood = new ArrayList<>();

    public WealthCatFoodExpensesFragment() {
        pageName = "我的财富(猫粮支出)";
        pageClassName = "WealthCatFoodExpensesFragment";
    }

    /**
     * Reached only for events tagged with this class. A response whose code is not 1 leaves the
     * list and the index unchanged; every reply ends both indicators.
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
                    // Example: a refresh reply with 8 rows clears the list, leaves 8 rows and sets
                    // pageno to 1. A load-more reply with 8 more gives 16 and pageno 2. An empty
                    // reply then keeps the 16 rows, marks the footer as no more and still moves
                    // pageno to 3.
                    pageno++;
                    recy_catfood_expense.setLoadMoreCompleted();
                    recy_catfood_expense.stopRefresh();
                    wealthCatFoodAdapter.notifyData(nowCatFood);
                }
            }
        }.dataSeparate(getActivity(), event);

    }

    private void initData() {
        ApiClient.getInstance(getContext()).getCatFoodFlowByType(getActivity(), WealthCatFoodExpensesFragment.class, pageno, FLOWTYPE);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    public void initRecyclerView() {
        wealthCatFoodAdapter = new WealthCatFoodAdapter();
        recy_catfood_expense.setRefreshLoadMoreListener(this);
        recy_catfood_expense.setOrientation(LinearLayoutManager.VERTICAL);
        recy_catfood_expense.setAdapter(wealthCatFoodAdapter);
        recy_catfood_expense.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Sibling tabs tag their requests with their own classes, so this identity check stops
        // their replies from reaching the CatFoodListRes cast.
        if (event.getResponseType() != null && event.getUIClass() == WealthCatFoodExpensesFragment.class) {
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
        // Uses pageno as the last successful reply left it, which is already the next page.
        wealthCatFoodAdapter.setFooterLoading();
        initData();
    }

}
