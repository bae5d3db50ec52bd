/*
 * Exposes the eight identified views of the department-add layout as final fields: seven
 * CommonCellRowView rows and one RecyclerView. The implementation subclass finds them in the
 * inflated tree and passes them, in a fixed order, to the constructor. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding before storing each view.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_department_add.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseDepartmentAddBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentAvatar;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentCanSee;
    /**
     * The only field not of type CommonCellRowView; its place among the parameters must match slot
     * 3 of the subclass's bindings array.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cellDepartmentCanSeeRecyclerview;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentCharge;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentName;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentSuperior;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentSwitch;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellDepartmentTool;

    /**
     * Parameter order is the contract with the subclass, which passes bindings[1] through
     * bindings[8] in this sequence. Seven parameters share one type, so swapping two of them still
     * compiles but makes each field point at another row.
     */
    protected ActivityEnterpriseDepartmentAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentAvatar
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentCanSee
        , androidx.recyclerview.widget.RecyclerView CellDepartmentCanSeeRecyclerview
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentCharge
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentName
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentSuperior
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentSwitch
        , com.pelnono.base.widget.CommonCellRowView CellDepartmentTool
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellDepartmentAvatar = CellDepartmentAvatar;
        this.cellDepartmentCanSee = CellDepartmentCanSee;
        this.cellDepartmentCanSeeRecyclerview = CellDepartmentCanSeeRecyclerview;
        this.cellDepartmentCharge = CellDepartmentCharge;
        this.cellDepartmentName = CellDepartmentName;
        this.cellDepartmentSuperior = CellDepartmentSuperior;
        this.cellDepartmentSwitch = CellDepartmentSwitch;
        this.cellDepartmentTool = CellDepartmentTool;
    }
}
