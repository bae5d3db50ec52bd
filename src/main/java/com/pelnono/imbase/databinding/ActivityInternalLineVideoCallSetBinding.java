package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_internal_line_video_call_set.xml: one field for each view with an id.
 */
public abstract class ActivityInternalLineVideoCallSetBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityInternalLineVideoCallSetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
