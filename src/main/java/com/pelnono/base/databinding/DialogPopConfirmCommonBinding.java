/*
 * Holds typed references to the five views of the confirm dialog layout: the box, title, hint,
 * confirm and cancel views. A subclass finds these views and passes them to the constructor. The
 * constructor stores each one in a final field, so the fields never change after construction.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/dialog_pop_confirm_common.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class DialogPopConfirmCommonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llPopBox;
    @NonNull
    public final android.widget.TextView dialogPopTitle;
    @NonNull
    public final android.widget.TextView dialogPopHint;
    @NonNull
    public final android.widget.TextView dialogPopConfirm;
    @NonNull
    public final android.widget.TextView dialogPopCancel;

    /**
     * Arguments arrive in the same order as the fields, and the observed-field count goes straight
     * to ViewDataBinding.
     */
    protected DialogPopConfirmCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlPopBoxArg
        , android.widget.TextView DialogPopTitleArg
        , android.widget.TextView DialogPopHintArg
        , android.widget.TextView DialogPopConfirmArg
        , android.widget.TextView DialogPopCancelArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPopBox = LlPopBoxArg;
        this.dialogPopTitle = DialogPopTitleArg;
        this.dialogPopHint = DialogPopHintArg;
        this.dialogPopConfirm = DialogPopConfirmArg;
        this.dialogPopCancel = DialogPopCancelArg;
    }
}
