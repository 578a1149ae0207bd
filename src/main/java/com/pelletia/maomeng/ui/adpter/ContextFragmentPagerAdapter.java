/*
 * Base for fragment pagers that record live pages in mPages by position so that getItemAt can
 * return them. getItemPosition answers POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class ContextFragmentPagerAdapter extends FragmentStatePagerAdapter {

    protected SparseArray<Fragment> mPages = new SparseArray<Fragment>();

    public ContextFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void clear() {
        // actually destroy page before clear
        for (int i = 0; i < mPages.size(); i++) {
            // Calls the superclass directly rather than this class's destroyItem, so mPages is not
            // changed while the loop iterates over it.
            super.destroyItem(null, mPages.keyAt(i), mPages.valueAt(i));
        }
        mPages.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Drops the record before the superclass destroys the fragment; a position with no record
        // is simply skipped.
        if (mPages.indexOfKey(position) >= 0) {
            mPages.remove(position);
        }
        super.destroyItem(view, position, object);
    }

    public Fragment getItemAt(int position) {
        return mPages.get(position);
    }
}
