package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_personal_qr_code.xml: one field for each view with an id.
 */
public abstract class ActivityPersonalQrCodeBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityPersonalQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
