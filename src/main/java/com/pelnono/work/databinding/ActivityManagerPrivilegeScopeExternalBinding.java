package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_manager_privilege_scope_external.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityManagerPrivilegeScopeExternalBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llScopeAll;

    @NonNull
    public final android.widget.LinearLayout llScopeSpecified;

    protected ActivityManagerPrivilegeScopeExternalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llScopeAll
        , android.widget.LinearLayout llScopeSpecified
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llScopeAll = llScopeAll;
        this.llScopeSpecified = llScopeSpecified;
    }
}
