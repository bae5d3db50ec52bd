package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_external_contacts_manage.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityExternalContactsManageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView checkGroup;

    protected ActivityExternalContactsManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView checkGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkGroup = checkGroup;
    }
}
