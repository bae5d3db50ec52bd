package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_zenrezo_transfer_home.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityZenrezoTransferHomeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.thirdlib.tablayout.SlidingTabLayout tabLayout;

    @NonNull
    public final com.pelnono.work.zenrezo.widget.ScrollableViewPager viewPager;

    protected ActivityZenrezoTransferHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.thirdlib.tablayout.SlidingTabLayout tabLayout
        , com.pelnono.work.zenrezo.widget.ScrollableViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
