package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_workbench.xml: one field for each view with an id.
 */
public abstract class ActivityWorkbenchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMinApps;

    protected ActivityWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView RvMinApps
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMinApps = RvMinApps;
    }
}
