package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_home_tab_setting.xml: one field for each view with an id.
 */
public abstract class ActivityHomeTabSettingBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityHomeTabSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
