package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_join.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseJoinBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityEnterpriseJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
