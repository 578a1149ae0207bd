/*
 * Supplies a ViewPager with fragment pages and tab titles given at construction. The page count
 * comes from the titles list, and getItem indexes the fragment list with the same position.
 * setFragments swaps in a new fragment list and asks the pager to refresh.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class SuperSoundPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private List<String> titles;

    public SuperSoundPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments,List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count follows titles, so the fragment list must have at least as many entries or
        // getItem throws IndexOutOfBoundsException for the extra positions.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps any position onto the titles list, e.g. position 5 with 3 titles gives
        // titles.get(2).
        return titles.get(position % titles.size());
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        return super.instantiateItem(view, position);
    }

    public void setFragments(List<Fragment> fragments) {
        // Only the fragment list changes; titles, and so the page count, stay as they were.
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
