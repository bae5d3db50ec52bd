/*
 * Exposes the avatar row and verify button of the login-friend-verify layout as final fields. They
 * are set once from constructor arguments in field order, after the ViewDataBinding base is
 * initialized. A subclass looks the views up and supplies them.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_login_friend_verify.xml: one field for each view with an id.
 */
public abstract class ActivityLoginFriendVerifyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llAvatars;
    @NonNull
    public final android.widget.Button btnVerify;


    protected ActivityLoginFriendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlAvatars
        , android.widget.Button BtnVerify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAvatars = LlAvatars;
        this.btnVerify = BtnVerify;
    }
}
