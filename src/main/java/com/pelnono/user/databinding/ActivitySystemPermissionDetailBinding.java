package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_system_permission_detail.xml: one field for each view with an id.
 */
public abstract class ActivitySystemPermissionDetailBinding extends androidx.databinding.ViewDataBinding {



    protected ActivitySystemPermissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
