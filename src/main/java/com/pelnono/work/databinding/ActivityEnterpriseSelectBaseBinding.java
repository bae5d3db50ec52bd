/*
 * Gives field access to the eight identified views of the select-base layout: an EmptyView, a
 * RecyclerView, a CheckBox, a ClearEditText, two LinearLayouts and two TextViews. The subclass
 * maps them from the inflated tree and passes them to the constructor, which initialises
 * ViewDataBinding and stores them.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_select_base.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseSelectBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;
    @NonNull
    public final android.widget.CheckBox checkBoxSelectAll;
    @NonNull
    public final com.pelnono.base.widget.ClearEditText edtSearchBar;
    @NonNull
    public final android.widget.LinearLayout linearAllSelect;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final android.widget.TextView tvSearchEmpty;
    @NonNull
    public final android.widget.TextView tvSelectPerson;

    /**
     * The order here matches slots 1 to 8 of the subclass's bindings array. The two LinearLayout
     * parameters share a type, as do the two TextView parameters, so swapping either pair would
     * compile yet store the wrong views.
     */
    protected ActivityEnterpriseSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.view.EmptyView BaseEmptyView
        , androidx.recyclerview.widget.RecyclerView BaseRecyclerView
        , android.widget.CheckBox CheckBoxSelectAll
        , com.pelnono.base.widget.ClearEditText EdtSearchBar
        , android.widget.LinearLayout LinearAllSelect
        , android.widget.LinearLayout LlSearch
        , android.widget.TextView TvSearchEmpty
        , android.widget.TextView TvSelectPerson
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEmptyView = BaseEmptyView;
        this.baseRecyclerView = BaseRecyclerView;
        this.checkBoxSelectAll = CheckBoxSelectAll;
        this.edtSearchBar = EdtSearchBar;
        this.linearAllSelect = LinearAllSelect;
        this.llSearch = LlSearch;
        this.tvSearchEmpty = TvSearchEmpty;
        this.tvSelectPerson = TvSelectPerson;
    }
}
