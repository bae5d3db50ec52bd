/*
 * Exposes two text views of the industry choice screen, tvAllSelect and tvSelectSize, stored once
 * by the constructor from the subclass's bindings slots 1 and 2.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_industry_choose.xml: one field for each view with an id.
 */
public abstract class ActivityIndustryChooseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAllSelect;
    @NonNull
    public final android.widget.TextView tvSelectSize;

    /**
     * Argument order must match the subclass call: the all-select view first, then the size view.
     */
    protected ActivityIndustryChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvAllSelect
        , android.widget.TextView TvSelectSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAllSelect = TvAllSelect;
        this.tvSelectSize = TvSelectSize;
    }
}
