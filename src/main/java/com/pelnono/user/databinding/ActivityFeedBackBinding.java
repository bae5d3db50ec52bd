package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_feed_back.xml: one field for each view with an id.
 */
public abstract class ActivityFeedBackBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvOptional;


    protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvOptional
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOptional = TvOptional;
    }
}
