package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_visitor_apply_auth.xml: one field for each view with an id.
 */
public abstract class ActivityVisitorApplyAuthBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityVisitorApplyAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
