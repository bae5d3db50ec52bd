package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_create_internal_line.xml: one field for each view with an id.
 */
public abstract class ActivityCreateInternalLineBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityCreateInternalLineBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
