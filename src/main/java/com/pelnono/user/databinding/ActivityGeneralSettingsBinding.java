package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_general_settings.xml: one field for each view with an id.
 */
public abstract class ActivityGeneralSettingsBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityGeneralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
