package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_smart_device_manage_scope.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivitySmartDeviceManageScopeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView allScopeCell;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView specifyScopeCell;

    protected ActivitySmartDeviceManageScopeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView allScopeCell
        , com.pelnono.base.widget.CommonCellRowView specifyScopeCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allScopeCell = allScopeCell;
        this.specifyScopeCell = specifyScopeCell;
    }
}
