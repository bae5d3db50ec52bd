package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_expand_group_layout.xml: one field for each view with an id.
 */
public abstract class ItemExpandGroupLayoutBinding extends androidx.databinding.ViewDataBinding {

    protected ItemExpandGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
