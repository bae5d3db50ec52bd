package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_join_success.xml: one field for each view with an id.
 */
public abstract class ActivityJoinSuccessBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityJoinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
