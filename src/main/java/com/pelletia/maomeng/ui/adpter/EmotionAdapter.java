/*
 * Pages emotion panels in a ViewPager with one tab per title. Each page is a ClassicFragment
 * carrying the same anchor id. The title array sets both the page count and each tab's label.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelletia.maomeng.ui.view.fragment.ClassicFragment;

/**
 * 表情显示适配器
 */

public class EmotionAdapter extends FragmentStatePagerAdapter {
    private String[] mTitles;
    /**
     * Keyed by page position. getItem stores each fragment it creates here, replacing any entry
     * already held for that position.
     */
    private SparseArray<Fragment> mPages = new SparseArray<Fragment>();
    private String mAnchorId;

    /**
     * The anchor id is kept for the fragment that getItem creates for each position.
     */
    public EmotionAdapter(FragmentManager fm, String[] titles, String anchorId) {
        super(fm);
        // Only the reference to the titles array is kept, so the count and labels follow that
        // array.
        mAnchorId = anchorId;
        mTitles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates wholly to the base class; entries in mPages are not removed when a page is
        // destroyed.
        super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
        // The page count is the title count, so titles must not be null.
        return mTitles.length;
    }


    @Override
    public Fragment getItem(int position) {
        // Every position maps to its own fragment in mPages.
        ClassicFragment fragment = new ClassicFragment();
        // Every page receives the same anchor id from the constructor.
        fragment.setAnchorId(mAnchorId);
        // FragmentStatePagerAdapter calls getItem again for a position whose fragment was
        // destroyed, so the new fragment replaces the old entry here.
        mPages.put(position, fragment);
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
