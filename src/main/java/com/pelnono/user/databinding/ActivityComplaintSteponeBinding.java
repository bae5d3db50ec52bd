/*
 * Holds the three id-bearing views of its layout as public final fields. A subclass that has
 * already found and cast each view fills them once through the protected constructor.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_complaint_stepone.xml: one field for each view with an id.
 */
public abstract class ActivityComplaintSteponeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSelectNum;
    @NonNull
    public final android.widget.TextView tvAllSelect;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvList;


    /**
     * The views arrive as tvSelectNum, tvAllSelect, then rlvList. Swapping the two TextViews would
     * still compile but bind the wrong views.
     */
    protected ActivityComplaintSteponeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvSelectNum
        , android.widget.TextView TvAllSelect
        , androidx.recyclerview.widget.RecyclerView RlvList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSelectNum = TvSelectNum;
        this.tvAllSelect = TvAllSelect;
        this.rlvList = RlvList;
    }
}
