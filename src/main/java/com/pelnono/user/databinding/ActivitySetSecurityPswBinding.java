/*
 * Groups two password EditTexts, a CheckBox beside each, and a TextView for an error tip, taking
 * them once from the subclass in that order. The fields are final, so each stays tied to the same
 * view for the binding's life.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_set_security_psw.xml: one field for each view with an id.
 */
public abstract class ActivitySetSecurityPswBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etPswOne;
    @NonNull
    public final android.widget.CheckBox cbShowPswOne;
    @NonNull
    public final android.widget.EditText etPswTwo;
    @NonNull
    public final android.widget.CheckBox cbShowPswTwo;
    @NonNull
    public final android.widget.TextView tvErrorTip;


    /**
     * Parameter order must match the slots the subclass casts: EditText, CheckBox, EditText,
     * CheckBox and TextView for slots 1 to 5.
     */
    protected ActivitySetSecurityPswBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EtPswOne
        , android.widget.CheckBox CbShowPswOne
        , android.widget.EditText EtPswTwo
        , android.widget.CheckBox CbShowPswTwo
        , android.widget.TextView TvErrorTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPswOne = EtPswOne;
        this.cbShowPswOne = CbShowPswOne;
        this.etPswTwo = EtPswTwo;
        this.cbShowPswTwo = CbShowPswTwo;
        this.tvErrorTip = TvErrorTip;
    }
}
