/*
 * Holds the two identified views of the staff-hide layout, a RecyclerView and a TextView, as final
 * fields. The subclass looks them up and passes them to the constructor, which sets up
 * ViewDataBinding and then stores them.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_model_staff_hide.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseModelStaffHideBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final android.widget.TextView tvBottomBtn;

    protected ActivityEnterpriseModelStaffHideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView RcyList
        , android.widget.TextView TvBottomBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcyList = RcyList;
        this.tvBottomBtn = TvBottomBtn;
    }
}
