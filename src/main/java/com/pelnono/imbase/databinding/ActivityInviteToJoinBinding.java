package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_invite_to_join.xml: one field for each view with an id.
 */
public abstract class ActivityInviteToJoinBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityInviteToJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
