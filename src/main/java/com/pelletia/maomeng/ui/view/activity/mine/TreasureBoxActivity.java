/*
 * Shows the user's treasure boxes in a swipeable gallery, opens the centered box when it is
 * tapped, and lists past box records in a paged list. onCreate requests the box list;
 * handleListData fills the gallery and then calls onRefresh to load history page 0, so the records
 * can take their box names from the loaded list. Every reply arrives through onEventMainThread,
 * which routes it by bean class to handleData, handleListData or handleOpenData. Opening a box
 * shows the prize in a dialog, lowers the centered box's count by one, rebuilds the gallery at the
 * same position and reloads the history.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.TreasureBoxListRes;
import com.pelletia.maomeng.domain.response.TreasureOpenRes;
import com.pelletia.maomeng.domain.response.TreasureRecordRes;
import com.pelletia.maomeng.ui.adpter.TreasureRecordAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.GalleryViewPage.ClipViewPager;
import com.pelletia.maomeng.ui.weidgt.GalleryViewPage.ScalePageTransformer;
import com.pelletia.maomeng.ui.weidgt.GalleryViewPage.TubatuAdapter;
import com.pelletia.maomeng.ui.weidgt.TreasureGetDialog;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.List;

/**
 * 宝箱
 */
public class TreasureBoxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.viewpager)
    ClipViewPager mViewPager;

    @Bind(R.id.page_container)
    RelativeLayout page_container;

    @Bind(R.id.rel_treasure)
    RelativeLayout rel_treasure;

    @Bind(R.id.text_how_get)
    TextView text_how_get;

    @Bind(R.id.recycler_view)
    TurRecyclerView recycler_view;

    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    private TreasureRecordAdapter mAdapter;

    private TubatuAdapter mPagerAdapter;
    /**
     * Next history page to request; onRefresh sets it to 0, and handleData increments it only
     * after a page of records arrives.
     */
    private int page;

    /**
     * Last box list reply. handleData reads it for box names and handleOpenData edits its counts,
     * so both depend on handleListData having stored it.
     */
    TreasureBoxListRes treasureBoxListRes;

    public TreasureBoxActivity() {
        this.pageName = "宝箱";
    }

    private void initData() {
        // Passes this activity's class as the UI class, which onEventMainThread checks before
        // routing the reply.
        ApiClient.getInstance(this).getTreasureBoxes(this, this.getClass());
    }

    private void initFindView() {

        // Each gallery page is a third of the screen width (a 1080 px screen gives 360 px) and 20
        // dp taller than it is wide.
        int width = ScreenUtils2.getScreenWidth() * 1 / 3;
        ViewGroup.LayoutParams linearParams = mViewPager.getLayoutParams(); //取控件当前的布局参数
        int height = width + ScreenUtils2.dpToPx(20);
        linearParams.width = width;
        linearParams.height = height;
        mViewPager.setLayoutParams(linearParams);

        // 设置页面间滚动速度
        mViewPager.setSpeedScroller(250);
        //设置滚动动画
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // The pager is narrower than its container, so touches anywhere in the container are
        // forwarded to it, letting the user swipe from outside the centered page.
        rel_treasure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return mViewPager.dispatchTouchEvent(event);
            }
        });

        rel_treasure.setClickable(false);

        // Box taps from the pager adapter go to onClickListener, which opens only the centered
        // box.
        mPagerAdapter = new TubatuAdapter(this, onClickListener);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void initRecyclerView() {

        mAdapter = new TreasureRecordAdapter(this);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Same trigger as a load-more: the last visible row is within four of the end
                // while scrolling down, e.g. row 16 of 20 items.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };

        RecyclerViewHelper.setupRecyclerWithDecoration(this, recycler_view, mAdapter, this, this, 0, onScrollListener);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts this screen without waiting for a result.
     */
    public static void TreasureBoxActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TreasureBoxActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.text_how_get)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.text_how_get:
                TreasureBoxGetActivity.GetTreasureBoxActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_treasure_box);
        ButterKnife.bind(this);
        initToolbar();

        initFindView();

        // initData only sends the box list request; the history list is first loaded from
        // handleListData, not from onCreate.
        initData();

        initRecyclerView();
    }

    public void getPageData(int page) {
        ApiClient.getInstance(this).getTreasureHistory(TreasureBoxActivity.class, page);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Both the UI class and the bean class must match, so replies meant for other screens are
        // ignored even when they share a response type.
        if (event.getResponseType() != null && event.getUIClass() == TreasureBoxActivity.class) {
            if (event.getBeanClass() == TreasureRecordRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == TreasureBoxListRes.class) {
                handleListData(event);
            } else if (event.getBeanClass() == TreasureOpenRes.class) {
                handleOpenData(event);
            }
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recycler_view);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> reqClass) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> reqClass) {
                TreasureRecordRes res_ = (TreasureRecordRes) res;
                if (res_.getCode() == NetResponseType.SUCCESS) {
                    List<TreasureRecordRes.TreasureRecord> treasureRecords = res_.getData();
                    if (treasureRecords != null) {
                        // On page 0 the list is cleared, and an empty reply swaps it for the
                        // no-records message; later pages never change this visibility.
                        if (page == 0) {
                            mAdapter.clear();
                            if(treasureRecords.size() == 0){
                                rlNodata.setVisibility(View.VISIBLE);
                                tv_nodata.setText("还没有宝箱兑换记录");
                                recycler_view.setVisibility(View.GONE);
                            }else {
                                rlNodata.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                            }
                        }

                        // Copies each box name onto the records whose box type matches, comparing
                        // every box with every record. Names are only copied once
                        // treasureBoxListRes is loaded, and each record's box type must be
                        // non-null. If several boxes share a type, the last one wins.
                        for (int x = 0; treasureBoxListRes != null && x < treasureBoxListRes.getData().size(); x++) {
                            for (int y = 0; y < treasureRecords.size(); y++) {
                                if (treasureRecords.get(y).getBoxType().equals(treasureBoxListRes.getData().get(x).getBoxType())) {
                                    treasureRecords.get(y).setBoxName(treasureBoxListRes.getData().get(x).getBoxName());
                                }
                            }
                        }
                        mAdapter.addAll(treasureRecords);
                        // Because page advances only after a non-null success, a failed request
                        // leaves page unchanged, and the next load-more asks for the same page.
                        page++;
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        // page already points at the next page to fetch, since handleData advanced it.
        getPageData(page);
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        // Restarting at page 0 makes handleData clear the adapter when the reply arrives.
        page = 0;
        getPageData(page);
    }


    private TubatuAdapter.TreasureBoxClickistener onClickListener = new TubatuAdapter.TreasureBoxClickistener() {
        @Override
        public void onItemClick(String treasureBox, int position) {

            //判断点击的宝箱是不是viewpager当前的item
            if (position == mViewPager.getCurrentItem()) {
                // The reply returns as TreasureOpenRes and is handled by handleOpenData.
                ApiClient.getInstance(TreasureBoxActivity.this).openTreasureBox(TreasureBoxActivity.this, TreasureBoxActivity.class, treasureBox);
            }
        }
    };

    public void handleListData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> reqClass) {
                treasureBoxListRes = (TreasureBoxListRes) res;
                if (treasureBoxListRes.getCode() == NetResponseType.SUCCESS) {

                    // Keeping as many offscreen pages as there are boxes keeps every box page
                    // built while the user swipes.
                    mViewPager.setOffscreenPageLimit(treasureBoxListRes.getData().size());

                    mPagerAdapter.addAll(treasureBoxListRes.getData());
                    // With two or more boxes the gallery starts on the second one (index 1); with
                    // a single box it stays on the first.
                    if (mPagerAdapter.getCount() > 1) {
                        mViewPager.setCurrentItem(1);
                    }

                    // History is loaded only after the box list succeeds, so the records can get
                    // their box names in handleData.
                    onRefresh();
                } else {
                    ToastUtils.showShort(treasureBoxListRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * The dismiss listener does nothing, so closing the prize dialog leaves the screen as it is.
     */
    private TreasureGetDialog.TreasureGetOnDissMissListener mOnDialogOnDissListener = new TreasureGetDialog.TreasureGetOnDissMissListener() {
        @Override
        public void onDialogOnDissMiss() {
            //不需要刷新页面
        }
    };

    public void handleOpenData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> reqClass) {
                TreasureOpenRes treasureOpenRes = (TreasureOpenRes) res;
                if (treasureOpenRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry of the reply is shown. The dialog text joins name and
                    // count with '*', so a name Coin with count 3 gives Coin*3.
                    TreasureOpenRes.TreasureOpen treasureOpen = treasureOpenRes.getData().get(0);

                    new TreasureGetDialog(TreasureBoxActivity.this, treasureOpen.getTreasureImage(), treasureOpen.getTreasureName() + "*" + treasureOpen.getCount(), mOnDialogOnDissListener).show();

                    //刷新list
                    int currentII = mViewPager.getCurrentItem();
                    // Lowers the local count of the box at the current pager index by one instead
                    // of reloading the list. The pager index matches the list index because the
                    // adapter was filled from this same list.
                    treasureBoxListRes.getData().get(currentII).setBoxNum(treasureBoxListRes.getData().get(currentII).getBoxNum() - 1);
                    mPagerAdapter.addAll(treasureBoxListRes.getData());
                    // Setting the adapter again rebuilds the pages but moves the pager back to its
                    // first page, which is why currentII is saved first and restored next.
                    mViewPager.setAdapter(mPagerAdapter);
                    mViewPager.setCurrentItem(currentII);

                    // Reloads the history from page 0 so the record of this opening can appear.
                    onRefresh();
                } else {
                    ToastUtils.showShort(treasureOpenRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

}
