/*
 * Holds typed references to the views of the common list layout: a RecyclerView, an EmptyView and
 * a TextView, each in a final field. A subclass finds them and passes them to the protected
 * constructor in that order. The constructor hands the base arguments to ViewDataBinding and then
 * stores each view.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_common_list.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityCommonListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;

    @NonNull
    public final android.widget.TextView tvBottomBtn;

    protected ActivityCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView baseRecyclerView
        , com.pelnono.base.view.EmptyView baseEmptyView
        , android.widget.TextView tvBottomBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseRecyclerView = baseRecyclerView;
        this.baseEmptyView = baseEmptyView;
        this.tvBottomBtn = tvBottomBtn;
    }
}
