package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_moblie_number_invite.xml: one field for each view with an id.
 */
public abstract class ActivityMoblieNumberInviteBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityMoblieNumberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
