/*
 * Makes a LoadingPage the whole content view and lets subclasses supply the loaded view and the
 * data request through two abstract methods that the page calls back. Subclasses report progress
 * with setCurrentLoadResult, which switches the page's layout to the given state.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.os.Bundle;
import android.view.View;

import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.AndroidUtils;

public abstract class BaseInitDataActivity extends BaseActivity {

    protected LoadingPage mContentView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context rather than this activity; savedInstanceState is
        // captured so createLoadedView receives it whenever the page asks.
        mContentView = new LoadingPage(AndroidUtils.getAppContext()) {
            @Override
            public View createLoadedView() {
                return BaseInitDataActivity.this.createLoadedView(savedInstanceState);
            }

            @Override
            public void requestData() {
                BaseInitDataActivity.this.requestData();
            }

            @Override
            public void reFresh() {

            }
        };
        setContentView(mContentView);
    }

    /**
     * 创建加载完成后的View
     */
    protected abstract View createLoadedView(Bundle savedInstanceState);

    /**
     * 请求数据
     */
    protected abstract void requestData();

    /**
     * 设置当前状态
     *
     * @param result 状态
     */
    public void setCurrentLoadResult(LoadingPage.LoadResult result) {
        // Does nothing before onCreate has created the page.
        if (mContentView != null) {
            mContentView.changeLayoutByState(result);
        }
    }
}
