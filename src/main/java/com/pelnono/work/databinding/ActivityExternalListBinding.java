/*
 * Declares the views of the external list screen that code can reach: a list, an empty-state view,
 * a select-all check box, two selection rows, a label and the binding of an included search bar.
 * The constructor stores each reference once. The subclass takes them from its mapped bindings
 * array and passes them in this order, so the parameter order here and the casts there must change
 * together.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_external_list.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityExternalListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;

    @NonNull
    public final android.widget.CheckBox checkBoxSelectAll;

    /**
     * Unlike the other fields, this is a binding rather than a view; the search bar's own views
     * are reached through it.
     */
    @NonNull
    public final com.pelnono.thirdlib.databinding.ItemSearchBarBinding externalSearLlyt;

    @NonNull
    public final android.widget.LinearLayout linearAllSelect;

    @NonNull
    public final android.widget.LinearLayout linearSelectPerson;

    @NonNull
    public final android.widget.TextView tvSelectPerson;

    protected ActivityExternalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView baseRecyclerView
        , com.pelnono.base.view.EmptyView baseEmptyView
        , android.widget.CheckBox checkBoxSelectAll
        , com.pelnono.thirdlib.databinding.ItemSearchBarBinding externalSearLlyt
        , android.widget.LinearLayout linearAllSelect
        , android.widget.LinearLayout linearSelectPerson
        , android.widget.TextView tvSelectPerson
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseRecyclerView = baseRecyclerView;
        this.baseEmptyView = baseEmptyView;
        this.checkBoxSelectAll = checkBoxSelectAll;
        this.externalSearLlyt = externalSearLlyt;
        this.linearAllSelect = linearAllSelect;
        this.linearSelectPerson = linearSelectPerson;
        this.tvSelectPerson = tvSelectPerson;
    }
}
