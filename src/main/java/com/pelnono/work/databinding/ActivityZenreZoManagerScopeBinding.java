/*
 * Holds the three scope-option rows (all, department, specified) of the scope-manager layout as
 * final fields, each set once by the constructor from the view a subclass passes.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_gou_drive_manager_scope.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityZenreZoManagerScopeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llScopeAll;

    @NonNull
    public final android.widget.LinearLayout llScopeDepartment;

    @NonNull
    public final android.widget.LinearLayout llScopeSpecified;

    /**
     * Parameter order matches the field order. All three share one type, so a subclass that
     * swapped two arguments would bind the wrong rows with no error.
     */
    protected ActivityZenreZoManagerScopeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llScopeAll
        , android.widget.LinearLayout llScopeDepartment
        , android.widget.LinearLayout llScopeSpecified
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llScopeAll = llScopeAll;
        this.llScopeDepartment = llScopeDepartment;
        this.llScopeSpecified = llScopeSpecified;
    }
}
