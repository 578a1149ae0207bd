/*
 * Wires a tab strip and a ViewPager together. It builds one tab entry per title, gives the pager
 * an adapter over the supplied fragments, and keeps both sides in step with a listener in each
 * direction. Selecting a tab moves the pager, and a page change selects the matching tab. Both
 * listeners are in place before the pager is moved to the starting index.
 */
package com.pelletia.maomeng.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerHelper {
    /**
     * titles and fragments must line up by index. The page count comes from titles, so a fragment
     * list shorter than titles makes getItem throw IndexOutOfBoundsException for the extra pages.
     */
    public void setupTabs(AppCompatActivity activity, final String[] titles,
                          final CommonTabLayout tabs, final CustomViewPager viewPager, List<Fragment> fragments, int selectIndex) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Copies the loop index into a final local so each anonymous entry captures its own
            // position.
            final int tabIndex = i;
            tabEntities.add(new CustomTabEntity() {

                @Override
                public String getTabTitle() {
                    return titles[tabIndex];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Every tab uses the same drawable for both its selected and unselected state.
                    return R.drawable.icon_logo_aboutus;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.drawable.icon_logo_aboutus;
                }
            });
        }
        tabs.setTabData(tabEntities);

        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager here triggers onPageSelected below, which selects the same tab
                // again.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after both listeners are attached, so a page change here also selects the matching
        // tab through onPageSelected.
        viewPager.setCurrentItem(selectIndex);
    }

    /**
     * Serves the caller's fragment list by position and uses titles for both the page count and
     * the page titles. It keeps references to the array and list passed in rather than copies.
     */
    private class TabPagerAdapter extends ContextFragmentPagerAdapter {
        private String[] titles;
        private List<Fragment> fragments;
        public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
