package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_group_new_setting.xml: one field for each view with an id.
 */
public abstract class ActivityGroupNewSettingBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityGroupNewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
