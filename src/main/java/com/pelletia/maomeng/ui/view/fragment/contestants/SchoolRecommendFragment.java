/*
 * Inflates the school recommendation layout and keeps the view for later calls. It implements the
 * swipe-refresh and load-more callback interfaces, but their bodies and onViewCreated are empty,
 * so no views are bound and no data is requested.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;

/**
 * Description:学校推荐页面
 */

public class SchoolRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    private View rootView;

    /**
     * Sets the inherited page name and class name that the base fragment reads.
     */
    public SchoolRecommendFragment() {
        pageName = "学校详情(推荐)";
        pageClassName = "SchoolRecommendFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The previous rootView is passed in, and the returned view is kept for the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_school_recommend, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
