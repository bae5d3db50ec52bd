/*
 * Keeps final references to the avatar ImageView and nickname EditText of one inflated view tree,
 * so callers reach them without lookups.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_register_info.xml: one field for each view with an id.
 */
public abstract class ActivityRegisterInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView civAvatar;
    @NonNull
    public final android.widget.EditText etNick;


    /**
     * The subclass passes both views from its mapped array, and _localFieldCount goes to the base
     * class unchanged.
     */
    protected ActivityRegisterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView CivAvatar
        , android.widget.EditText EtNick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civAvatar = CivAvatar;
        this.etNick = EtNick;
    }
}
