package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_share_verify_code.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityShareVerifyCodeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText verifyCodeInput;

    @NonNull
    public final android.widget.Button btnShareVerifyCode;

    protected ActivityShareVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText verifyCodeInput
        , android.widget.Button btnShareVerifyCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyCodeInput = verifyCodeInput;
        this.btnShareVerifyCode = btnShareVerifyCode;
    }
}
