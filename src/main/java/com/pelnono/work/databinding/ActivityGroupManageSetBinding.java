/*
 * Exposes three views of the group-manage-set screen as final public fields: a combine cell row,
 * an add row and a list. The subclass fills them once from its mapped bindings.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_group_manage_set.xml: one field for each view with an id.
 */
public abstract class ActivityGroupManageSetBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellGroupManageCombine;
    @NonNull
    public final android.widget.LinearLayout llAddGroupManage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The parameter names start with a capital letter but map one to one, in this order, onto the
     * lower-case fields.
     */
    protected ActivityGroupManageSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView CellGroupManageCombine
        , android.widget.LinearLayout LlAddGroupManage
        , androidx.recyclerview.widget.RecyclerView RecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellGroupManageCombine = CellGroupManageCombine;
        this.llAddGroupManage = LlAddGroupManage;
        this.recyclerView = RecyclerView;
    }
}
