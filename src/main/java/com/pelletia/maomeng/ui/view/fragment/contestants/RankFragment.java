/*
 * Shows two four-column grids of ranked entries, one for the month and one overall, filled from
 * two network requests. getData sends both requests. The replies come back as NetEvent objects
 * through onEventMainThread, which passes RankRes replies to handleRankData. That method tells the
 * two replies apart by request URL, refills the matching list, and resizes the grid and its parent
 * to fit every row. Pull-to-refresh, and onResume while the static isNeedRefresh flag is set, call
 * getData again. Tapping an item opens a contestant page, and tapping a "more" label opens a
 * billboard screen.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.domain.response.RankRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundRankAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.RecommendBillboardActivity;
import com.pelletia.maomeng.ui.weidgt.GridRecyclerView;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

//排名
public class RankFragment extends BaseFragment {
    /**
     * Backing lists handed to the two adapters. handleRankData clears and refills them, then
     * notifies the matching adapter.
     */
    List<RankItem> listMonth = new ArrayList<>();
    List<RankItem> listAll = new ArrayList<>();
    private SuperSoundRankAdapter adapterMonth;
    private SuperSoundRankAdapter adapterAll;
    View rootView;
    /**
     * Passed to the adapter of the month grid and of the overall grid respectively.
     */
    private static final int FLAG_MONTH = 1;
    private static final int FLAG_ALL = 2;
    @Bind(R.id.recycler_month_rank)
    GridRecyclerView recyclerMonthRank;
    @Bind(R.id.recycler_all_rank)
    GridRecyclerView recyclerAllRank;
    @Bind(R.id.tv_month_more)//更多月排行
    TextView tvMonthMore;
    @Bind(R.id.tv_all_more)//更多总排行
            TextView tvAllMore;
    @Bind(R.id.rl_month_rank)//月排行列表的父布局
            RelativeLayout rlMonthRank;
    @Bind(R.id.rl_all_rank)//总排行列表的父布局
            RelativeLayout rlAllRank;
    GridLayoutManager layoutManagerAll;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static, so all instances share it and code outside the fragment can set it. onResume reloads
     * both rankings while it is true, and each response's onEnd resets it to false.
     */
    public static boolean isNeedRefresh;

    /**
     * pageName and pageClassName are inherited fields that the base fragment reads.
     */
    public RankFragment() {
        pageName = "排名";
        pageClassName = "RankFragment";
    }

    /**
     * Supplies this fragment's class, the same class that getData passes to getRank as the owner
     * of its requests.
     */
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The previous rootView is passed in, and the returned view is kept for the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_rank, this);
        return rootView;
    }

    /**
     * Binding has to come first because initRecycler and initView use the bound views. Data is
     * requested last, once the adapters exist to receive it.
     */
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecycler();
        initView();
        getData();
    }

    /**
     * Two independent requests. Their replies may arrive in either order, because handleRankData
     * matches each one by its URL rather than by when it arrives.
     */
    private void getData() {
        ApiClient.getInstance(getActivity()).getRank(getClass(),
                "https://api.rankapp.example/api/v1/yinc/monthrank");
        ApiClient.getInstance(getActivity()).getRank(getClass(),
                "https://api.rankapp.example/api/v1/yinc/totalrank");
    }

    /**
     * Both grids use four columns, and the row arithmetic in handleRankData divides by the same
     * four.
     */
    private void initRecycler() {
        layoutManagerMonth = new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL,false);
        layoutManagerAll = new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL,false);
        initMonthRecycler();
        initAllRankRecycler();
    }

    GridLayoutManager layoutManagerMonth;

    private void initAllRankRecycler() {
        recyclerAllRank.setLayoutManager(layoutManagerAll);
        adapterAll = new SuperSoundRankAdapter(listAll, getActivity(), FLAG_ALL, mOnItemClickListener);
        recyclerAllRank.setAdapter(adapterAll);
        recyclerMonthRank.getLayoutAnimation().setInterpolator(new BounceInterpolator());
    }

    private void initMonthRecycler() {
        recyclerMonthRank.setLayoutManager(layoutManagerMonth);
        adapterMonth = new SuperSoundRankAdapter(listMonth, getActivity(), FLAG_MONTH,
                mOnItemClickListener);
        recyclerMonthRank.setAdapter(adapterMonth);
        recyclerMonthRank.getLayoutAnimation().setInterpolator(new BounceInterpolator());
    }

    private void initView() {
       // Returns false so the touch is not consumed and the tap still reaches onClick. Pressing
       // turns the label light yellow; lifting or moving restores milk yellow.
       View.OnTouchListener touchListener=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ((TextView)v).setTextColor(getResources().getColor(R.color.light_yellow));
                        break;
                    case MotionEvent.ACTION_UP:
                        ((TextView)v).setTextColor(getResources().getColor(R.color.milk_yellow));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ((TextView)v).setTextColor(getResources().getColor(R.color.milk_yellow));
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        tvMonthMore.setOnTouchListener(touchListener);
        tvAllMore.setOnTouchListener(touchListener);
        // A swipe reloads both rankings, and the spinner is stopped in the response's onEnd.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    /**
     * Overrides onEnd to clear isNeedRefresh and stop the spinner, and onResSuccess to load the
     * list that the event's URL names. dataSeparate decides which callbacks run.
     */
    private void handleRankData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                isNeedRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseTypeclass) {
                // Display metrics are set up before dpToPx is used for the heights below.
                new ScreenUtils2();
                ScreenUtils2.initDisplayMetrics(getActivity());
                if ("https://api.rankapp.example/api/v1/yinc/totalrank".equals(baseEvent.getApi())) {//总排行
                    // Clearing both the fragment list and the adapter's list before adding makes a
                    // reload replace the previous entries instead of appending to them.
                    if (adapterAll != null) {
                        listAll.clear();
                        adapterAll.list.clear();
                    }
                    // The cast relies on onEventMainThread having let through only events whose
                    // bean class is RankRes.
                    RankRes rankRes = (RankRes) object;
                    listAll.addAll(rankRes.getData());
                    adapterAll.notifyDataSetChanged();
                    ViewGroup.LayoutParams lp = recyclerAllRank.getLayoutParams();
                    // Rounds the row count up, at 185 dp per row. For example, 10 items give 10 /
                    // 4 + 1 = 3 rows, so the height is 3 × dpToPx(185). Eight items give exactly 2
                    // rows, and an empty list gives a height of 0.
                    if (listAll.size() % 4 != 0) {
                        lp.height = ScreenUtils2.dpToPx(185) * (listAll.size() / 4 + 1);
                    } else {//能整除
                        lp.height = ScreenUtils2.dpToPx(185) * (listAll.size() / 4);
                    }
                    recyclerAllRank.setLayoutParams(lp);
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) rlAllRank.getLayoutParams();
                    // The parent layout is the grid height plus 50 dp.
                    relativeLayoutParams.height = lp.height + ScreenUtils2.dpToPx(50);
                    rlAllRank.setLayoutParams(relativeLayoutParams);
                    // Replays the grid's layout animation with the new items.
                    recyclerAllRank.scheduleLayoutAnimation();
                }
                // Same rounding as the overall grid, but with 180 dp rows. For example, 5 items
                // give 5 / 4 + 1 = 2 rows, so 2 × dpToPx(180).
                if ("https://api.rankapp.example/api/v1/yinc/monthrank".equals(baseEvent.getApi())) {//月排行
                    if (adapterMonth != null) {
                        listMonth.clear();
                        adapterMonth.list.clear();
                    }
                    RankRes rankRes = (RankRes) object;
                    listMonth.addAll(rankRes.getData());
                    adapterMonth.notifyDataSetChanged();
                    ViewGroup.LayoutParams lp = recyclerMonthRank.getLayoutParams();
                    if (listMonth.size() % 4 != 0) {
                        lp.height = ScreenUtils2.dpToPx(180) * (listMonth.size() / 4 + 1);
                    } else {//能整除
                        lp.height = ScreenUtils2.dpToPx(180) * (listMonth.size() / 4);
                    }
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) rlMonthRank.getLayoutParams();
                    relativeLayoutParams.height = lp.height + ScreenUtils2.dpToPx(50);
                    rlMonthRank.setLayoutParams(relativeLayoutParams);
                    recyclerMonthRank.scheduleLayoutAnimation();
                }
            }
        }.dataSeparate(getActivity(), baseEvent);
    }

    /**
     * One listener shared by both adapters. It logs the SDK level, then passes the item id,
     * position, flag and animation view straight to ContestantHomePageActivity.
     */
    SuperSoundRankAdapter.OnItemClickListener mOnItemClickListener = new SuperSoundRankAdapter.OnItemClickListener() {
        @Override
        public void onClick(String id, int position, int flag, View anim, boolean isMortion) {
            LogUtils.log(Build.VERSION.SDK_INT + "");
            ContestantHomePageActivity.gotoContestantHomePageActivity(getActivity(), id, position, flag,  anim);
        }
    };

    /**
     * Events with a null response type are dropped. Only RankRes events go on, with no check of
     * which UI class made the request.
     */
    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        if (baseEvent.getResponseType() == null) {
            return;
        }
        if (baseEvent.getBeanClass() == RankRes.class) {
            handleRankData(baseEvent);
        }
    }

    /**
     * Reloads only if isNeedRefresh was set while the fragment was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            getData();
        }
    }
    /**
     * Opens the billboard screen with 0 for the monthly list and 1 for the overall list.
     */
    @OnClick({R.id.tv_month_more, R.id.tv_all_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month_more://月排行
                RecommendBillboardActivity.gotoRecommendBillboardActivity(getActivity(), 0);
                break;
            case R.id.tv_all_more://总排行
                RecommendBillboardActivity.gotoRecommendBillboardActivity(getActivity(), 1);
                break;
        }
    }
}
