package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_personal_school.xml: one field for each view with an id.
 */
public abstract class ItemPersonalSchoolBinding extends androidx.databinding.ViewDataBinding {

    protected ItemPersonalSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
