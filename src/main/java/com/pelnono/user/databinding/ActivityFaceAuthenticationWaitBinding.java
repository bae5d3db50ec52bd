package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_face_authentication_wait.xml: one field for each view with an id.
 */
public abstract class ActivityFaceAuthenticationWaitBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityFaceAuthenticationWaitBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
