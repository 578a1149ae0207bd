/*
 * Lists the user's coin spending records page by page in a pull-to-refresh list, with the same
 * paging as the income page but its own request and tag. onRefresh starts over at page zero,
 * including when the parent fragment calls it after a successful exchange; onLoadMore asks for the
 * next page. Replies return through onEventMainThread to handleData, which adds non-empty pages to
 * nowCatFood and hands the whole list to the adapter.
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
import com.pelletia.maomeng.domain.bean.MMCoin;
import com.pelletia.maomeng.domain.response.MMCoinListRes;
import com.pelletia.maomeng.ui.adpter.WealthMMCoinAdapter;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的财富（猫盟币支出）
 */
public class WealthMMCoinOutFragment extends BaseFragment implements RefreshRecyclerView.RefreshLoadMoreListener {

    @Bind(R.id.recy_mmcoin_out)
    RefreshRecyclerView recy_mmcoin_out;
    private WealthMMCoinAdapter wealthMMCoinAdapter;
    View rootView;
    /**
     * The page sent with the next request, raised by one after each successful reply even when it
     * is empty: page 0 with rows leaves 1, and an empty page 1 leaves 2 and sets the no-more
     * footer.
     */
    private int pageno = 0;
    /**
     * The rows gathered so far, passed whole to the adapter after each reply.
     */
    private List<MMCoin> nowCatFood = new ArrayList<>();

    {
        pageName = "我的财富(猫盟币支出)";
        pageClassName = "WealthMMCoinOutFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_mmcoin_out, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Every reply, a failed one too, ends both indicators.
                recy_mmcoin_out.setLoadMoreCompleted();
                recy_mmcoin_out.stopRefresh();
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> dataType) {
                MMCoinListRes response = (MMCoinListRes) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    // The list is cleared only when page 0 brings rows, so an empty page-0 reply
                    // leaves the old rows in place.
                    if (response.getData().size() != 0) {
                        if (pageno == 0) {
                            nowCatFood.clear();
                        }
                        nowCatFood.addAll(response.getData());
                    } else {
                        wealthMMCoinAdapter.setFooterNoMore();
                    }
                    pageno++;
                    recy_mmcoin_out.setLoadMoreCompleted();
                    recy_mmcoin_out.stopRefresh();
                    wealthMMCoinAdapter.notifyData(nowCatFood);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void initData() {
        ApiClient.getInstance(getContext()).getMmCoinOut(getActivity(), WealthMMCoinOutFragment.class, pageno);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() == null) {
            return;
        }
        // Events tagged with other classes, including the income page and the parent, are skipped.
        if (event.getUIClass() == WealthMMCoinOutFragment.class) {
            handleData(event);
        }
    }

    public void initRecyclerView() {
        wealthMMCoinAdapter = new WealthMMCoinAdapter();
        recy_mmcoin_out.setRefreshLoadMoreListener(this);
        recy_mmcoin_out.setOrientation(LinearLayoutManager.VERTICAL);
        recy_mmcoin_out.setAdapter(wealthMMCoinAdapter);
        recy_mmcoin_out.refresh();
    }

    @Override
    public void onLoadMore() {
        // Asks for the current pageno, which is one past the last successful reply.
        wealthMMCoinAdapter.setFooterLoading();
        initData();
    }

    @Override
    public void onRefresh() {
        // Also the entry point the parent uses after an exchange; the reset makes the next
        // non-empty reply replace the list.
        pageno = 0;
        initData();
    }
}
