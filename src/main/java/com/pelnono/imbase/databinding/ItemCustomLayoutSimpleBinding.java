package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_custom_layout_simple.xml: one field for each view with an id.
 */
public abstract class ItemCustomLayoutSimpleBinding extends androidx.databinding.ViewDataBinding {

    protected ItemCustomLayoutSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
