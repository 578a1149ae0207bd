/*
 * Shows a share page: a header with share actions above a paged list, fetched in two steps.
 * onCreate requests the share info. A successful info reply stores its first entry in dataBean and
 * only then requests list page 0, so the header built for page 0 can use those values. Replies
 * reach onEventMainThread as NetEvents and go to handlerInfo or handlerList according to the
 * calling UI class and the API URL. The header's share callbacks read dataBean, which only a
 * successful info reply sets.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.WXShareRes;
import com.pelletia.maomeng.domain.response.WxShareListRes;
import com.pelletia.maomeng.ui.adpter.VisitPersonListAdapter;
import com.pelletia.maomeng.ui.view.iview.WxShareListener;
import com.pelletia.maomeng.ui.viewholder.WxShareHeaderView;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ShareHelper;
import com.pelletia.maomeng.utils.SinglePicPopup;

import java.util.HashMap;
import java.util.List;

/**
 * 微信分享界面
 */
public class WxShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PlatformActionListener, TurRecyclerArrayAdapter.OnLoadMoreListener, WxShareListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.friend_recycleview)
    TurRecyclerView turRecyclerView;

    private VisitPersonListAdapter mAdapter;

    /**
     * Page most recently requested; handlerList reads it to decide whether a reply starts a new
     * list.
     */
    private int pageNo = 0;
    /**
     * Created at most once, either on the first page-0 list reply or on a failed info reply; the
     * null checks keep it from being added twice.
     */
    private WxShareHeaderView headerView;

    private WXShareRes.DataBean dataBean;

    /**
     * Kept between calls, so a later share with an empty URL reuses the last helper that was
     * built.
     */
    private ShareHelper shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_share);
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new VisitPersonListAdapter(this);
        RecyclerViewHelper.setupRecyclerWithDecoration(WxShareActivity.this, turRecyclerView, mAdapter,
                this, this,0,null);
        turRecyclerView.setAdapter(mAdapter);
        ApiClient.getInstance(this).getShareInfo(WxShareActivity.class);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events with no response type, and replies sent for another screen, are dropped before
        // the URL is compared.
        if (event.getResponseType() == null) {
            return;
        }

        //过滤掉不是此界面的api响应
        if (event.getUIClass() != WxShareActivity.class) {
            return;
        }

        if ("https://core.example/api/v1/share/info".equals(event.getApi())) {
            handlerInfo(event);
        } else if ("https://core.example/api/v1/share/list".equals(event.getApi())) {
            handlerList(event);
        }
    }

    public void handlerInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseClass) {
                WXShareRes wxShareRes = (WXShareRes) object;
                if (wxShareRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry of the data list is used.
                    dataBean = wxShareRes.getData().get(0);
                    // The list is requested only after the info succeeds, so dataBean is set
                    // before handlerList builds the header from it.
                    getDate(0);

                } else {

                    ToastUtils.showLong(wxShareRes.getMessage());
                    // On failure the header is still shown, with no data and the flag set to true,
                    // and no list request is sent.
                    headerView = new WxShareHeaderView(WxShareActivity.this, WxShareActivity.this, null, true);
                    mAdapter.addHeader(headerView);

                }

            }
        }.dataSeparate(this, event);

    }

    public void handlerList(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends loading through the helper once the dispatcher finishes with this reply.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, turRecyclerView);

            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseClass) {
                WxShareListRes wxShareListRes = (WxShareListRes) object;
                if (wxShareListRes.getCode() == NetResponseType.SUCCESS) {
                    List<WxShareListRes.DataBean> dataBeanList = wxShareListRes.getData();
                    if (pageNo == 0) {
                        mAdapter.clear();
                        if (dataBeanList.size() == 0) {
                            // An empty first page makes the list fill its parent and shows the
                            // empty layout as the no-more view; for example, with no entries the
                            // header sits over that layout.
                            ViewGroup.LayoutParams layoutParams = turRecyclerView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            turRecyclerView.setLayoutParams(layoutParams);
                            mAdapter.setNoMore(R.layout.empty_layout);
                            // The header keeps the flag from the page-0 reply that created it; a
                            // later refresh that switches between empty and non-empty does not
                            // rebuild it.
                            if (headerView == null) {
                                headerView = new WxShareHeaderView(WxShareActivity.this, WxShareActivity.this, dataBean, true);
                                mAdapter.addHeader(headerView);
                            }
                        } else {
                            // A non-empty first page lets the list wrap its rows.
                            ViewGroup.LayoutParams layoutParams = turRecyclerView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            turRecyclerView.setLayoutParams(layoutParams);
                            if (headerView == null) {
                                headerView = new WxShareHeaderView(WxShareActivity.this, WxShareActivity.this, dataBean, false);
                                mAdapter.addHeader(headerView);
                            }

                        }

                    }
                    // Every successful page is added at the end; for page 0 this follows the clear
                    // above, so a refresh replaces the rows.
                    mAdapter.addAll(dataBeanList);
                } else {
                    ToastUtils.showLong(wxShareListRes.getMessage());
                }

            }
        }.dataSeparate(this, event);
    }


    public void initToolbar() {
        toolbar.getBackground().setAlpha(255);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The class passed here is what onEventMainThread later compares with getUIClass to accept the
     * reply.
     */
    public void getDate(int pageNo) {
        ApiClient.getInstance(this).getShareList(WxShareActivity.class, pageNo);
    }

    public static void gotoWXShareActivity(Context context) {
        Intent intent = new Intent(context, WxShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        pageNo = 0;
        getDate(pageNo);
    }

    @Override
    public void wechatShare() {
        if (ShareHelper.isWechatInstalled(this)) {
            // A new ShareHelper is built only when the share URL is non-empty. Otherwise the
            // previous shareUtils, if any, is used.
            if(!TextUtils.isEmpty(dataBean.getShareUrl())){
                shareUtils = new ShareHelper(this, dataBean.getShareTitle(), dataBean.getShareUrl(), dataBean.getShareConent(), dataBean.getShareIcone(), this);
            }
            if (shareUtils != null) {
                shareUtils.shareToWechat();
            }
        } else {
            ToastUtils.showLong("您还未安装微信");
        }

    }

    @Override
    public void friendShare() {
        if (ShareHelper.isWechatInstalled(this)) {
            if(!TextUtils.isEmpty(dataBean.getShareUrl())){
                // Moments sharing uses the friends text as both the title and the content.
                shareUtils = new ShareHelper(this, dataBean.getShareFriendsConent(), dataBean.getShareUrl(), dataBean.getShareFriendsConent(), dataBean.getShareIcone(), this);
            }
            if (shareUtils != null) {
                shareUtils.shareToWechatMoments();
            }
        } else {
            ToastUtils.showLong("您还未安装微信");
        }
    }

    @Override
    public void erweima() {
        // Shows the share image from dataBean in a popup attached to the window's decor view.
        new SinglePicPopup(this, dataBean.getShareImage(), getWindow().getDecorView()).showImagePopup();

    }


    @Override
    public void onLoadMore() {
        // Unlike the interest list, no end-of-list flag is checked here, so each unblocked call
        // requests the next page.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        pageNo += 1;
        getDate(pageNo);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only success gives feedback; onError and onCancel do nothing.
        ToastUtils.showLong("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }


}
