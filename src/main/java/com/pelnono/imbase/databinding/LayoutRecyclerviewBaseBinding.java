package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/layout_recyclerview_base.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class LayoutRecyclerviewBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;
    @NonNull
    public final com.pelnono.base.view.EmptyView emptyView;

    protected LayoutRecyclerviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView BaseRecyclerViewArg
        , com.pelnono.base.view.EmptyView EmptyViewArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseRecyclerView = BaseRecyclerViewArg;
        this.emptyView = EmptyViewArg;
    }
}
