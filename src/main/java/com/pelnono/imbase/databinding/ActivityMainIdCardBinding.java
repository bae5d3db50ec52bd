package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_main_id_card.xml: one field for each view with an id.
 */
public abstract class ActivityMainIdCardBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityMainIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
