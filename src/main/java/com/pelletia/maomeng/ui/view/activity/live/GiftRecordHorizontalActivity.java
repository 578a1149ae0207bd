/*
 * Shows a gift-contribution list in a narrow, translucent window pinned to the top-right of the
 * screen. Callers launch it through the static goto methods, which store the anchor id, gift count
 * and optional source activity in static fields that onCreate and the requests read. Loading runs
 * as a chain: initTopData requests the biggest gift, and its success handler clears the list on
 * page 0, puts that gift first and then requests the current history page. onLoadMore advances
 * pageno and requests further pages. Responses arrive through onEventMainThread and are routed by
 * API URL to handleData or handleTopData.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.GiftRecord;
import com.pelletia.maomeng.domain.response.GiftRecordRes;
import com.pelletia.maomeng.ui.adpter.GiftRecordAdapter;
import com.pelletia.maomeng.ui.view.activity.DiaologBaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.GiftRecordItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏的礼物贡献记录页面
 */
public class GiftRecordHorizontalActivity extends DiaologBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener{

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;

    @Bind(R.id.txt_title)
    TextView txt_title;

    private GiftRecordAdapter mAdapter;
    /**
     * Static so the goto methods can set it before an instance exists; a later launch overwrites
     * it for every instance.
     */
    private static Activity from;
    private static String mAnchorid;
    private static String mGiftsNum;
    /**
     * Zero-based history page; while it is 0, the next top-gift response replaces the list instead
     * of adding to it.
     */
    private int pageno = 0;
    List<GiftRecord> giftRecords =new ArrayList<>();


    /**
     * 点击item监听器
     */
    private GiftRecordItemHolder.GiftRecordOnItemClcListener onItemClcListener = new GiftRecordItemHolder.GiftRecordOnItemClcListener() {
        @Override
        public void onItemClick(String memberId) {
            // Passes the tapped member id and the stored from activity to BlacklistActivity's
            // for-result launcher; from stays null unless the for-result goto method has set it.
            BlacklistActivity.gotoBlackListActivityForResult(GiftRecordHorizontalActivity.this , memberId,from);
        }
    };

    {
        // Instance initializer, so pageName is set before onCreate runs.
        pageName = "横屏礼物贡献记录";
    }

    public static void gotoGiftRecordHorizontalActivity(Activity activity, String anchorId, String giftsNum) {
        Intent intent = new Intent();
        intent.setClass(activity, GiftRecordHorizontalActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply the slide
        // animations to this launch.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mAnchorid = anchorId;
        mGiftsNum = giftsNum;
    }

    public static void gotoGiftRecordHorizontalActivityForResult(Activity activity, String anchorId, String giftsNum,Activity from) {
        GiftRecordHorizontalActivity.from = from;
        Intent intent = new Intent();
        intent.setClass(activity, GiftRecordHorizontalActivity.class);
        activity.startActivityForResult(intent,1);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mAnchorid = anchorId;
        mGiftsNum = giftsNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_record_horizontal);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Makes the window 285 dp wide and full height; with the gravity below it sits at the
        // right edge as a panel that is 90% opaque.
        this.getWindow().setLayout(AndroidUtils.dpToPx(285),WindowManager.LayoutParams.MATCH_PARENT);
        wl.alpha = 0.9f;
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        window.setAttributes(wl);

        txt_title.setText("当日收获" + mGiftsNum);
        mAdapter = new GiftRecordAdapter(this,onItemClcListener,false);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int lastVisiblePosition = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                // Prefetch trigger: with 20 items and the last visible at position 16, 20 - 16 = 4
                // ≤ 4, so scrolling down loads the next page; dy > 0 keeps upward scrolls from
                // loading.
                if (view.getLayoutManager().getItemCount() - lastVisiblePosition <= 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This activity serves as both the swipe-refresh and the load-more listener.
        RecyclerViewHelper.setupRecyclerLinearDefault(this, mTurRV, mAdapter, this, this, onScrollListener);
        // Only the top gift is requested here; its success handler then requests page 0 of the
        // history.
        initTopData();
    }

    private void initTopData() {
        ApiClient.getInstance(this).getBiggestGift(GiftRecordHorizontalActivity.class, mAnchorid);
    }

    public void getPageData() {
        ApiClient.getInstance(this).getGiftHistory(GiftRecordHorizontalActivity.class, mAnchorid, pageno);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored; the rest are matched to a handler by the
        // exact API URL they came from.
        if (event.getResponseType() == null) {
            return;
        }
        if (event.getApi().equals("https://core.example/api/v1/live/gifthist")) {
            handleData(event);
        }

        if (event.getApi().equals("https://core.example/api/v1/live/bigestgift")) {
            handleTopData(event);
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object baseRes, Class<? extends NetResponseType> classHolder) {
                GiftRecordRes giftRecordRes = (GiftRecordRes) baseRes;
                if (giftRecordRes.getCode() == NetResponseType.SUCCESS) {
                    // giftRecords is replaced by each page rather than accumulated; the adapter
                    // holds the full list.
                    giftRecords = giftRecordRes.getData();
                    mAdapter.addAll(giftRecords);
                }
            }
        }.dataSeparate(this, event);
    }

    public void handleTopData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object baseRes, Class<? extends NetResponseType> classHolder) {
                GiftRecordRes giftRecordRes = (GiftRecordRes) baseRes;
                if (giftRecordRes.getCode() == NetResponseType.SUCCESS) {
                    // pageno is 0 at start and after onRefresh, so a refresh wipes the old list
                    // before the top gift is re-added.
                    if(pageno == 0){
                        mAdapter.clear();
                    }
                    // Only the first element is shown. An empty data list adds no top entry.
                    if (!giftRecordRes.getData().isEmpty()) {
                        mAdapter.add(giftRecordRes.getData().get(0));
                    }
                    // History is fetched only after a successful top-gift response, which keeps
                    // the top entry first in the list.
                    getPageData();
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onRefresh() {
        // Skipped while RecyclerViewHelper reports the adapter blocked; otherwise the list
        // restarts from page 0 through the top-gift request.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        pageno = 0;
        initTopData();
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        // pageno advances before the request, so after the initial page 0 the first load-more asks
        // for page 1.
        pageno++;
        getPageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same name.
        MobclickAgent.onPageStart("GiftRecordHorizontalActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GiftRecordHorizontalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // RESULT_OK from a child started with request code 1 is passed on as this
                // activity's own result.
                if (resultCode == RESULT_OK) {
                    this.setResult(RESULT_OK);
                }
                break;
        }
    }
}
