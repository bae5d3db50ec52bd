package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_edit_address_namecard.xml: one field for each view with an id.
 */
public abstract class ActivityEditAddressNamecardBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityEditAddressNamecardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
