/*
 * Exposes the capacity TextView, the RecyclerView and the EmptyView of the recycle bin layout as
 * public final fields. The subclass sets them once through the constructor, in this parameter
 * order.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_recycle_bin.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityRecycleBinBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvRecycleBinCapacity;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;

    protected ActivityRecycleBinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvRecycleBinCapacity
        , androidx.recyclerview.widget.RecyclerView baseRecyclerView
        , com.pelnono.base.view.EmptyView baseEmptyView
    ) {
        // Passes the local field count to ViewDataBinding before the views are stored; the
        // subclass uses 0 since nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecycleBinCapacity = tvRecycleBinCapacity;
        this.baseRecyclerView = baseRecyclerView;
        this.baseEmptyView = baseEmptyView;
    }
}
