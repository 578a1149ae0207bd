// Stands in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener): tab taps.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on another tab than the current one, which is now current. */
    void onTabSelect(int position);

    /** A tap on the current tab. */
    void onTabReselect(int position);
}
