package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for include_user_info_header.xml: one field for each view with an id.
 */
public abstract class IncludeUserInfoHeaderBinding extends androidx.databinding.ViewDataBinding {



    protected IncludeUserInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
