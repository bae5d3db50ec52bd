/*
 * Holds typed references to three views of the group-member layout: an EmptyView, a RecyclerView
 * and an EditText. The protected constructor sets each public final field once, from slots 1 to 3
 * of the Impl's bindings array.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;

/**
 * Binding for layout/activity_group_member.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityGroupMemberBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final EmptyView baseEmptyView;
    @NonNull
    public final RecyclerView baseRecyclerView;
    @NonNull
    public final EditText edtSearchBar;

    /**
     * The argument order follows slots 1, 2 and 3.
     */
    protected ActivityGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyView BaseEmptyView
        , RecyclerView BaseRecyclerView
        , EditText EdtSearchBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEmptyView = BaseEmptyView;
        this.baseRecyclerView = BaseRecyclerView;
        this.edtSearchBar = EdtSearchBar;
    }
}
