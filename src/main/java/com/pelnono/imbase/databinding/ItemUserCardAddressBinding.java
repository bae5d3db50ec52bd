package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_user_card_address.xml: one field for each view with an id.
 */
public abstract class ItemUserCardAddressBinding extends androidx.databinding.ViewDataBinding {

    protected ItemUserCardAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
