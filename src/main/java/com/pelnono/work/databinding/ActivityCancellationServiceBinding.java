/*
 * Holds typed references to the two TextViews of the cancellation-service layout. The protected
 * constructor gives the base arguments to ViewDataBinding and stores tvBottomBtnPhone and then
 * tvBottomBtnLogout, in the order a subclass passes them.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_cancellation_service.xml: one field for each view with an id.
 */
public abstract class ActivityCancellationServiceBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBottomBtnPhone;
    @NonNull
    public final android.widget.TextView tvBottomBtnLogout;

    protected ActivityCancellationServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvBottomBtnPhone
        , android.widget.TextView TvBottomBtnLogout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBottomBtnPhone = TvBottomBtnPhone;
        this.tvBottomBtnLogout = TvBottomBtnLogout;
    }
}
