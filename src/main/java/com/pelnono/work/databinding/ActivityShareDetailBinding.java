/*
 * Exposes the two title TextViews, the RecyclerView and the EmptyView of the share detail layout
 * as public final fields. The subclass passes the views once through the constructor, in this
 * parameter order, and they are never reassigned afterwards.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_share_detail.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityShareDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView shareDetailTitle;

    @NonNull
    public final android.widget.TextView tvShareDetailTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;

    protected ActivityShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView shareDetailTitle
        , android.widget.TextView tvShareDetailTitle
        , androidx.recyclerview.widget.RecyclerView baseRecyclerView
        , com.pelnono.base.view.EmptyView baseEmptyView
    ) {
        // The local field count goes to ViewDataBinding first; the subclass passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareDetailTitle = shareDetailTitle;
        this.tvShareDetailTitle = tvShareDetailTitle;
        this.baseRecyclerView = baseRecyclerView;
        this.baseEmptyView = baseEmptyView;
    }
}
