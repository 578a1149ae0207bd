/*
 * Shows a fans screen as tabs over a view pager, with a single tab that hosts a FansFishFragment.
 * initViewData builds one tab entry per title from three parallel arrays and gives the pager a
 * fragment adapter. It also links tab selection and page selection in both directions. Callers
 * start the screen through gotoFansActivityNewForResult, which stores the anchor id and
 * originating activity in public static fields.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.FansFishFragment;

import java.util.ArrayList;

/**
 * 粉丝界面，按标签页展示小鱼贡献
 */
public class FansActivityNew extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.ctb)
    CommonTabLayout mCtb;
    @Bind(R.id.viewpager)
    ViewPager mVP;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * titles, iconSelectIds and iconUnselectIds are read at the same index, so they must stay the
     * same length. titles.length also sets the pager's page count.
     */
    private String[] titles = new String[]{
            "小鱼贡献",
    };
    private int[] iconUnselectIds = new int[]{
            R.drawable.ic_empty_page,
    };
    private int[] iconSelectIds = new int[]{
            R.drawable.ic_empty_page,
    };

    /**
     * Public and static; holds the id from the last goto call instead of passing it in the intent.
     */
    public static String mAnchorId;
    public static Activity from = null;

    public static void gotoFansActivityNewForResult(Activity activity, String AnchorId, Activity a) {
        from = a;
        Intent intent = new Intent();
        intent.setClass(activity, FansActivityNew.class);
        // Request code 1 lets the caller recognise this screen's result.
        activity.startActivityForResult(intent, 1);
        mAnchorId = AnchorId;
    }

    public FansActivityNew() {
        pageName = "粉丝";
    }

    private void initViewData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        }
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], iconSelectIds[i], iconUnselectIds[i]));
        }

        mVP.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mCtb.setTabData(tabs);
        // Tab taps move the pager, and the page listener below moves the tab on swipes, so both
        // stay on the same index.
        mCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVP.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCtb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVP.setCurrentItem(0);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_new);
        ButterKnife.bind(this);
        initViewData();
    }

    private class MyPagerAdapter extends ContextFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 creates a fragment. getCount returns titles.length, which is 1, so
            // the pager only asks for position 0. Each created fragment is recorded in the
            // inherited mPages under its position.
            FansFishFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new FansFishFragment();
                    break;
            }
            mPages.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Adding a page means extending titles, both icon arrays and the switch in getItem
            // together.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
