package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_account_change.xml: one field for each view with an id.
 */
public abstract class ActivityAccountChangeBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityAccountChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
