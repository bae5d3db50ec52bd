/*
 * Keeps the seven id'd views of the search layout, from the ClearEditText search bar to the search
 * key TextView, as public final fields. The subclass passes them in once through the constructor.
 * Its argument order must match this parameter list, because the views are matched by position,
 * not by name.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_search.xml: one field for each view with an id.
 */
public abstract class ActivitySearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.ClearEditText edtSearchBar;
    @NonNull
    public final android.widget.RelativeLayout searchClick;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView actionDone;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;
    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;
    @NonNull
    public final android.widget.TextView searchKey;


    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.ClearEditText EdtSearchBar
        , android.widget.RelativeLayout SearchClick
        , android.widget.TextView TvCancel
        , android.widget.TextView ActionDone
        , androidx.recyclerview.widget.RecyclerView BaseRecyclerView
        , com.pelnono.base.view.EmptyView BaseEmptyView
        , android.widget.TextView SearchKey
    ) {
        // The local field count is handed to ViewDataBinding first. The fields below are then
        // assigned from the capitalized parameters, in the order they are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearchBar = EdtSearchBar;
        this.searchClick = SearchClick;
        this.tvCancel = TvCancel;
        this.actionDone = ActionDone;
        this.baseRecyclerView = BaseRecyclerView;
        this.baseEmptyView = BaseEmptyView;
        this.searchKey = SearchKey;
    }
}
