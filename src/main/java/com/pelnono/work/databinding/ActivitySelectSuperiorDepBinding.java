/*
 * Holds the two TextViews of the select superior dep layout as public final fields. The subclass
 * constructor assigns them once, in the order oldSelectedDep, then selectedDep.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_select_superior_dep.xml: one field for each view with an id.
 */
public abstract class ActivitySelectSuperiorDepBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView oldSelectedDep;
    @NonNull
    public final android.widget.TextView selectedDep;

    protected ActivitySelectSuperiorDepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView OldSelectedDep
        , android.widget.TextView SelectedDep
    ) {
        // Passes the local field count to ViewDataBinding before storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.oldSelectedDep = OldSelectedDep;
        this.selectedDep = SelectedDep;
    }
}
