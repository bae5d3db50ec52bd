package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_id_key_user_phone.xml: one field for each view with an id.
 */
public abstract class ItemIdKeyUserPhoneBinding extends androidx.databinding.ViewDataBinding {

    protected ItemIdKeyUserPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
