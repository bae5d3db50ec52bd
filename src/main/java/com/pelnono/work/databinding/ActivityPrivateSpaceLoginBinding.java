/*
 * Holds the EditText, CheckBox and Button of the private space login layout as public final
 * fields, so callers reach the views directly. The subclass supplies them once through the
 * constructor, in this parameter order.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_private_space_login.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityPrivateSpaceLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etPrivateSpacePsw;

    @NonNull
    public final android.widget.CheckBox cbPrivateSpacePsw;

    @NonNull
    public final android.widget.Button btnPrivateSpaceSure;

    protected ActivityPrivateSpaceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etPrivateSpacePsw
        , android.widget.CheckBox cbPrivateSpacePsw
        , android.widget.Button btnPrivateSpaceSure
    ) {
        // The local field count goes straight to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPrivateSpacePsw = etPrivateSpacePsw;
        this.cbPrivateSpacePsw = cbPrivateSpacePsw;
        this.btnPrivateSpaceSure = btnPrivateSpaceSure;
    }
}
