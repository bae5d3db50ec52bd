package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_department.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseDepartmentBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityEnterpriseDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
