/*
 * Frame layout that stacks a loading view, an error view, an empty view and a lazily built content
 * view, and makes only the one for the current state visible. The constructor builds the fixed
 * views and then calls requestData right away. Subclass overrides therefore run before the
 * subclass's own field initialisers. Results come back through changeLayoutByState or reset, which
 * store the state and post showPage to the UI thread.
 */
package com.evlavio.base.ui.wedgit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evlavio.base.R;
import com.evlavio.base.utils.AndroidUtils;

/**
 * 根据加载状态切换显示的页面
 */
public abstract class LoadingPage extends FrameLayout {
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSucceedView;
    //状态机
    private static final int STATE_UNLOADED = 0;//未加载
    private static final int STATE_LOADING = 1;//正在加载
    private static final int STATE_ERROR = 3;//错误
    private static final int STATE_EMPTY = 4;//内容为空
    private static final int STATE_SUCCEED = 5;//加载成功
    /**
     * Holds one of the STATE_ codes. It only changes through init, changeLayoutByState and reset.
     */
    private int mState;

    public LoadingPage(Context context) {
        super(context);
        // 初始化各状态对应的孩子控件
        init();
        // 发送请求开始加载数据
        requestData();
    }

    private void init() {
        // Each create method may return null to leave out that state's view. The null checks here
        // and in showPage allow for this.
        setBackgroundColor(AndroidUtils.getColor2(R.color.bg_page));
        // 初始化状态
        mState = STATE_UNLOADED;
        // 初始化加载页面
        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 初始化错误页面
        mErrorView = createErrorView();
        if (mErrorView != null) {
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 初始化空页面
        mEmptyView = createEmptyView();
        if (mEmptyView != null) {
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 因为成功页面，是一个幕后工作者，只有等到数据全部加载完成，才能知道，该创建什么并且返回什么样子的view,注意这里是延迟加载
        showPage();
    }

    /* 如果成功页面，已经创建，就忽略，所以保证只会创建一次 */
    private void showPage() {  //显示当前的界面
        // Both the unloaded and loading states show the loading view, so a fresh page or one after
        // reset shows the spinner.
        if (mLoadingView != null) {
            mLoadingView.setVisibility((mState == STATE_UNLOADED || mState == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);//未加载 或者在加载时显示
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
        }
        // The content view is built only on the first SUCCEED and is reused afterwards.
        if (mState == LoadingPage.STATE_SUCCEED && mSucceedView == null) {
            mSucceedView = createLoadedView();
            addView(mSucceedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } //当内容加载后，需要刷新
        if (mSucceedView != null) {
            mSucceedView.setVisibility(mState == LoadingPage.STATE_SUCCEED ? View.VISIBLE : View.INVISIBLE);
            //每次界面的出现都要让它刷新一下。
            reFresh();
        }
    }

    //主线程执行刷新界面
    private void showPageSafe() {
        // Results can arrive from a worker thread, but view visibility may only change on the UI
        // thread.
        AndroidUtils.runOnUiThread(new Runnable() {
            public void run() {
                showPage();
            }
        });
    }

    //发送请求
    public abstract void requestData();

    // 界面显示时刷新
    public abstract void reFresh();

    /**
     * 根据请求结果状态，转换不同的状态值并刷新界面
     */
    public synchronized void changeLayoutByState(LoadResult loadResult) {
        mState = loadResult.getCode();
        showPageSafe();
    }

    /* 创建加载成功后的view，由子类实现 */
    public abstract View createLoadedView();

    /* 创建加载页面 */
    protected View createLoadingView() {
        return AndroidUtils.inflateLayout(R.layout.loading_page_loading);
    }

    /* 创建请求错误页面 */
    protected View createErrorView() {
        View view = AndroidUtils.inflateLayout(R.layout.loading_page_error);
        // The error layout must contain page_bt, or setOnClickListener fails with a null pointer.
        View reloadBt = view.findViewById(R.id.page_bt);
        reloadBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShow();
            }
        });
        return view;
    }

    /**
     * 供子类使用的，用来自定义点击重新加载后的view显示方式
     */
    protected void clickShow() {
        requestData();
    }


    /* 创建请求空页面 */
    protected View createEmptyView() {
        return AndroidUtils.inflateLayout(R.layout.loading_page_empty);
    }

    //需要重置
    protected boolean needReset() {
        return (mState == LoadingPage.STATE_ERROR || mState == LoadingPage.STATE_EMPTY);
    }


    /* 请求结果的所有可能状态 */
    public static enum LoadResult {
        ERROR(STATE_ERROR),
        EMPTY(STATE_EMPTY),
        SUCCEED(STATE_SUCCEED);

        int code;

        private LoadResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Sets the unloaded state, which shows the loading view and hides the content view, without
     * starting a new request.
     */
    public void reset() {
        mState = STATE_UNLOADED; //重置
        showPageSafe();
    }
}
