/*
 * Keeps one TextView of its layout in a public final field, set once by the protected constructor.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_enterprise_join_result.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseJoinResultBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvResult;


    /**
     * The subclass passes the view it found at slot 1.
     */
    protected ActivityEnterpriseJoinResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvResult = TvResult;
    }
}
