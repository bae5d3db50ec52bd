/*
 * Holds the views of the activity_add_by_lan layout as final fields typed as in that layout, with
 * searchBar being the nested binding of an included search bar. The class is abstract with a
 * protected constructor, so a subclass builds it and passes every view in.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_add_by_lan.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityAddByLanBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView equipListView;

    @NonNull
    public final com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBar;

    @NonNull
    public final android.widget.TextView tvEquipGot;

    @NonNull
    public final android.widget.TextView tvSearchEmpty;

    protected ActivityAddByLanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView equipListView
        , com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBar
        , android.widget.TextView tvEquipGot
        , android.widget.TextView tvSearchEmpty
    ) {
        // ViewDataBinding keeps the root view and the local field count; the views are assigned
        // only after that, once each.
        super(_bindingComponent, _root, _localFieldCount);
        this.equipListView = equipListView;
        this.searchBar = searchBar;
        this.tvEquipGot = tvEquipGot;
        this.tvSearchEmpty = tvSearchEmpty;
    }
}
