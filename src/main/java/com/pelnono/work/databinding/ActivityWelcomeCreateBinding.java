/*
 * Holds the four row containers of the welcome-create screen as public final fields. The concrete
 * binding fills them once, in its constructor, from the views found in the inflated layout.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_welcome_create.xml: one field for each view with an id.
 */
public abstract class ActivityWelcomeCreateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llItemAddExternalContacts;
    @NonNull
    public final android.widget.LinearLayout llItemEnterpriseManage;
    @NonNull
    public final android.widget.LinearLayout llItemInviteStaff;
    @NonNull
    public final android.widget.LinearLayout llItemLoginPwd;

    /**
     * The row arguments arrive in the same order as the fields. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields the binding tracks.
     */
    protected ActivityWelcomeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlItemAddExternalContacts
        , android.widget.LinearLayout LlItemEnterpriseManage
        , android.widget.LinearLayout LlItemInviteStaff
        , android.widget.LinearLayout LlItemLoginPwd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemAddExternalContacts = LlItemAddExternalContacts;
        this.llItemEnterpriseManage = LlItemEnterpriseManage;
        this.llItemInviteStaff = LlItemInviteStaff;
        this.llItemLoginPwd = LlItemLoginPwd;
    }
}
