/*
 * Holds two id'd text views of the QR code result layout; both are final and set once by the
 * constructor, and no values are bound.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_qrcode_result.xml: one field for each view with an id.
 */
public abstract class ActivityQrcodeResultBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvResultCode;
    @NonNull
    public final android.widget.TextView tvContactLabel;


    /**
     * Parameter order matches slots 1 and 2 in the subclass's casts.
     */
    protected ActivityQrcodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvResultCode
        , android.widget.TextView TvContactLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvResultCode = TvResultCode;
        this.tvContactLabel = TvContactLabel;
    }
}
