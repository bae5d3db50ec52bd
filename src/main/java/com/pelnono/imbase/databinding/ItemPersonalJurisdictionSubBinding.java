package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_personal_jurisdiction_sub.xml: one field for each view with an id.
 */
public abstract class ItemPersonalJurisdictionSubBinding extends androidx.databinding.ViewDataBinding {

    protected ItemPersonalJurisdictionSubBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
