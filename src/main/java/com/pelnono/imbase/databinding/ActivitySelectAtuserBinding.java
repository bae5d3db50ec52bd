package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_select_atuser.xml: one field for each view with an id.
 */
public abstract class ActivitySelectAtuserBinding extends androidx.databinding.ViewDataBinding {

    protected ActivitySelectAtuserBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
