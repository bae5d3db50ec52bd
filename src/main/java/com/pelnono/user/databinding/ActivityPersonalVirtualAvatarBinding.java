/*
 * Holds the two id'd views of the virtual-avatar layout, an ImageView and a LinearLayout. Both are
 * final and set once by the constructor, and the class has no bound values.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_personal_virtual_avatar.xml: one field for each view with an id.
 */
public abstract class ActivityPersonalVirtualAvatarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivUserAvatar;
    @NonNull
    public final android.widget.LinearLayout llBtnModify;


    /**
     * Parameter order matches slots 1 and 2, which the subclass casts.
     */
    protected ActivityPersonalVirtualAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView IvUserAvatar
        , android.widget.LinearLayout LlBtnModify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = IvUserAvatar;
        this.llBtnModify = LlBtnModify;
    }
}
