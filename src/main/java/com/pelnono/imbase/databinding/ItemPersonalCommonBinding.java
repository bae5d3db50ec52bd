package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_personal_common.xml: one field for each view with an id.
 */
public abstract class ItemPersonalCommonBinding extends androidx.databinding.ViewDataBinding {

    protected ItemPersonalCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
