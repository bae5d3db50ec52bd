package com.pelnono.thirdlib.tablayout.listener;

/** Hears which tab of a SlidingTabLayout was selected, or selected again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
