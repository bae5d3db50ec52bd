package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_busniess_work.xml: one field for each view with an id.
 */
public abstract class ItemBusniessWorkBinding extends androidx.databinding.ViewDataBinding {

    protected ItemBusniessWorkBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
