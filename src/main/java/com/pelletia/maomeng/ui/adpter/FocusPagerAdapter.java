/*
 * Fragment pager over two parallel lists, where page i is fragments[i] and its title is titles[i].
 * The number of pages follows the fragment list alone, and a position past the end of titles gets
 * a null title instead of throwing. FragmentPagerAdapter keeps the fragments it creates in the
 * manager, so getItem is asked for a page only when no fragment exists for it yet.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 关注页（学校 / 选手）的分页：第 i 页是 fragments[i]，标题 titles[i]
 */
public class FocusPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public FocusPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
