/*
 * Shows a tab strip over a pager: the first page is a live list and each later page shows one
 * category fetched from the server. onViewCreated binds the views and requests the categories,
 * tagging the request with this class. The reply comes back as a NetEvent in onEventMainThread, is
 * filtered by UI class and bean class, and is unpacked by handleDynamicCatagory. On a success code
 * the category list is stored, initFragmentAndTab fills the page and title lists, and bindFragment
 * gives them to the adapter and links the tabs to the pager.
 */
package com.pelletia.maomeng.ui.view.fragment;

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
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.DynamicCatagory;
import com.pelletia.maomeng.domain.response.DynamicCatagoryRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;

import java.util.ArrayList;
import java.util.List;

public class JingXuanFragment extends SingleLoginFragment {

    private View rootView;

    @Bind(R.id.tab_title)
    TabLayout tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private SuperSoundPageAdapter adapterPage;


    public JingXuanFragment() {
        super();
        // pageName and pageClassName come from the base class; this constructor only sets their
        // values.
        pageName = "精选";
        pageClassName = "JingXuanFragment";
    }


    /**
     * The two lists are kept in step: entry i of listFragments is the page whose title is entry i
     * of listTitles, with the live page at index 0.
     */
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();

    public ArrayList<DynamicCatagory> mDynamicCatagoryList;
    private DynamicCatagoryRes mDynamicCatagoryRes;

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_jingxuan, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Passing JingXuanFragment.class tags the request, and onEventMainThread checks that tag
        // on the reply.
        ButterKnife.bind(this, view);
        //请求数据
        ApiClient.getInstance(getContext()).getDynamicCategories(JingXuanFragment.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("resume");
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        // An event with no response type is ignored before any class check.
        if (event.getResponseType() == null) {
            return;
        }
        // Only replies tagged with this fragment class and carrying a DynamicCatagoryRes are
        // handled; all other events are ignored.
        if (event.getUIClass() == JingXuanFragment.class) {
            if (event.getBeanClass() == DynamicCatagoryRes.class) {
                handleDynamicCatagory(event);
            }
        }
    }

    @Override
    public void onReload() {
    }


    public void handleDynamicCatagory(NetEvent event) {

        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                mDynamicCatagoryRes = (DynamicCatagoryRes) data;
                // With a non-success code the pages are never built, so the pager stays empty.
                if (mDynamicCatagoryRes.getCode() == NetResponseType.SUCCESS) {
                    mDynamicCatagoryList = (ArrayList<DynamicCatagory>) mDynamicCatagoryRes.getData();
                    initViewPage();
                }
            }
        }.dataSeparate(getActivity(), event);
    }


    private void initViewPage() {
        initFragmentAndTab();
        bindFragment();
    }

    private void initFragmentAndTab() {
        // Clearing first means a repeated reply rebuilds both lists instead of adding a second set
        // of pages.
        listFragments.clear();
        listTitles.clear();
        //添加直播tab
        ShowAllFragment showAllFragment = new ShowAllFragment();
        listFragments.add(showAllFragment);
        listTitles.add("直播");
        tab.addTab(tab.newTab().setText("直播"));

        final int count = mDynamicCatagoryList.size();
        for (int i = 0; i < count; i++) {
            DynamicCatagory dynamicCatagory = mDynamicCatagoryList.get(i);
            // Each category gets its own NewsFragment, keyed by the category id.
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setDynamicId(dynamicCatagory.getId());
            listFragments.add(newsFragment);
            listTitles.add(dynamicCatagory.getName());
            tab.addTab(tab.newTab().setText(listTitles.get(i)));
        }
        //设置tab样式
        if (count < 6) {
            // The count leaves out the live tab: 4 categories give 5 fixed tabs, while 6
            // categories give 7 tabs in scrollable mode.
            tab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    private void bindFragment() {
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(), listFragments, listTitles);
        viewpager.setAdapter(adapterPage);
        // Links the tabs to the pager so that selecting a tab and swiping a page each follow the
        // other.
        tab.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }
}
