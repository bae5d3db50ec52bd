package com.pelnono.componet_zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_add_resident.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityAddResidentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellResidentName;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellResidentPhone;

    protected ActivityAddResidentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView cellResidentName
        , com.pelnono.base.widget.CommonCellRowView cellResidentPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellResidentName = cellResidentName;
        this.cellResidentPhone = cellResidentPhone;
    }
}
