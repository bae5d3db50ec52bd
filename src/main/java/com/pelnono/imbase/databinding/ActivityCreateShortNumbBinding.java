package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_create_short_numb.xml: one field for each view with an id.
 */
public abstract class ActivityCreateShortNumbBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityCreateShortNumbBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
