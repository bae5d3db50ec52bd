/*
 * Exposes the four LinearLayout items of the auxiliary authentication layout as final fields. A
 * subclass resolves them and passes them to the constructor by position. All four parameters share
 * one type, so the order llItemSmsVerification, llItemPwdVerification, llItemFriendVerification,
 * llItemOldDevicesScanLogin must be kept, or the fields would point at the wrong items.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_auxiliary_authentication.xml: one field for each view with an id.
 */
public abstract class ActivityAuxiliaryAuthenticationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llItemSmsVerification;
    @NonNull
    public final android.widget.LinearLayout llItemPwdVerification;
    @NonNull
    public final android.widget.LinearLayout llItemFriendVerification;
    @NonNull
    public final android.widget.LinearLayout llItemOldDevicesScanLogin;


    protected ActivityAuxiliaryAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlItemSmsVerification
        , android.widget.LinearLayout LlItemPwdVerification
        , android.widget.LinearLayout LlItemFriendVerification
        , android.widget.LinearLayout LlItemOldDevicesScanLogin
    ) {
        // The base class stores the root view and field count before these fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemSmsVerification = LlItemSmsVerification;
        this.llItemPwdVerification = LlItemPwdVerification;
        this.llItemFriendVerification = LlItemFriendVerification;
        this.llItemOldDevicesScanLogin = LlItemOldDevicesScanLogin;
    }
}
