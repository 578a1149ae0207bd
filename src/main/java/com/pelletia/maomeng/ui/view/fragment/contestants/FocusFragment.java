/*
 * Hosts a two-tab screen (关注) that switches between the followed schools list and the followed
 * players list. After the view is created, the fields are bound first, then initViewPager creates
 * the two child fragments and their titles, adds two fixed tabs, and puts them in a
 * FocusPagerAdapter. The adapter uses the child fragment manager, so the pages live inside this
 * fragment. The TabLayout is then linked to the ViewPager.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.FocusPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class FocusFragment extends BaseFragment {

    public FocusFragment() {
        pageName = "关注";
        pageClassName = "FocusFragment";
    }

    @Bind(R.id.tab_title)
    TabLayout tab;
    @Bind(R.id.pager_focus)
    ViewPager viewPager;

    /**
     * Pages and titles sit at matching indices: 0 is schools (学校) and 1 is players (选手).
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FocusPagerAdapter mAdapter;
    View rootView;

    private void initSdk(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Appends to listFragment and titles on every call, which the adapter then receives.
     */
    private void initViewPager() {
        listFragment.add(new FocusSchoolFragment());  // 关注中的学校
        listFragment.add(new FocusPlayerFragment());  // 关注中的选手

        titles.add("学校");
        titles.add("选手");

        // MODE_FIXED spreads the two tabs across the full width with no scrolling.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(titles.get(0)));
        tab.addTab(tab.newTab().setText(titles.get(1)));

        // getChildFragmentManager scopes the page fragments to this fragment instead of to the
        // activity.
        mAdapter = new FocusPagerAdapter(getChildFragmentManager(), titles, listFragment);
        viewPager.setAdapter(mAdapter);
        // Links the tabs and pages so that selecting one updates the other.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initCancleVolley(ClassHolder cht) {
        cht.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_focus, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Views must be bound before initViewPager, which uses tab and viewPager.
        initSdk(view);
        initViewPager();
    }
}
