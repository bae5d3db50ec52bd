/*
 * Exposes three LinearLayout rows of the manager privilege scope screen (llScopeAll,
 * llScopeDepartment and llScopeSpecified), each stored once by the constructor.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_manager_privilege_scope.xml: one field for each view with an id.
 */
public abstract class ActivityManagerPrivilegeScopeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llScopeAll;
    @NonNull
    public final android.widget.LinearLayout llScopeDepartment;
    @NonNull
    public final android.widget.LinearLayout llScopeSpecified;

    /**
     * All three parameters are LinearLayout, so a swapped argument still compiles; the order here
     * decides which field gets which view.
     */
    protected ActivityManagerPrivilegeScopeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlScopeAll
        , android.widget.LinearLayout LlScopeDepartment
        , android.widget.LinearLayout LlScopeSpecified
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llScopeAll = LlScopeAll;
        this.llScopeDepartment = LlScopeDepartment;
        this.llScopeSpecified = LlScopeSpecified;
    }
}
