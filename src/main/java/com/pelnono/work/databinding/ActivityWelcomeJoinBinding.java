/*
 * Exposes the see-card and login-password rows of the welcome-join layout as final fields, set
 * once by a subclass constructor that passes in the views it found.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_welcome_join.xml: one field for each view with an id.
 */
public abstract class ActivityWelcomeJoinBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llItemSeeCard;
    @NonNull
    public final android.widget.LinearLayout llItemLoginPwd;

    /**
     * The caller supplies the views in field order: the see-card row first, then the
     * login-password row.
     */
    protected ActivityWelcomeJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlItemSeeCard
        , android.widget.LinearLayout LlItemLoginPwd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemSeeCard = LlItemSeeCard;
        this.llItemLoginPwd = LlItemLoginPwd;
    }
}
