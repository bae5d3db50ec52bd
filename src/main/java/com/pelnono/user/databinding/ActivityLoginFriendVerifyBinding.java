package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_login_friend_verify.xml: one field for each view with an id.
 */
public abstract class ActivityLoginFriendVerifyBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityLoginFriendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
