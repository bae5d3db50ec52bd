package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_user_card_base.xml: one field for each view with an id.
 */
public abstract class ItemUserCardBaseBinding extends androidx.databinding.ViewDataBinding {

    protected ItemUserCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
