package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_auth_namecard.xml: one field for each view with an id.
 */
public abstract class ActivityAuthNamecardBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityAuthNamecardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
