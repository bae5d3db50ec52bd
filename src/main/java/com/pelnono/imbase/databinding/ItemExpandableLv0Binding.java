package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_expandable_lv0.xml: one field for each view with an id.
 */
public abstract class ItemExpandableLv0Binding extends androidx.databinding.ViewDataBinding {

    protected ItemExpandableLv0Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
