package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_external_manage.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityExternalManageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView externalCollaborator;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView externalManager;

    protected ActivityExternalManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView externalCollaborator
        , com.pelnono.base.widget.CommonCellRowView externalManager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalCollaborator = externalCollaborator;
        this.externalManager = externalManager;
    }
}
