/*
 * Holds typed references to the two views in the bind-mobile layout, an EditText and a TextView.
 * The protected constructor gives the base arguments to ViewDataBinding and keeps each view in a
 * final field that is set once.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_bind_mobile.xml: one field for each view with an id.
 */
public abstract class ActivityBindMobileBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etMobile;
    @NonNull
    public final android.widget.TextView btnRegisterLogin;

    protected ActivityBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EtMobile
        , android.widget.TextView BtnRegisterLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobile = EtMobile;
        this.btnRegisterLogin = BtnRegisterLogin;
    }
}
