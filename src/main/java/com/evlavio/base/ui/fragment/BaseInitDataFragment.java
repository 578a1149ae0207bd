/*
 * Fragment base whose view is a LoadingPage that switches between loading, error, empty and
 * content views. The subclass supplies loadData and the content view, then reports the outcome
 * through setCurrentLoadResult. The page is built once and kept across view recreation.
 */
package com.evlavio.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.AndroidUtils;

/**
 * fragment 初始化数据的基类
 */

public abstract class BaseInitDataFragment extends BaseFragment {
    private LoadingPage loadingPage;
    private View contentView;

    protected abstract void loadData();

    protected abstract View createLoadedView2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the same page when the view is recreated. It is detached from its old parent
        // first, because Android will not add a view that already has a parent.
        if (contentView == null) {
            contentView = createPageView(inflater, container, savedInstanceState);
        } else {
            AndroidUtils.removeFromParent(contentView);
        }
        return contentView;
    }

    public View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The LoadingPage constructor calls requestData, so loadData runs inside this call. The
        // page is kept in the field first, so that loadData can already report its result.
        loadingPage = new LoadingPage(AndroidUtils.getAppContext()) {
            @Override
            public View createLoadedView() {
                return createLoadedView2();
            }

            @Override
            public void reFresh() {
                refresh();
            }

            @Override
            public void requestData() {
                // Without this line, loadData would see the field still null and could not report
                // a result.
                loadingPage = this;
                loadData();
            }
        };
        return loadingPage;
    }

    /**
     * 设置当前状态
     *
     * @param result 状态
     */
    public void setCurrentLoadResult(LoadingPage.LoadResult result) {
        // Null until the first onCreateView, so results reported earlier are dropped.
        if (loadingPage != null) {
            loadingPage.changeLayoutByState(result);
        }
    }

    /**
     * Hook the page calls every time it redraws while its content view exists, even when the
     * content is hidden. The default does nothing.
     */
    public void refresh() {

    }
}
