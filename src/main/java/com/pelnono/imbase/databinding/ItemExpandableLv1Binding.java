package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_expandable_lv1.xml: one field for each view with an id.
 */
public abstract class ItemExpandableLv1Binding extends androidx.databinding.ViewDataBinding {

    protected ItemExpandableLv1Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
