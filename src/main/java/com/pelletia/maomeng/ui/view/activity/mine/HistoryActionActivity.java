package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.ActionAttendFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionCreatedFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionQuizFragment;

import java.util.ArrayList;

/**
 * 历史活动：我参加的、我发起的、竞猜
 */
public class HistoryActionActivity extends BaseActivity {
    private final String[] titles = {"我参加的", "我发起的", "竞猜"};

    public HistoryActionActivity() {
        this.pageName = "历史活动";
    }

    public static void gotoHistoryActionActivity(Context context) {
        context.startActivity(new Intent(context, HistoryActionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_action);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.ctb);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title, R.drawable.ic_empty_page, R.drawable.ic_empty_page));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ActionAttendFragment();
                    case 1:
                        return new ActionCreatedFragment();
                    default:
                        return new ActionQuizFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }
}
