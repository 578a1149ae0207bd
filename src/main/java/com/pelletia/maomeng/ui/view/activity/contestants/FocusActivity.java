/*
 * Shows a screen with a back-arrow toolbar and two swipeable tabs, one for followed schools and
 * one for followed players. onCreate inflates the layout, binds the views, then sets up the
 * toolbar and the pager in that order, because both setup steps use the bound fields. The fragment
 * list and the title list are filled in parallel, so the same index in each describes the same
 * page, and the adapter receives both. Each visit is reported to an analytics agent between
 * onResume and onPause.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.FocusPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.contestants.FocusPlayerFragment;
import com.pelletia.maomeng.ui.view.fragment.contestants.FocusSchoolFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class FocusActivity extends BaseActivity {

    /**
     * 标题栏
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 选项卡
     */
    @Bind(R.id.tab_title)
    TabLayout tab;

    /**
     * 内容区
     */
    @Bind(R.id.pager_focus)
    ViewPager pager;

    /**
     * 页面集合
     */
    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * 选项卡名称标题
     */
    private List<String> titles = new ArrayList<>();

    /**
     * 页面适配器
     */
    private FocusPagerAdapter mAdapter;

    /**
     * pageName is inherited from BaseActivity and is set before any lifecycle callback runs.
     */
    public FocusActivity() {
        pageName = "关注";
    }

    /**
     * 进入关注页面
     *
     * @param context 上下文环境
     */
    public static void gotoFocusActivity(Context context) {
        Intent intent = new Intent(context, FocusActivity.class);
        // No extras are attached, because the screen needs nothing from the caller.
        context.startActivity(intent);
    }

    /**
     * 绑定开源框架
     */
    private void initSdk() {
        // Must run after setContentView, since the ids are looked up in the inflated layout; until
        // then toolbar, tab and pager are null.
        ButterKnife.bind(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        //标题栏
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar; the default title text is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //返回按钮
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this activity and returns to whatever launched it.
                finish();
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initViewPager() {
        //添加内容
        //学校关注
        FocusSchoolFragment focusSchoolFragment = new FocusSchoolFragment();
        //选手关注
        FocusPlayerFragment focusPlayerFragment = new FocusPlayerFragment();

        // Order matters: the school fragment becomes page 0 and the player fragment page 1,
        // matching the titles added next.
        listFragment.add(focusSchoolFragment);
        listFragment.add(focusPlayerFragment);
        //添加选项卡名称
        titles.add("学校");
        titles.add("选手");

        //初始化选项卡
        //设置选项卡模式
        tab.setTabMode(TabLayout.MODE_FIXED);
        //设置选项卡名称
        tab.addTab(tab.newTab().setText(titles.get(0)));
        // setupWithViewPager below rebuilds the tab row from the pager's adapter, so these two
        // hand-added tabs are replaced by the adapter's pages.
        tab.addTab(tab.newTab().setText(titles.get(1)));
        //初始化页面适配器
        mAdapter = new FocusPagerAdapter(getSupportFragmentManager(), titles, listFragment);
        //设置页面适配器
        pager.setAdapter(mAdapter);
        //连接选项卡与页面
        tab.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_supersound_focus);
        //绑定开源框架
        initSdk();
        //初始化标题栏
        initToolBar();
        //初始化内容区
        initViewPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed in onResume so that each start and end report
        // pair up.
        MobclickAgent.onPageEnd("FocusActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FocusActivity");
        MobclickAgent.onResume(this);
    }

}
