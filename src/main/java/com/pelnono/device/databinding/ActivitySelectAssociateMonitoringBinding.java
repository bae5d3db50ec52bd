/*
 * Holds the views of the activity_select_associate_monitoring layout as final fields: a CheckBox,
 * a plain View, three LinearLayouts, two TextViews and searchBar, the nested binding of an
 * included search bar. It is abstract with a protected constructor, so a subclass creates it and
 * passes each view in.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_select_associate_monitoring.xml, in the form the data-binding
 * compiler generates (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivitySelectAssociateMonitoringBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBoxSelectAll;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.widget.LinearLayout linearAllSelect;

    @NonNull
    public final android.widget.LinearLayout linearSelectPerson;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBar;

    @NonNull
    public final android.widget.TextView tvSearchEmpty;

    @NonNull
    public final android.widget.TextView tvSelect;

    /**
     * Parameters follow the field order; swapping two LinearLayout or two TextView arguments still
     * compiles, since the types match, but binds the wrong views.
     */
    protected ActivitySelectAssociateMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBoxSelectAll
        , android.view.View line2
        , android.widget.LinearLayout linearAllSelect
        , android.widget.LinearLayout linearSelectPerson
        , android.widget.LinearLayout linearLayout
        , com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBar
        , android.widget.TextView tvSearchEmpty
        , android.widget.TextView tvSelect
    ) {
        // The superclass takes the root view and local field count first; each field is then set
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxSelectAll = checkBoxSelectAll;
        this.line2 = line2;
        this.linearAllSelect = linearAllSelect;
        this.linearSelectPerson = linearSelectPerson;
        this.linearLayout = linearLayout;
        this.searchBar = searchBar;
        this.tvSearchEmpty = tvSearchEmpty;
        this.tvSelect = tvSelect;
    }
}
