/*
 * Holds as final fields the three views of the big-media screen that have ids: a fire-time label,
 * an indicator label and a pager. The subclass finds them in the inflated tree and passes them in
 * through the protected constructor, after the component, root and local field count go to the
 * parent.
 */
package com.pelnono.media.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_show_big_media.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityShowBigMediaBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvFireTime;
    @NonNull
    public final TextView tvViewIndicator;
    @NonNull
    public final com.pelnono.base.widget.ShowBigMediaViewPager viewPager;

    protected ActivityShowBigMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView TvFireTimeArg
        , TextView TvViewIndicatorArg
        , com.pelnono.base.widget.ShowBigMediaViewPager ViewPagerArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFireTime = TvFireTimeArg;
        this.tvViewIndicator = TvViewIndicatorArg;
        this.viewPager = ViewPagerArg;
    }
}
