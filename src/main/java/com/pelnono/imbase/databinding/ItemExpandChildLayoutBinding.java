package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_expand_child_layout.xml: one field for each view with an id.
 */
public abstract class ItemExpandChildLayoutBinding extends androidx.databinding.ViewDataBinding {

    protected ItemExpandChildLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
