package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_main_account_info.xml: one field for each view with an id.
 */
public abstract class ActivityMainAccountInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView appCancel;

    protected ActivityMainAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView AppCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCancel = AppCancel;
    }
}
