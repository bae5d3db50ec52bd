package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_pc_login_check.xml: one field for each view with an id.
 */
public abstract class ActivityPcLoginCheckBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;


    protected ActivityPcLoginCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = TvContent;
    }
}
