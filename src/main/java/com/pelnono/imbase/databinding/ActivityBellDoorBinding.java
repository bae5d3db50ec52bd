package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_bell_door.xml: one field for each view with an id.
 */
public abstract class ActivityBellDoorBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityBellDoorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
