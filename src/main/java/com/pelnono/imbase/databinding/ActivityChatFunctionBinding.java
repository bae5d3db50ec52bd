/*
 * Declares the typed view fields for the chat function screen: a SlidingTabLayout, a ViewPager and
 * a plain View. These are assigned once in the constructor and never change. The subclass that
 * maps the layout fills them.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityChatFunctionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.thirdlib.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.view.View fragmentView;

    /**
     * The subclass passes views already pulled from its binding slots, and the local field count
     * goes straight to ViewDataBinding.
     */
    protected ActivityChatFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.thirdlib.tablayout.SlidingTabLayout TabLayout
        , androidx.viewpager.widget.ViewPager ViewPager
        , android.view.View FragmentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = TabLayout;
        this.viewPager = ViewPager;
        this.fragmentView = FragmentView;
    }
}
