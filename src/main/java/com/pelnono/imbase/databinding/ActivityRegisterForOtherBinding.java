package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_register_for_other.xml: one field for each view with an id.
 */
public abstract class ActivityRegisterForOtherBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityRegisterForOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
