package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_common_auth.xml: one field for each view with an id.
 */
public abstract class ActivityCommonAuthBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityCommonAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
