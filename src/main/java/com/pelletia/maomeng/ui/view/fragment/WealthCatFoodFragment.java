/*
 * Hosts the cat-food wealth screen: a fixed tab bar over a ViewPager with the full-flow, income
 * and expense list fragments, a balance text, and a button that opens CatFoodGetActivity. After
 * the views are bound, initViewPage fills the fragment list, then the title list, then builds the
 * page adapter from both and links it to the tabs. The two lists are filled in matching order,
 * indexes 0 to 2, before bindFragment hands them to the adapter.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;

import java.util.ArrayList;
import java.util.List;

public class WealthCatFoodFragment extends BaseFragment {

    View rootView;
    @Bind(R.id.tab_title)
    TabLayout tab;
    @Bind(R.id.catfood_viewpager)
    ViewPager mVP;
    @Bind(R.id.text_catfood_num)
    TextView text_catfood_num;
    @Bind(R.id.btn_get_catfood)
    TextView btn_get_catfood;
    private SuperSoundPageAdapter adapterPage;
    /**
     * Index i here pairs with index i of listTitles: 0 is the full flow, 1 is income and 2 is
     * expenses.
     */
    private List<android.support.v4.app.Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    private WealthCatFoodDetailedFragment mWealthCatFoodDetailedFragment;
    private WealthCatFoodIncomeFragment mWealthCatFoodIncomeFragment;
    private WealthCatFoodExpensesFragment mWealthCatFoodExpensesFragment;
    public WealthCatFoodFragment() {
        pageClassName = "WealthCatFoodFragment";

    }
    private void bindFragment() {
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(), listFragments, listTitles);
        mVP.setAdapter(adapterPage);
        // setupWithViewPager links tab taps to page swipes and takes its tabs from the adapter set
        // on the line above.
        tab.setupWithViewPager(mVP);
        mVP.setCurrentItem(0);
    }

    private void initFragment() {
        mWealthCatFoodDetailedFragment = new WealthCatFoodDetailedFragment();
        mWealthCatFoodIncomeFragment = new WealthCatFoodIncomeFragment();
        mWealthCatFoodExpensesFragment = new WealthCatFoodExpensesFragment();
        listFragments.add(mWealthCatFoodDetailedFragment);
        listFragments.add(mWealthCatFoodIncomeFragment);
        listFragments.add(mWealthCatFoodExpensesFragment);
    }

    private void initTab() {
        listTitles.add("猫粮明细");
        listTitles.add("猫粮收入");
        listTitles.add("猫粮支出");
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
        tab.addTab(tab.newTab().setText(listTitles.get(1)));
        tab.addTab(tab.newTab().setText(listTitles.get(2)));
    }

    private void initViewPage() {
        initFragment();
        initTab();
        bindFragment();
    }
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_catfood, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initViewPage();
        // The balance is read once here from a static field on MyWealthActivity; no other code in
        // this fragment updates the text.
        text_catfood_num.setText(MyWealthActivity.myCatFood);
    }

    @OnClick(R.id.btn_get_catfood)
    public void click(View v) {
        // Only the get button is handled, and the binder attaches this method to that button
        // alone.
        switch (v.getId()) {
            case R.id.btn_get_catfood:
				CatFoodGetActivity.gotoCatFoodGetActivity(getActivity());
                break;
        }
    }

}
