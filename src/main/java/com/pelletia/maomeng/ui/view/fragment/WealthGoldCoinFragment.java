/*
 * Hosts the fish wealth screen: a fixed tab strip above a ViewPager whose pages are the fish
 * detail, income and expense lists. It also shows the remaining fish count and a button that opens
 * RechargeFishActivity. listFragments and listTitles are filled once, entry by entry, and
 * SuperSoundPageAdapter receives both. onViewCreated binds the views and then either builds the
 * pages, tabs and adapter on the first call or only attaches a new adapter on later calls.
 * onDestroyView detaches the adapter again, and onResume shows MyWealthActivity.myGold.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的财富界面----小鱼界面
 */
public class WealthGoldCoinFragment extends BaseFragment{

    /**
     * listFragments and listTitles line up by index: 0 is the detail list, 1 is income and 2 is
     * expenses.
     */
    private List<Fragment> listFragments; // ViewPager的数据源
    private List<String> listTitles; // Tab的数据源


    private WealthFishDetailedFragment mWealthFishDetailedFragment;
    private WealthFishIncomeFragment mWealthFishIncomeFragment;
    private WealthFishExpensesFragment mWealthFishExpensesFragment;

    private SuperSoundPageAdapter adapterPage;

    @Bind(R.id.fish_viewpager)
    ViewPager mVP; // 内容切换的Viewpager

    @Bind(R.id.tab_title)
    TabLayout tab; // 标题显示

    @Bind(R.id.text_fishfood_num)
    TextView text_fishfood_num; // 剩余鱼食

    @Bind(R.id.btn_get_fish)
    Button btn_get_fish; // 充值

    View rootView;

    public WealthGoldCoinFragment() {
        pageClassName = "WealthGoldCoinFragment";
        // The lists are created in the constructor, so they survive view recreation. onViewCreated
        // fills them only while adapterPage is still null, so they are never filled twice.
        listFragments = new ArrayList<>();
        listTitles = new ArrayList<>();
    }

    private void bindFragment() {
        // The adapter uses the child fragment manager, so the three list fragments are children of
        // this fragment and are managed with it.
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(),listFragments, listTitles);
        mVP.setAdapter(adapterPage);
        // setupWithViewPager removes the tabs that initTab added and builds new ones from the
        // adapter's page titles.
        tab.setupWithViewPager(mVP); // 绑定viewpager与tab
        mVP.setCurrentItem(0);
    }

    private void initFragment() {
        mWealthFishDetailedFragment = new WealthFishDetailedFragment();
        mWealthFishIncomeFragment = new WealthFishIncomeFragment();
        mWealthFishExpensesFragment = new WealthFishExpensesFragment();

        listFragments.add(mWealthFishDetailedFragment);
        listFragments.add(mWealthFishIncomeFragment);
        listFragments.add(mWealthFishExpensesFragment);
    }

    private void initTab(){
        listTitles.add("小鱼明细");
        listTitles.add("小鱼收入");
        listTitles.add("小鱼支出");
        // MODE_FIXED gives each of the three tabs an equal share of the width instead of making
        // the strip scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
        tab.addTab(tab.newTab().setText(listTitles.get(1)));
        tab.addTab(tab.newTab().setText(listTitles.get(2)));
    }

    private void initViewPage() {

        // Order matters here: both lists must be filled before bindFragment creates the adapter
        // from them.
        initFragment();
        initTab();
        bindFragment();
    }

    @OnClick({R.id.btn_get_fish})
    public void click(View view) {
        // Only the recharge button reaches this method. A view with any other id does nothing.
        switch (view.getId()){
            case R.id.btn_get_fish:
                startActivity(new Intent(getContext(),RechargeFishActivity.class));
                break;
        }
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_goldcoin, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // The cached root view keeps its pager: build it once. Shown again, the fragment has a new
        // child manager, so the pager gets a new adapter over the same pages.
        if (adapterPage == null)
            initViewPage();
        else
            bindFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages leave the pager while this child manager still runs.
        mVP.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so coming back from RechargeFishActivity shows whatever value
        // myGold holds at that point. Adding "" turns the number into text.
        text_fishfood_num.setText(MyWealthActivity.myGold + "");
    }
}
