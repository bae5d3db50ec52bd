package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_add_voice.xml: one field for each view with an id.
 */
public abstract class ActivityAddVoiceBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityAddVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
