package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_add_tag.xml: one field for each view with an id.
 */
public abstract class ActivityAddTagBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityAddTagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
