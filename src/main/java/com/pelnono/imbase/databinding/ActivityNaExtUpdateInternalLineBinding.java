package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_na_ext_update_internal_line.xml: one field for each view with an id.
 */
public abstract class ActivityNaExtUpdateInternalLineBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityNaExtUpdateInternalLineBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
