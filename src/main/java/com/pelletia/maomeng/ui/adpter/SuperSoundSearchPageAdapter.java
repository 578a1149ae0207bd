/*
 * Feeds a ViewPager with fragments and tab titles given at construction. The page count follows
 * the titles list, and each position takes the fragment at the same index. The fragment list must
 * therefore be at least as long as the titles list.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SuperSoundSearchPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> listFragment;
    private List<String> listTitle;

    public SuperSoundSearchPageAdapter(FragmentManager fragmentManager, List<Fragment> listFragment, List<String> listTitle) {
        super(fragmentManager);
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position onto the titles list; for any position below getCount it
        // is the position itself.
        return listTitle.get(position % listTitle.size());
    }
}
