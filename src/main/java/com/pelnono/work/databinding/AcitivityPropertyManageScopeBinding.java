/*
 * Holds typed references to three CommonCellRowView rows of the manage-scope layout, each in a
 * final field that is set once. A subclass finds the views and passes them to the protected
 * constructor, which first gives the binding component, root and observable-field count to
 * ViewDataBinding and then stores each row.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/acitivity_property_manage_scope.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class AcitivityPropertyManageScopeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView allScopeRow;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView specifiedScopeRow;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView communityScopeRow;

    /**
     * The row parameters must come in the same order as the subclass's bindings slots, or the rows
     * end up in the wrong fields.
     */
    protected AcitivityPropertyManageScopeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView allScopeRow
        , com.pelnono.base.widget.CommonCellRowView specifiedScopeRow
        , com.pelnono.base.widget.CommonCellRowView communityScopeRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allScopeRow = allScopeRow;
        this.specifiedScopeRow = specifiedScopeRow;
        this.communityScopeRow = communityScopeRow;
    }
}
