/*
 * Keeps the four CommonCellRowView rows of the add-by-hand layout as final fields, set once by the
 * constructor from views the subclass has mapped.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_external_add_byhand.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityExternalAddByhandBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellName;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellPhone;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellEmail;

    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellRemark;

    /**
     * Parameters reuse the field names, so the this. prefix is what sends each value to its field.
     * All four share one type, so their order must match bindings[1] to bindings[4] in the
     * subclass.
     */
    protected ActivityExternalAddByhandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView cellName
        , com.pelnono.base.widget.CommonCellRowView cellPhone
        , com.pelnono.base.widget.CommonCellRowView cellEmail
        , com.pelnono.base.widget.CommonCellRowView cellRemark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellName = cellName;
        this.cellPhone = cellPhone;
        this.cellEmail = cellEmail;
        this.cellRemark = cellRemark;
    }
}
